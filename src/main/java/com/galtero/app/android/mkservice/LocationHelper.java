/*
 * Lazily creates one shared holder for the fused location and settings clients of the device's
 * location services, then lets callers ask for the last known location. getInstance must run
 * before requestLastLocation, because the clients are set only there.
 */
package com.galtero.app.android.mkservice;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.LocationServices;
import com.huawei.hms.location.SettingsClient;

/**
 * A singleton to interact with Huawei location services
 */
public class LocationHelper {
    private static LocationHelper instance;
    public FusedLocationProviderClient fusedLocationClient;
    public SettingsClient settingsClient;
    private LocationHelper() {
    }

    public static LocationHelper getInstance(Context context) {
        // Only the first call's context builds the clients; contexts passed on later calls are
        // ignored.
        if (instance == null) {
            instance = new LocationHelper();
            instance.fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
            instance.settingsClient = LocationServices.getSettingsClient(context);
        }
        return instance;
    }

    public void requestLastLocation(OnSuccessListener<Location> location) {
        Task<Location> task = fusedLocationClient.getLastLocation();
        // Only the success listener reaches the caller; on failure the caller is not called back
        // and only a warning is logged.
        task.addOnSuccessListener(location);
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.w("HMSLocationServices", "location failure");
            }
        });
    }
}
