package com.galtero.app.android.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserDataPrefs {

    /**
     * Opens the same private "User_Data" file that PlatformServices uses.
     */
    public static final SharedPreferences getUserPrefs(Context context) {
        j.a0.d.k_2.b(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        j.a0.d.k_2.a(prefs, "context.getSharedPrefere\u2026TA, Context.MODE_PRIVATE)");
        return prefs;
    }

}
