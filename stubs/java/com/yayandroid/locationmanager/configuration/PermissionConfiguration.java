// Small working replacement for yayandroid LocationManager 2.x (configuration.PermissionConfiguration).
package com.yayandroid.locationmanager.configuration;

import android.Manifest;

public class PermissionConfiguration {
    private final String[] requiredPermissions;

    PermissionConfiguration(String[] requiredPermissions) {
        this.requiredPermissions = requiredPermissions;
    }

    public String[] requiredPermissions() {
        return requiredPermissions;
    }

    public static class Builder {
        private String[] requiredPermissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

        public Builder requiredPermissions(String[] permissions) {
            this.requiredPermissions = permissions;
            return this;
        }

        public PermissionConfiguration build() {
            return new PermissionConfiguration(requiredPermissions);
        }
    }
}
