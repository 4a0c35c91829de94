/*
 * Declares a single callback method that takes the clicked View.
 */
package com.galtero.app.android.viewmodels;

import android.view.View;

public interface KaiButtonListener {
    void onKaiButtonClicked(View view);
}
