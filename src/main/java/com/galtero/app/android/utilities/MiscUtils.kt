/*
 * Each function only forwards to the matching static, so behaviour on null or bad input is the
 * static's.
 */
package com.galtero.app.android.utilities

import android.content.Context

// Kotlin forms of the CommonUtils, DeviceUtils and AnalyticsFacade statics.

fun tagFor(o: Any): String = CommonUtils.tagFor(o)

/**
 * Without this, tagFor(Any) and Any.tagFor() would compile to the same static tagFor(Object) and
 * clash.
 */
@JvmName("tagForReceiver")
fun Any.tagFor(): String = CommonUtils.tagFor(this)

fun currentTimestamp(): String = CommonUtils.currentTimestamp()

fun String.isZipCode(): Boolean = CommonUtils.isZipCode(this)

fun isNetworkConnected(context: Context): Boolean = DeviceUtils.isNetworkConnected(context)

fun showToast(context: Context?, message: String) = DeviceUtils.showToast(context, message)

fun trackEvent(name: String) = AnalyticsFacade.trackEvent(name)
