// Stand-in for the billing service helper: the owned purchases; details are known only for owned skus.
package com.callalia.cartoonvideo.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase>();

    /**
     * This checks owned purchases; the real one checks the sku details.
     */
    public boolean hasDetails(String sku) {
        return mPurchaseMap.containsKey(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
