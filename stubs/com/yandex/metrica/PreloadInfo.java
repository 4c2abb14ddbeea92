/*
 * Replacement for the AppMetrica SDK's preload info, which no registry here serves: a tracking
 * id and its additional parameters.
 */
package com.yandex.metrica;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a tracking id and ordered parameters; a repeated key keeps its last value, and build
 * shares the builder's map.
 */
public final class PreloadInfo {

    public final String trackingId;
    public final Map<String, String> additionalParams;

    private PreloadInfo(Builder builder) {
        trackingId = builder.trackingId;
        additionalParams = builder.additionalParams;
    }

    public static Builder newBuilder(String trackingId) {
        return new Builder(trackingId);
    }

    @Override
    public String toString() {
        return "{trackingId=" + trackingId + ", additionalParams=" + additionalParams + "}";
    }

    public static final class Builder {
        private final String trackingId;
        private final Map<String, String> additionalParams = new LinkedHashMap<>();

        private Builder(String trackingId) {
            this.trackingId = trackingId;
        }

        public Builder setAdditionalParams(String key, String value) {
            additionalParams.put(key, value);
            return this;
        }

        public PreloadInfo build() {
            return new PreloadInfo(this);
        }
    }
}
