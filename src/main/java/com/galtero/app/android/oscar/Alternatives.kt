/*
 * Holds a nullable transcript and a confidence that defaults to 1.
 */
package com.galtero.app.android.oscar

import androidx.annotation.Keep

@Keep
data class Alternatives(
    val transcript: String?,
    val confidence: Float = 1f,
)
