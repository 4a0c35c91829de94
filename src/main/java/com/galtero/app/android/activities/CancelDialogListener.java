/*
 * Stateless click listener, shared through INSTANCE, that cancels the clicked dialog whichever
 * button id fired.
 */
package com.galtero.app.android.activities;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
