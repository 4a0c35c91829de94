// Small working replacement for yayandroid LocationManager 2.x (configuration.LocationConfiguration).
package com.yayandroid.locationmanager.configuration;

public class LocationConfiguration {
    private final boolean keepTracking;
    private final PermissionConfiguration permissionConfiguration;
    private final GooglePlayServicesConfiguration googlePlayServicesConfiguration;
    private final DefaultProviderConfiguration defaultProviderConfiguration;

    LocationConfiguration(Builder b) {
        keepTracking = b.keepTracking;
        permissionConfiguration = b.permissionConfiguration;
        googlePlayServicesConfiguration = b.googlePlayServicesConfiguration;
        // When no default-provider configuration is set, this stub builds one from a fresh builder
        // instead, so leaving it out is no error here; yayandroid's Builder.build() throws
        // IllegalStateException when neither it nor a Google Play Services configuration was
        // given.
        defaultProviderConfiguration = b.defaultProviderConfiguration != null
                ? b.defaultProviderConfiguration : new DefaultProviderConfiguration.Builder().build();
    }

    public boolean keepTracking() {
        return keepTracking;
    }

    public PermissionConfiguration permissionConfiguration() {
        return permissionConfiguration;
    }

    public GooglePlayServicesConfiguration googlePlayServicesConfiguration() {
        return googlePlayServicesConfiguration;
    }

    public DefaultProviderConfiguration defaultProviderConfiguration() {
        return defaultProviderConfiguration;
    }

    public static class Builder {
        private boolean keepTracking;
        private PermissionConfiguration permissionConfiguration;
        private GooglePlayServicesConfiguration googlePlayServicesConfiguration;
        private DefaultProviderConfiguration defaultProviderConfiguration;

        public Builder keepTracking(boolean keepTracking) {
            this.keepTracking = keepTracking;
            return this;
        }

        public Builder askForPermission(PermissionConfiguration configuration) {
            this.permissionConfiguration = configuration;
            return this;
        }

        public Builder useGooglePlayServices(GooglePlayServicesConfiguration configuration) {
            this.googlePlayServicesConfiguration = configuration;
            return this;
        }

        public Builder useDefaultProviders(DefaultProviderConfiguration configuration) {
            this.defaultProviderConfiguration = configuration;
            return this;
        }

        public LocationConfiguration build() {
            return new LocationConfiguration(this);
        }
    }
}
