package com.galtero.app.android.activities

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.galtero.app.android.application.MkApplication
import com.galtero.app.android.utilities.AnalyticsFacade
import com.galtero.app.android.utilities.AppPreferences
import com.galtero.app.android.utilities.PlatformServices
import com.yariksoffice.lingver.Lingver
import org.robolectric.RuntimeEnvironment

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
        // What MkApplication.onCreate sets up for the screens, and this device: Huawei services
        // present, Google services absent.
        val app = RuntimeEnvironment.getApplication()
        Lingver.init(app, "en")
        app.getSharedPreferences("User_Data", Context.MODE_PRIVATE).edit()
            .putBoolean("gms", false).putBoolean("hms", true).commit()
        AnalyticsFacade.init(app)
    }

    /** The first view of the given class in the tree, depth first. */
    fun <T : View> find(root: View, type: Class<T>): T? {
        if (type.isInstance(root)) return type.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), type)?.let { return it }
        return null
    }
}
