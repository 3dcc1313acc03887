// Stand-in for the support library's billing manager (lib.support.core.tools.BillingManager): no store; answers unpaid, only a test's own call sets a purchase.
package lib.support.core.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingManager {
    private static BillingManager instance;
    private boolean purchased;

    public static synchronized BillingManager getInstance(Context context) {
        if (instance == null) {
            instance = new BillingManager();
        }
        return instance;
    }

    public void register(Activity activity) {
    }

    public boolean handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isPurchased() {
        return purchased;
    }

    /** For tests only. */
    public void setPurchasedForTest(boolean purchased) {
        this.purchased = purchased;
    }
}
