// Stand-in for the support library's billing manager (lib.support.core.tools.BillingManager): no store; nothing is bought through it.
package lib.support.core.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BillingManager {
    private static BillingManager instance;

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
}
