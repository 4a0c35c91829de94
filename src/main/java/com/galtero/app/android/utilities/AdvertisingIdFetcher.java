/*
 * Looks up the device advertising ID through the HMS identifier client on a background thread. It
 * stores the ID and the limit-ad-tracking flag in private shared preferences. Building an instance
 * is enough to start the lookup, and the values appear later, or not at all if the client returns
 * null or fails.
 */
package com.galtero.app.android.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

/*
 Get ads identifier using HMS toolkit
*/
public class AdvertisingIdFetcher {

    private Context context;
    private SharedPreferences prefs;

    public AdvertisingIdFetcher(Context context) {

        this.context = context;
        prefs = context.getSharedPreferences("PREF_UNIQUE_ID_V4", Context.MODE_PRIVATE);

        // Instance field initializers run before the constructor body, so adIdThread already
        // exists here; context and prefs are set first because the thread reads both.
        adIdThread.start();
    }

    private Thread adIdThread = new Thread() {
        @Override
        public void run() {
            try {
                AdvertisingIdClient.Info info;
                info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                // A null result leaves any ID stored earlier untouched.
                if (null != info) {
                    Log.i("HMSPlatformAds",
                            "info id=" + info.getId() + ", isLimitAdTrackingEnabled=" + info.isLimitAdTrackingEnabled());

                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("PREF_AD_ID");
                    editor.putString("PREF_AD_ID", info.getId());
                    editor.putBoolean("PREF_AD_LIMITED", info.isLimitAdTrackingEnabled());
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    editor.apply();
                }
            } catch (IOException e) {
                // Only IOException is caught here; any other exception ends the thread.
                Log.i("HMSPlatformAds", "getAdvertisingIdInfo Exception: " + e.toString());
            }
        }
    };
}
