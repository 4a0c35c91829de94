package com.galtero.app.android.utilities;

/**
 * Mutable holder for the user's token (JWT), which starts out null.
 */
public class TextHolder {
    public String jwt;
}
