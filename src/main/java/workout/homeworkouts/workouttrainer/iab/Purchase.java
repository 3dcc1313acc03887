/*
 * Holds the item type, order id and sku of a purchase, set once in the constructor. The fields are
 * package-visible and exposed only through getters.
 */
package workout.homeworkouts.workouttrainer.iab;

/**
 * A purchase as the store reports it.
 */
public class Purchase {
    String itemType;
    String orderId;
    String sku;

    public Purchase(String itemType, String orderId, String sku) {
        this.itemType = itemType;
        this.orderId = orderId;
        this.sku = sku;
    }

    public String getItemType() {
        return itemType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }
}
