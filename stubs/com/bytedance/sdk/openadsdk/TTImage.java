// Stand-in for the Pangle (CSJ) ad SDK (not served by any registry): loads a placeholder ad view and reports its events; no network.
package com.bytedance.sdk.openadsdk;

public class TTImage {
    private final String imageUrl;

    TTImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
