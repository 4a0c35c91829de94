// Stand-in for Huawei Location Kit (com.huawei.hms.location.SettingsClient; not served). The app
// only keeps it.
package com.huawei.hms.location;

import android.content.Context;

public class SettingsClient {
    SettingsClient(Context context) {
    }
}
