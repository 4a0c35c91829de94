package com.galtero.app.android.utilities;

import org.json.JSONObject;

public final class JsonUtilsKt {
    /**
     * Returns the value mapped by {@code key} if it exists and is not
     * the string "null", else null.
     */
    public static final String getStringOrNull(JSONObject json, String key) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(json, "json");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(key, "key");

        String result = null;
        try {
            // A missing key throws and yields null. JSON null and the literal text "null" both
            // equal "null" here, so both yield null. Non-string values come back as text.
            String value = json.getString(key);
            if (!kotlin.jvm.internal.Intrinsics.areEqual(value, "null")) {
                result = value;
            }
        } catch (Exception ignored) {
        }

        return result;
    }
}
