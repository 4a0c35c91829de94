/*
 * Caches display metrics for the whole process and offers helpers that launch dialer, SMS,
 * settings, map, link and share screens, and show toasts, snackbars and the soft keyboard.
 * initScreenMetrics must run before dpToPx, the pixel-size properties or getScreenDiagonal return
 * useful values, because density starts at 0 and each pixel value is density times dp. Helpers
 * that take a plain Context add FLAG_ACTIVITY_NEW_TASK so they can start activities from a
 * non-activity context. openMapDirections tries two maps packages in turn, then falls back to a
 * web route that it opens through openUri.
 */
package com.galtero.app.android.utilities

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.galtero.app.preview.R

object DeviceUtils {
    /**
     * Guards initScreenMetrics so metrics are read on the first call only; later calls keep those
     * values even after a rotation or other configuration change.
     */
    private var initialized = false
    private var screenWidthDp = 0f
    private var _screenHeightDp = 0f
    private var _screenWidthPx = 0
    private var _screenHeightPx = 0
    /**
     * Diagonal in dp, found from the height and width by Pythagoras: 360 by 640 dp gives about 734
     * dp.
     */
    private var screenDiagonal = 0f
    /**
     * Pixels per dp; it stays 0 until initScreenMetrics runs, so dpToPx returns 0 before then.
     */
    private var density = 0f
    private var cacheReady = false
    /**
     * When true, isNetworkConnected reports false without querying the system.
     */
    private var networkDisabled = false

    @JvmStatic
    fun isCacheReady(): Boolean {
        return cacheReady
    }

    @JvmStatic
    fun getScreenDiagonal(): Float {
        return screenDiagonal
    }

    @JvmStatic
    val screenHeightDp: Float
        get() = _screenHeightDp

    @JvmStatic
    val screenHeightPx: Int
        get() = _screenHeightPx

    @JvmStatic
    val screenWidthPx: Int
        get() = _screenWidthPx

