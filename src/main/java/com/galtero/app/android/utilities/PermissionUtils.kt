/*
 * The file-level JvmName names this file class PermissionUtils, apart from the PermissionUtilsKt
 * class it forwards to.
 */
@file:JvmName("PermissionUtils")
package com.galtero.app.android.utilities

import android.app.Activity
import android.content.Context

// Kotlin forms of the PermissionUtilsKt statics.

fun hasPermission(context: Context, permission: String): Boolean = PermissionUtilsKt.hasPermission(context, permission)

/**
 * Renamed because both hasPermission forms compile to the same static signature (Context, String).
 */
@JvmName("hasPermissionReceiver")
fun Context.hasPermission(permission: String): Boolean = PermissionUtilsKt.hasPermission(this, permission)

fun Activity.requestPermission(permission: String) = PermissionUtilsKt.requestPermission(this, permission)
