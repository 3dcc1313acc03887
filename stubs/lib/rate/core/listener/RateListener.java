// Stand-in for the rating library's callback: which choice the user made in the rate dialog.
package lib.rate.core.listener;

public interface RateListener {
    void onRate(int stars);

    void onCancel();
}
