/*
 * Android service that tries to obtain one location and publish it in the static lastLocation.
 * Each start command fires an asynchronous IP-based lookup. The first start also asks the location
 * library for a device fix, using the configuration built below. A device fix always replaces
 * lastLocation and stops the service, while an IP result is stored only when nothing is stored
 * yet; both writers lock on the class object.
 */
package com.galtero.app.android.utilities;

import android.Manifest;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.util.Log;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import com.yayandroid.locationmanager.LocationManager;
import com.yayandroid.locationmanager.base.LocationBaseService;
import com.yayandroid.locationmanager.configuration.DefaultProviderConfiguration;
import com.yayandroid.locationmanager.configuration.GooglePlayServicesConfiguration;
import com.yayandroid.locationmanager.configuration.LocationConfiguration;
import com.yayandroid.locationmanager.configuration.PermissionConfiguration;
import com.yayandroid.locationmanager.constants.ProviderType;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationAndroidUtil extends LocationBaseService {
    /**
     * Makes sure the library is asked for a location at most once per service instance.
     */
    private boolean started = false;

    @Override
    public LocationConfiguration getLocationConfiguration() {
        // keepTracking(false) asks for a single fix, and fine location permission is requested if
        // it is missing.
        LocationConfiguration.Builder builder = new LocationConfiguration.Builder()
                .keepTracking(false)
                .askForPermission(new PermissionConfiguration.Builder()
                        .requiredPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                        .build());
        // Google Play Services is tried first without prompting the user about the services or
        // location settings, with a 3000 ms wait period, falling back to the default providers on
        // failure.
        builder.useGooglePlayServices(new GooglePlayServicesConfiguration.Builder()
                .fallbackToDefault(true)
                .askForGooglePlayServices(false)
                .askForSettingsApi(false)
                .failOnConnectionSuspended(true)
                .failOnSettingsApiSuspended(false)
                .ignoreLastKnowLocation(false)
                .setWaitPeriod(3000L)
                .build());
        // Default providers accept a fix up to 15 minutes old with accuracy 15, and wait 5000 ms
        // each for GPS and network.
        builder.useDefaultProviders(new DefaultProviderConfiguration.Builder()
                .requiredTimeInterval(TimeUnit.MINUTES.toMillis(15))
                .requiredDistanceInterval(0L)
                .acceptableAccuracy(15f)
                .acceptableTimePeriod(TimeUnit.MINUTES.toMillis(15))
                .setWaitPeriod(ProviderType.GPS, 5000L)
                .setWaitPeriod(ProviderType.NETWORK, 5000L)
                .build());
        return builder.build();
    }

    @Override
    public void onProcessTypeChanged(int i) {
        Log.e("LocationService", "onLocationFailed::" + i);
    }

    /**
     * Unlike onProcessTypeChanged, this failure callback also stops the service.
     */
    @Override
    public void onLocationFailed(int i) {
        Log.e("LocationService", "onLocationFailed::" + i);
        // An IP lookup already enqueued is not cancelled here and may still fill lastLocation.
        stopSelf();
    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            synchronized (LocationAndroidUtil.class) {
                // Overwrites unconditionally, IP value included, so a device fix wins over an
                // earlier IP result.
                lastLocation = location;
            }
            // One fix is enough, so the service stops itself once it is stored.
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    void fetchLocationFromIp() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url("https://telize-v1.p.rapidapi.com/location")
                .get()
                .addHeader("x-rapidapi-host", "telize-v1.p.rapidapi.com")
                .addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY")
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    double lat = json.getDouble("latitude");
                    double lng = json.getDouble("longitude");
                    // The provider name ip marks this Location as coming from the IP lookup rather
                    // than a device sensor.
                    Location loc = new Location("ip");
                    loc.setLatitude(lat);
                    loc.setLongitude(lng);
                    Log.i("LocationService", "Got IP location: " + loc.toString());
                    synchronized (LocationAndroidUtil.class) {
                        // Fills only an empty slot: if a device fix arrived first, the IP result
                        // is dropped; if the IP result arrives first, a later device fix replaces
                        // it.
                        if (lastLocation == null) {
                            lastLocation = loc;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        fetchLocationFromIp();
        super.onStartCommand(intent, flags, startId);
        LocationManager.enableLog(true);
        // Repeated start commands re-run the IP lookup, but getLocation() is called only once per service
        // instance.
        if (!this.started) {
            this.started = true;
            getLocation();
        }
        // START_STICKY lets the system recreate the service after killing it.
        return START_STICKY;
    }

    /**
     * Shared by every instance and thread; the writers lock on LocationAndroidUtil.class, and the
     * value stays null until some lookup succeeds.
     */
    public static Location lastLocation;
}
