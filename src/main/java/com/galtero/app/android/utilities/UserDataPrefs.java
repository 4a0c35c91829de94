/*
 * Returns the private "User_Data" SharedPreferences for a context, the same file PlatformServices
 * reads and writes. A null context, or a null result from the framework, makes the Kotlin
 * intrinsic checks throw.
 */
package com.galtero.app.android.utilities;

import android.content.Context;
import android.content.SharedPreferences;

public final class UserDataPrefs {

    public static final SharedPreferences getUserPrefs(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences prefs = context.getSharedPreferences("User_Data", Context.MODE_PRIVATE);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(prefs, "context.getSharedPrefere\u2026TA, Context.MODE_PRIVATE)");
        return prefs;
    }

}
