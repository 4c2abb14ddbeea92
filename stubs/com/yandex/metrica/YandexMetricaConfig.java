/*
 * Replacement for the AppMetrica SDK's config, which no registry here serves: it keeps every
 * value that it was given, and null for those it was not.
 */
package com.yandex.metrica;

import android.location.Location;

/**
 * Collects settings through a builder that stores them as boxed values, so any setting never
 * called stays null and prints as null; withLogs can only set true. toString leaves out apiKey,
 * which YandexMetrica's log line puts in front on its own.
 */
public final class YandexMetricaConfig {

    public final String apiKey;
    public final Boolean firstActivationAsUpdate;
    public final Boolean locationTracking;
    public final Integer sessionTimeout;
    public final Boolean crashReporting;
    public final String appVersion;
    public final Boolean logs;
    public final Location location;
    public final PreloadInfo preloadInfo;

    private YandexMetricaConfig(Builder builder) {
        apiKey = builder.apiKey;
        firstActivationAsUpdate = builder.firstActivationAsUpdate;
        locationTracking = builder.locationTracking;
        sessionTimeout = builder.sessionTimeout;
        crashReporting = builder.crashReporting;
        appVersion = builder.appVersion;
        logs = builder.logs;
        location = builder.location;
        preloadInfo = builder.preloadInfo;
    }

    public static Builder newConfigBuilder(String apiKey) {
        return new Builder(apiKey);
    }

    @Override
    public String toString() {
        return "{firstActivationAsUpdate=" + firstActivationAsUpdate + ", locationTracking=" + locationTracking
                + ", sessionTimeout=" + sessionTimeout + ", crashReporting=" + crashReporting
                + ", appVersion=" + appVersion + ", logs=" + logs + ", location=" + location
                + ", preloadInfo=" + preloadInfo + "}";
    }

    public static final class Builder {
        private final String apiKey;
        private Boolean firstActivationAsUpdate;
        private Boolean locationTracking;
        private Integer sessionTimeout;
        private Boolean crashReporting;
        private String appVersion;
        private Boolean logs;
        private Location location;
        private PreloadInfo preloadInfo;

        private Builder(String apiKey) {
            this.apiKey = apiKey;
        }

        public Builder handleFirstActivationAsUpdate(boolean value) {
            firstActivationAsUpdate = value;
            return this;
        }

        public Builder withLocationTracking(boolean value) {
            locationTracking = value;
            return this;
        }

        public Builder withSessionTimeout(int seconds) {
            sessionTimeout = seconds;
            return this;
        }

        public Builder withCrashReporting(boolean value) {
            crashReporting = value;
            return this;
        }

        public Builder withAppVersion(String value) {
            appVersion = value;
            return this;
        }

        public Builder withLogs() {
            logs = true;
            return this;
        }

        public Builder withLocation(Location value) {
            location = value;
            return this;
        }

        public Builder withPreloadInfo(PreloadInfo value) {
            preloadInfo = value;
            return this;
        }

        public YandexMetricaConfig build() {
            return new YandexMetricaConfig(this);
        }
    }
}
