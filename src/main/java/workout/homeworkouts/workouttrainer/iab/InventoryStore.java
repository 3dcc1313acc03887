/*
 * Keeps in-app billing data in memory: product details keyed by SKU and purchases keyed by order
 * id. Callers add entries, then look up a purchase by order id or gather the order ids bought for
 * one SKU.
 */
package workout.homeworkouts.workouttrainer.iab;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the known products and the purchases made by the user.
 */
public class InventoryStore {

    /**
     * Keyed by SKU; adding a product whose SKU is already present replaces the earlier details.
     */
    Map<String, SkuDetails> products = new HashMap<>();

    // key: order Id , value : purchase object
    Map<String, Purchase> purchases = new HashMap<>();

    InventoryStore() {}

    public Purchase getPurchase(String inappProductPurchaseKey) {
        return purchases.get(inappProductPurchaseKey);
    }

    /**
     * Scans every purchase and returns an empty list when none matches, in no fixed order since
     * HashMap iteration is unordered.
     */
    List<String> getPurchaseIds(String produceId) {
        List<String> purchaseIds = new ArrayList<>();
        for (Purchase purchase : purchases.values()) {
            if (purchase.getSku().equals(produceId)) {
                purchaseIds.add(purchase.getOrderId());
            }
        }
        return purchaseIds;
    }

    void addProduct(SkuDetails iabProductDetails) {
        products.put(iabProductDetails.getSku(), iabProductDetails);
    }

    void addPurchase(Purchase purchase) {
        // A purchase with an order id already stored overwrites the earlier one.
        purchases.put(purchase.getOrderId(), purchase);
    }

}
