// Stand-in for the Baidu Mobads ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.baidu.mobads.sdk.api;

/** Options of an ad request (size, extras, download policy); the placeholder does not depend on them, so they are not kept. */
public class RequestParameters {
    private RequestParameters() {
    }

    public static class Builder {
        public Builder setWidth(int width) {
            return this;
        }

        public Builder setHeight(int height) {
            return this;
        }

        public Builder addExtra(String key, String value) {
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
