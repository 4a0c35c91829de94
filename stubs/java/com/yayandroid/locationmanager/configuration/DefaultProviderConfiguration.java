// Small working replacement for yayandroid LocationManager 2.x
// (configuration.DefaultProviderConfiguration).
package com.yayandroid.locationmanager.configuration;

import com.yayandroid.locationmanager.constants.ProviderType;

public class DefaultProviderConfiguration {
    /**
     * The two required intervals are stored but not read by this stub's service, which asks for a
     * single update, whereas the library passes them to repeated location updates.
     */
    final long requiredTimeInterval;
    final long requiredDistanceInterval;
    final float acceptableAccuracy;
    final long acceptableTimePeriod;
    final long gpsWaitPeriod;
    final long networkWaitPeriod;

    DefaultProviderConfiguration(Builder b) {
        requiredTimeInterval = b.requiredTimeInterval;
        requiredDistanceInterval = b.requiredDistanceInterval;
        acceptableAccuracy = b.acceptableAccuracy;
        acceptableTimePeriod = b.acceptableTimePeriod;
        gpsWaitPeriod = b.gpsWaitPeriod;
        networkWaitPeriod = b.networkWaitPeriod;
    }

    public float acceptableAccuracy() {
        return acceptableAccuracy;
    }

    public long acceptableTimePeriod() {
        return acceptableTimePeriod;
    }

    public long gpsWaitPeriod() {
        return gpsWaitPeriod;
    }

    public long networkWaitPeriod() {
        return networkWaitPeriod;
    }

    public static class Builder {
        private long requiredTimeInterval = 5 * 60 * 1000L;
        private long requiredDistanceInterval;
        private float acceptableAccuracy = 5.0f;
        private long acceptableTimePeriod = 5 * 60 * 1000L;
        private long gpsWaitPeriod = 20 * 1000L;
        private long networkWaitPeriod = 20 * 1000L;

        /**
         * These setters accept any number, whereas the library's builder throws
         * IllegalArgumentException on a negative value.
         */
        public Builder requiredTimeInterval(long milliseconds) {
            requiredTimeInterval = milliseconds;
            return this;
        }

        public Builder requiredDistanceInterval(long meters) {
            requiredDistanceInterval = meters;
            return this;
        }

        public Builder acceptableAccuracy(float meters) {
            acceptableAccuracy = meters;
            return this;
        }

        public Builder acceptableTimePeriod(long milliseconds) {
            acceptableTimePeriod = milliseconds;
            return this;
        }

        public Builder setWaitPeriod(int providerType, long milliseconds) {
            if (providerType == ProviderType.GPS || providerType == ProviderType.DEFAULT_PROVIDERS) {
                gpsWaitPeriod = milliseconds;
            }
            if (providerType == ProviderType.NETWORK || providerType == ProviderType.DEFAULT_PROVIDERS) {
                networkWaitPeriod = milliseconds;
            }
            return this;
        }

        public DefaultProviderConfiguration build() {
            return new DefaultProviderConfiguration(this);
        }
    }
}
