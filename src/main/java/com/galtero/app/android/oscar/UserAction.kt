/*
 * Describes one user action for OscarTextReqBody's user_action field. Every field is nullable with
 * a null default, so Gson leaves unset fields out under its default null handling.
 */
package com.galtero.app.android.oscar

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.galtero.app.android.model.Choice
import com.galtero.app.android.model.Hashtags

@Keep
data class UserAction(
    val hashtag: Hashtags? = null,
    val domain: String? = null,
    @SerializedName("is_add") val isAdd: Boolean? = null,
    @SerializedName("item_id") val itemId: String? = null,
    @SerializedName("is_like") val isLike: Boolean? = null,
    @SerializedName("selected_choice") val selectedChoice: Choice? = null
) {
}
