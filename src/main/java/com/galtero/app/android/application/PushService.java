/*
 * Subscribes the device to push topics through Firebase Cloud Messaging or Huawei HMS Push,
 * depending on which services the device has. When Firebase's services are missing and HMS is
 * present, the first subscribeAll call only starts a background thread that fetches an HMS token.
 * A non-empty token sets the shared static useHuaweiPush flag, and the thread then calls
 * subscribeAll again, which now takes the HMS topic path. Each subscription is asynchronous, and
 * its outcome is only logged.
 */
package com.galtero.app.android.application;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.galtero.app.android.utilities.PlatformServices;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.databinding.AppConfig;

public class PushService {

    /**
     * Topics sent to every install; "DEV" is added on top of these in dev mode.
     */
    private static String[] topics = {
            "ALL",
            "UPDATE_UI",
            "UPDATE_DOMAIN",
            "ADD_DOMAIN",
            "ADD_FEATURE",
    };

    // Set by fetchHmsToken()
    private static boolean useHuaweiPush = false;

    // Subscribe all provided topics, using best service API available
    public static void subscribeAll(Context context) {
        // GMS takes priority, so a device that has both services always uses Firebase topics.
        if (PlatformServices.isGmsAvailable(context)) {
            for (String topic : topics) {
                subscribeTopic(topic);
            }
            // DEV is subscribed only in dev mode, on GMS as on HMS.
            if (AppConfig.devMode) {
                subscribeTopic("DEV");
            }
        }
        else if (PlatformServices.isHmsAvailable(context)) {
            if (useHuaweiPush) {
                for (String topic : topics) {
                    subscribeHmsTopic(context, topic);
                }
                if (AppConfig.devMode) {
                    subscribeHmsTopic(context, "DEV");
                }
            } else {
                // If the token fetch fails or returns an empty token, the flag stays false and no
                // topics are subscribed on this path.
                fetchHmsToken(context);
            }
        }
    }

    public static void subscribeTopic(final String topic) {

        try {
            // The subscribe call returns a task at once; the listener logs its result later, and
            // the catch covers only exceptions thrown while starting the call.
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.i("PushService", "subscribe Complete for " + topic);
                            } else {
                                Log.e("PushService", "subscribe failed: ret=" + task.getException());
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("PushService", "subscribe failed: exception=" + e.getMessage());
        }
    }

    public static void subscribeHmsTopic(Context context, final String topic) {
        // subscribe for push notification with Huawei HMS
        try {
            HmsMessaging instance = HmsMessaging.getInstance(context);
            instance.subscribe(topic)
                    .addOnCompleteListener(new com.huawei.hmf.tasks.OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(com.huawei.hmf.tasks.Task<Void> task) {
                            if (task.isSuccessful()) {
                                Log.i("PushService", "subscribe Complete");
                            } else {
                                Log.e("PushService", "subscribe failed: ret=" + task.getException().getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            Log.e("PushService", "subscribe failed: exception=" + e.getMessage());
        }
    }

    public static void fetchHmsToken(final Context context) {
        // This public method checks HMS availability again because it can be called without going
        // through subscribeAll.
        if (PlatformServices.isHmsAvailable(context)) {
            // fetch the token off the main thread
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The app id comes from the AppGallery Connect config under
                        // "client/app_id", and "HCM" is the token scope.
                        String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                        String token = HmsInstanceId.getInstance(context).getToken(appId, "HCM");
                        Log.i("PushService", "get token succeeded");
                        if(!TextUtils.isEmpty(token)) {
                            // The flag has to be set before calling subscribeAll; otherwise
                            // subscribeAll would take the fetch branch again and start another
                            // token thread.
                            useHuaweiPush = true;
                            subscribeAll(context);
                            sendTokenToServer(token);
                        }
                    } catch (ApiException e) {
                        Log.e("PushService", "get token failed, " + e);
                    }
                }
            }.start();
        }
    }

    /**
     * Only logs a message; the token value is not used.
     */
    private static void sendTokenToServer(String token) {
        Log.i("PushService", "sending token to server.");
    }

}
