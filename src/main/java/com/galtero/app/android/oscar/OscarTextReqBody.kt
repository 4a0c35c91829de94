/*
 * Gson request body whose snake_case JSON names come from @SerializedName; the map fields default
 * to empty maps and the others default to null.
 */
package com.galtero.app.android.oscar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OscarTextReqBody(
    val alternatives: Array<Alternatives>? = null,
    @SerializedName("user_data") val userData: Map<String, String>? = emptyMap(),
    val preconditions: Map<String, String>? = emptyMap(),
    @SerializedName("user_action") val userAction: UserAction? = null,
    @SerializedName("image_labels") val imageLabels: List<Any?>? = null
) {
}
