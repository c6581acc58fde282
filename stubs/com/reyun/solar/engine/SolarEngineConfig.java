/*
 * Stand-in for the Reyun SolarEngine SDK (com.reyun.solar.engine), which no registry serves: the SDK
 * configuration. Only the members that the app calls.
 */
package com.reyun.solar.engine;

public final class SolarEngineConfig {
    final boolean logEnabled;
    final boolean enable2GReporting;
    final boolean debugModel;
    OnAttributionListener attributionListener;

    private SolarEngineConfig(Builder builder) {
        this.logEnabled = builder.logEnabled;
        this.enable2GReporting = builder.enable2GReporting;
        this.debugModel = builder.debugModel;
    }

    public void setOnAttributionListener(OnAttributionListener listener) {
        this.attributionListener = listener;
    }

    public static final class Builder {
        private boolean logEnabled;
        private boolean enable2GReporting;
        private boolean debugModel;

        public Builder() {
        }

        public Builder logEnabled() {
            this.logEnabled = true;
            return this;
        }

        public Builder enable2GReporting(boolean enable) {
            this.enable2GReporting = enable;
            return this;
        }

        public Builder isDebugModel(boolean debug) {
            this.debugModel = debug;
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig(this);
        }
    }
}
