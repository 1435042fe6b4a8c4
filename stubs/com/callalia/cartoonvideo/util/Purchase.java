// Stand-in for the billing service helper: one bought sku with its developer payload.
package com.callalia.cartoonvideo.util;

public class Purchase {
    String mSku;
    String mDeveloperPayload;

    public Purchase(String sku, String payload) {
        mSku = sku;
        mDeveloperPayload = payload;
    }

    public String getSku() {
        return mSku;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }
}
