/*
 * Holds in-app billing data keyed by SKU in two maps, product details and owned purchases, which
 * the package-private add methods fill and callers read back by SKU or by item type.
 */
package workout.homeworkouts.workouttrainer.iab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Inventory {
    Map<String, SkuDetails> skuDetailsMap;
    Map<String, Purchase> purchaseMap;

    Inventory() {
        purchaseMap = new HashMap<String, Purchase>();
        skuDetailsMap = new HashMap<String, SkuDetails>();
    }

    /**
     * Returns the SKUs of stored purchases whose item type equals itemType, in HashMap iteration
     * order, so their order is unspecified; no match gives an empty list.
     */
    List<String> getAllOwnedSkus(String itemType) {
        List<String> result = new ArrayList<String>();
        for (Purchase p : purchaseMap.values()) {
            // Item types are compared with equals, so every stored Purchase needs a non-null
            // item type.
            if (p.getItemType().equals(itemType)) result.add(p.getSku());
        }
        return result;
    }

    void addSkuDetails(SkuDetails d) {
        // A second entry with the same SKU replaces the earlier one, here and in addPurchase.
        skuDetailsMap.put(d.getSku(), d);
    }

    void addPurchase(Purchase p) {
        purchaseMap.put(p.getSku(), p);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetailsMap.get(sku);
    }
}
