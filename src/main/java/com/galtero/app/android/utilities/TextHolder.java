package com.galtero.app.android.utilities;

/**
 * Mutable holder for one public label, which starts out null.
 */
public class TextHolder {
    public String label;
}
