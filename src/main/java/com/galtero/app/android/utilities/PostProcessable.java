/*
 * Declares a single no-argument hook, gsonPostProcess, that implementing types supply.
 */
package com.galtero.app.android.utilities;

public interface PostProcessable {
    void gsonPostProcess();
}
