/*
 * A button whose size comes only from its content and padding, because every minimum-size floor
 * that button styles apply is set to zero.
 */
package com.galtero.app.android.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Button without the default minimum width and height.
 */
public final class NoPaddingButton extends AppCompatButton {
    public NoPaddingButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // setMinHeight and setMinWidth are TextView's limits, while setMinimumHeight and
        // setMinimumWidth are View's; each one sets a floor, so all four are cleared.
        setMinHeight(0);
        setMinWidth(0);
        setMinimumHeight(0);
        setMinimumWidth(0);
    }
}
