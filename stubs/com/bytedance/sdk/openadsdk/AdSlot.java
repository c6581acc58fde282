// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/** What an ad request asks for. The placeholder uses the count and the express view size; the rest is not kept. */
public class AdSlot {
    final int adCount;
    final float expressWidth;
    final float expressHeight;

    private AdSlot(Builder builder) {
        adCount = builder.adCount;
        expressWidth = builder.expressWidth;
        expressHeight = builder.expressHeight;
    }

    public static class Builder {
        private int adCount = 1;
        private float expressWidth;
        private float expressHeight;

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        /** The size of an express ad's view, in dp; a height of 0 means "as tall as it needs". */
        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressWidth = width;
            expressHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType loadType) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setMediationAdSlot(MediationAdSlot mediationAdSlot) {
            return this;
        }

        public Builder setPrimeRit(String primeRit) {
            return this;
        }

        public Builder setAdloadSeq(int adloadSeq) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
