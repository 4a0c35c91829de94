// Small working replacement for yayandroid LocationManager 2.x (base.LocationBaseService): a
// Service that takes one location from the device's android LocationManager. getLocation() checks
// the required permissions, answers at once with a recent enough last known fix, else asks GPS
// (or the network provider) for a single update and fails with TIMEOUT after the wait period.
package com.yayandroid.locationmanager.base;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;
import com.yayandroid.locationmanager.configuration.PermissionConfiguration;
import com.yayandroid.locationmanager.constants.FailType;
import com.yayandroid.locationmanager.constants.ProcessType;
import com.yayandroid.locationmanager.listener.LocationListener;

public abstract class LocationBaseService extends Service implements LocationListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationConfiguration configuration;
    private android.location.LocationListener pending;

    public abstract LocationConfiguration getLocationConfiguration();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        configuration = getLocationConfiguration();
        return super.onStartCommand(intent, flags, startId);
    }

    @SuppressLint("MissingPermission")
    protected void getLocation() {
        if (configuration == null) {
            throw new IllegalStateException("getLocation() called before onStartCommand");
        }
        PermissionConfiguration permissions = configuration.permissionConfiguration();
        if (permissions != null) {
            for (String permission : permissions.requiredPermissions()) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    onLocationFailed(FailType.PERMISSION_DENIED);
                    return;
                }
            }
        }
        // Only the default provider configuration is read and only the device's GPS or network
        // provider is used, whereas the library tries Google Play Services first when that
        // configuration is set.
        DefaultProviderConfiguration defaults = configuration.defaultProviderConfiguration();
        android.location.LocationManager manager = (android.location.LocationManager) getSystemService(LOCATION_SERVICE);
        String provider;
        long waitPeriod;
        if (manager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            provider = android.location.LocationManager.GPS_PROVIDER;
            waitPeriod = defaults.gpsWaitPeriod();
            onProcessTypeChanged(ProcessType.GETTING_LOCATION_FROM_GPS_PROVIDER);
        } else if (manager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
            provider = android.location.LocationManager.NETWORK_PROVIDER;
            waitPeriod = defaults.networkWaitPeriod();
            onProcessTypeChanged(ProcessType.GETTING_LOCATION_FROM_NETWORK_PROVIDER);
        } else {
            onLocationFailed(FailType.NETWORK_NOT_AVAILABLE);
            return;
        }
        Location last = manager.getLastKnownLocation(provider);
        if (last != null && System.currentTimeMillis() - last.getTime() <= defaults.acceptableTimePeriod()
                && (!last.hasAccuracy() || last.getAccuracy() <= defaults.acceptableAccuracy())) {
            onLocationChanged(last);
            return;
        }
        final android.location.LocationListener listener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                handler.removeCallbacksAndMessages(null);
                pending = null;
                LocationBaseService.this.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        pending = listener;
        manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        // On timeout this stub fails at once, whereas the library's default provider moves on from
        // GPS to the network provider before it fails.
        handler.postDelayed(() -> {
            manager.removeUpdates(listener);
            pending = null;
            onLocationFailed(FailType.TIMEOUT);
        }, waitPeriod);
    }

    @Override
    public void onProcessTypeChanged(int processType) {
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (pending != null) {
            ((android.location.LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(pending);
            pending = null;
        }
        super.onDestroy();
    }
}
