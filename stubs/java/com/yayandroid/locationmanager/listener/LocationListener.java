// Small working replacement for yayandroid LocationManager 2.x (listener.LocationListener).
package com.yayandroid.locationmanager.listener;

import android.location.Location;

public interface LocationListener {
    void onProcessTypeChanged(int processType);

    void onLocationChanged(Location location);

    void onLocationFailed(int type);
}