    @JvmStatic
    fun dialPhone(context: Context, phoneNumber: String) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
        context.startActivity(Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    @JvmStatic
    fun sendSms(context: Context, phoneNumber: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("sms:$phoneNumber")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        })
    }

    fun initScreenMetrics(context: Context) {
        if (initialized) {
            return
        }

        // The flag is set before any reads, so a second call returns at once even if this one is
        // still running.
        initialized = true
        // Density has to be assigned before the dpToPx calls below, or every pixel size comes out
        // as 0.
        density = context.resources.displayMetrics.density
        val scaledDensity = context.resources.displayMetrics.scaledDensity
        // Configuration dp sizes depend on the orientation at the time of the first call.
        screenWidthDp = context.resources.configuration.screenWidthDp.toFloat()
        _screenHeightDp = context.resources.configuration.screenHeightDp.toFloat()

        //calculate screen diagonal
        screenDiagonal = Math.sqrt(Math.pow(_screenHeightDp.toDouble(), 2.0) + Math.pow(screenWidthDp.toDouble(), 2.0)).toFloat()
        // At density 2.75, a height of 640 dp becomes 1760 px.
        _screenHeightPx = dpToPx(_screenHeightDp)
        _screenWidthPx = dpToPx(screenWidthDp)
        val screenDiagonalPx = dpToPx(screenDiagonal)

        //preload fonts so they are cached
        ResourcesCompat.getFont(context, R.font.source_sans_pro_semibold)
        ResourcesCompat.getFont(context, R.font.source_sans_pro_bold)
        ResourcesCompat.getFont(context, R.font.source_sans_pro)
    }

    @JvmStatic
    fun getMediaVolume(context: Context): Int {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Returns the music stream index on the device's own scale, from 0 up to the stream
        // maximum, not a percentage.
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    }

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean =
        !networkDisabled && run {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            // activeNetworkInfo is null when there is no default network, which yields false.
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    @JvmStatic
    fun dpToPx(dp: Float): Int {
        // Math.round rounds halves up: 3 dp at density 1.5 gives 4.5, which becomes 5 px.
        return Math.round(dp * density)
    }

    @JvmStatic
    fun toggleKeyboard(view: View, show: Boolean) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Showing goes through toggleSoftInput and needs no token; hiding needs the view's window
        // token, so the view must be attached to a window.
        if (show)
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        else
            imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showToast(context: Context?, message: String, duration: Int = Toast.LENGTH_SHORT) {
        // A null context makes the call a no-op.
        context?.let {
            val toast = Toast.makeText(it, message, duration)
            // The toast is centred, then moved 50 px down from the centre.
            toast.setGravity(Gravity.CENTER, 0, 50)
            toast.show()
        }?:return
    }

    @JvmStatic
    fun showSnackbar(
        view: View?,
        message: CharSequence,
        length: Int = Snackbar.LENGTH_LONG,
        actionText: String? = "Ok",
        action: (() -> Unit)? = null
    ) {
        // A null view makes the call a no-op; an action button labelled actionText is added only
        // when an action is given.
        view?.let {
            Snackbar.make(it, message, length).apply {
                if (action != null) {
                    this.setAction(
                        actionText) {
                        action.invoke()
                    }
                }
            }.show()
        }?: return
    }

    @JvmStatic
    fun openAppSettings(activity: Activity, requestCode: Int) {
        // Opens this app's details page; the result returns to the activity's onActivityResult
        // with requestCode.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivityForResult(intent, requestCode)
    }

    private fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is absent, which maps
            // to false.
            packageManager.getPackageInfo(packageName, 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }

    }

    /**
     * Tries Google Maps when GMS is available, then the HERE app, then the HERE web route starting
     * at LocationAndroidUtil.lastLocation.
     */
    @JvmStatic
    fun openMapDirections(
        application: Application,
        lat: String,
        lon: String,
        name: String,
        addr: String?
    ) {
        val packageManager = application.applicationContext.packageManager
        // With a non-empty address, the query is the encoded address followed by the encoded name
        // in parentheses; otherwise only the name is used, so a name "A B" at 1.5,2.5 gives
        // geo:1.5,2.5?q=A%20B.
        val urlString = if (addr != null && addr != "") {
            "geo:$lat,$lon?q=${Uri.encode(addr)}(${Uri.encode(name)})"
        }else "geo:$lat,$lon?q=${Uri.encode(name)}"
        val geo = Uri.parse(urlString)

        // Branches are tried in order, and only the first match launches anything.
        when {
            PlatformServices.isGmsAvailable(application) ->
                with(Intent(Intent.ACTION_VIEW, geo)) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setPackage("com.google.android.apps.maps")
                    application.startActivity(this)
                }
            isPackageInstalled("com.here.app.maps", packageManager) ->
                with(Intent(Intent.ACTION_VIEW, geo)) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    setPackage("com.here.app.maps")
                    application.startActivity(this)
                }
            else ->
                try {
                    // Any exception from reading the stored location or building the route is
                    // logged and swallowed, and nothing opens.
                    val userLocation: Location = LocationAndroidUtil.lastLocation
                    DeviceUtils.openUri(
                            application,
                            Uri.parse("https://wego.here.com/directions/drive/start:${userLocation.latitude}," +
                                    "${userLocation.longitude}/${Uri.encode(name)}:$lat,$lon")
                    )
                } catch (e: Exception) {
                    Log.w("STARTMAP", "bad url", e)
                }
        }
    }

    /** Opens given uri, adding FLAG_ACTIVITY_NEW_TASK as flags.
     */
    @JvmStatic
    fun openUri(context: Context, uri: Uri?) {
        // A null uri or an intent that no activity resolves does nothing, without an error.
        if (uri != null) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }
        }
    }

    @JvmStatic
    fun shareText(context: Context, text: String) {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            type = "text/plain"
        }
        // The chooser intent gets the flag because it is the one started; the plain send intent is
        // only wrapped inside it.
        val shareIntent = Intent.createChooser(sendIntent, "Share!").apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
        context.startActivity(shareIntent)
    }

}
