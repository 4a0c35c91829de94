// Small working replacement for yayandroid LocationManager 2.x
// (configuration.GooglePlayServicesConfiguration). The replacement always uses the device's
// default providers, so these settings are only kept.
package com.yayandroid.locationmanager.configuration;

public class GooglePlayServicesConfiguration {
    private final long waitPeriod;

    GooglePlayServicesConfiguration(long waitPeriod) {
        this.waitPeriod = waitPeriod;
    }

    public long waitPeriod() {
        return waitPeriod;
    }

    public static class Builder {
        private boolean fallbackToDefault = true;
        private boolean askForGooglePlayServices;
        private boolean askForSettingsApi = true;
        private boolean failOnConnectionSuspended;
        private boolean failOnSettingsApiSuspended;
        private boolean ignoreLastKnowLocation;
        private long waitPeriod = 20000L;

        public Builder fallbackToDefault(boolean value) {
            fallbackToDefault = value;
            return this;
        }

        public Builder askForGooglePlayServices(boolean value) {
            askForGooglePlayServices = value;
            return this;
        }

        public Builder askForSettingsApi(boolean value) {
            askForSettingsApi = value;
            return this;
        }

        public Builder failOnConnectionSuspended(boolean value) {
            failOnConnectionSuspended = value;
            return this;
        }

        public Builder failOnSettingsApiSuspended(boolean value) {
            failOnSettingsApiSuspended = value;
            return this;
        }

        public Builder ignoreLastKnowLocation(boolean value) {
            ignoreLastKnowLocation = value;
            return this;
        }

        public Builder setWaitPeriod(long milliseconds) {
            waitPeriod = milliseconds;
            return this;
        }

        /**
         * Only waitPeriod reaches the built configuration, whereas the library's configuration
         * also exposes each flag set on this builder.
         */
        public GooglePlayServicesConfiguration build() {
            return new GooglePlayServicesConfiguration(waitPeriod);
        }
    }
}
