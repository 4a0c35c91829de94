/*
 * Stateless click listener, shared through INSTANCE: any click, whatever its button id, cancels
 * the dialog it came from.
 */
package com.galtero.app.android.activities;

import android.content.DialogInterface;

final class CancelDialogListenerAlt implements DialogInterface.OnClickListener {
    public static final CancelDialogListenerAlt INSTANCE = new CancelDialogListenerAlt();

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
