package workout.homeworkouts.workouttrainer.iab;

/**
 * A purchase as the store reports it.
 */
public class Purchase {
    String orderId;
    String sku;

    public Purchase(String orderId, String sku) {
        this.orderId = orderId;
        this.sku = sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSku() {
        return sku;
    }
}
