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

import f.o.a.b.a;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service that takes one device location, stores it in the shared static lastLocation and stops.
 * The IP lookup fills lastLocation only while no other location has arrived.
 */
public class LocationAndroidUtil extends a {
    private boolean started = false;

    @Override
    public f.o.a.c.d_2 b() {
        f.o.a.c.d_2.b_2 builder = new f.o.a.c.d_2.b_2()
                .a(false)
                .a(new f.o.a.c.e_2.b_2()
                        .a(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})
                        .a());
        builder.a(new f.o.a.c.c_2.b_2()
                .e(true)
                .a(false)
                .b(false)
                .c(true)
                .d(false)
                .f(false)
                .a(3000L)
                .a());
        // TimeUnit.MINUTES.toMillis(15) is 900000 ms.
        builder.a(new f.o.a.c.a.b_2()
                .c(TimeUnit.MINUTES.toMillis(15))
                .b(0L)
                .a(15f)
                .a(TimeUnit.MINUTES.toMillis(15))
                .a(2, 5000L)
                .a(3, 5000L)
                .a());
        return builder.a();
    }

    @Override
    public void a(int i) {
        Log.e("LocationService", "onLocationFailed::" + i);
    }

    /**
     * Unlike a(int), this failure callback also stops the service.
     */
    @Override
    public void b(int i) {
        Log.e("LocationService", "onLocationFailed::" + i);
        stopSelf();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null updates are ignored. The first non-null fix replaces any IP-based value and stops
        // the service.
        if (location != null) {
            lastLocation = location;
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Runs asynchronously and the callbacks run off the caller's thread. A network failure, or a
     * body without numeric latitude and longitude, leaves lastLocation unchanged.
     */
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
                    Location loc = new Location("ip");
                    loc.setLatitude(lat);
                    loc.setLongitude(lng);
                    Log.i("LocationService", "Got IP location: " + loc.toString());
                    // This only fills a gap and never overwrites a location that arrived first.
                    if (lastLocation == null) {
                        lastLocation = loc;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started before the device request, so a coarse fallback can already be pending while the
        // service waits for a fix.
        fetchLocationFromIp();
        super.onStartCommand(intent, flags, startId);
        f.o.a.a.a(true);
        // Repeated start commands re-run the IP lookup, but a() is called only once per service
        // instance.
        if (!this.started) {
            this.started = true;
            a();
        }
        // Asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    public static Location lastLocation;
}
