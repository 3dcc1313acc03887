/*
 * Pairs a product's item type with its sku, using package-visible fields set in the constructor
 * and read through getters.
 */
package workout.homeworkouts.workouttrainer.iab;

/**
 * A product as the store lists it.
 */
public class SkuDetails {
    String itemType;
    String sku;

    public SkuDetails(String itemType, String sku) {
        this.itemType = itemType;
        this.sku = sku;
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }
}
