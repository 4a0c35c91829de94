@file:JvmName("JsonUtils")
package com.galtero.app.android.utilities

import org.json.JSONObject

// Kotlin form of JsonUtilsKt.getStringOrNull.
fun JSONObject.getStringOrNull(key: String): String? = JsonUtilsKt.getStringOrNull(this, key)
