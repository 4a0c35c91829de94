/*
 * Checks whether a runtime permission is granted, and requests one of four supported permissions.
 * Each permission maps to a fixed request code, which the activity's result callback receives. Any
 * other permission string makes the request method throw.
 */
package com.galtero.app.android.utilities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import androidx.core.content.ContextCompat;

public final class PermissionUtilsKt {
    public static final boolean hasPermission(Context context, String permission) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(permission, "permission");

        // True only for PERMISSION_GRANTED; a denied permission returns false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static final void requestPermission(Activity activity, String permission) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(permission, "permission");

        // Both location permissions share code 1002, so a result handler cannot tell them apart by
        // code alone; audio uses 1001 and storage 1003.
        switch(permission) {
            case Manifest.permission.RECORD_AUDIO:
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1001);
                break;
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1002);
                break;
            case Manifest.permission.ACCESS_FINE_LOCATION:
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1002);
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                ActivityCompat.requestPermissions(activity, new String[]{permission}, 1003);
                break;
            default:
                // sneakyThrow throws by itself, so this throw never runs; it only lets the switch
                // end cleanly, while the checked Exception reaches the caller undeclared.
                throw sneakyThrow(new Exception("Invalid permission request"));
        }
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T has no effect at run time, so the original checked exception is
        // thrown as it is.
        throw (T) thrown;
    }
}
