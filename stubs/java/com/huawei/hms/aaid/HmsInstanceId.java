// Stand-in for Huawei Push Kit (com.huawei.hms.aaid.HmsInstanceId; not served). The token is made
// on this device from the app id and the device's AAID; nothing is reached.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getId() {
        SharedPreferences prefs = context.getSharedPreferences("hms_aaid", Context.MODE_PRIVATE);
        String id = prefs.getString("aaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("aaid", id).apply();
        }
        return id;
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) {
            // As Push Kit answers a request without an app id.
            throw new ApiException(907135000, "app id missing");
        }
        return scope + ":" + appId + ":" + getId();
    }
}
