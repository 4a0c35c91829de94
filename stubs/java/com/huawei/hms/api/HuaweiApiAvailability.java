// Stand-in for Huawei Mobile Services base (com.huawei.hms.api.HuaweiApiAvailability; not served).
// This device is a Huawei device: HMS answers "available".
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    /** Same value as ConnectionResult.SUCCESS. */
    public static final int SUCCESS = 0;
    private static final HuaweiApiAvailability instance = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return instance;
    }

    public int isHuaweiMobileServicesAvailable(Context context) {
        return SUCCESS;
    }
}
