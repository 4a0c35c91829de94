package com.galtero.app.android.activities

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.PlatformServices

/**
 * The app keeps preference caches in statics, which outlive a test's Application under
 * Robolectric: each test starts from an empty state.
 */
object ScreenTestState {
    fun reset() {
        for (field in AppPreferences::class.java.declaredFields) {
            if (kotlin.Lazy::class.java.isAssignableFrom(field.type)) {
                field.isAccessible = true
                ((field.get(AppPreferences) as kotlin.Lazy<*>).value as? MutableMap<*, *>)?.clear()
            }
        }
        for ((name, value) in listOf("prefs" to null, "gmsAvailable" to false, "hmsChecked" to false, "hmsAvailable" to false)) {
            PlatformServices::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
        // The default view-model factory keeps the first test's Application in a static.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        MkApplication.huaweiUser = null
        MkApplication.firebaseUser = null
        MkApplication.loginToken = null
    }

    /** The first view of the given class in the tree, depth first. */
    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }
}
