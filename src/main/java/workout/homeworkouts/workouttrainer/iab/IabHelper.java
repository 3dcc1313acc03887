/*
 * Setup and purchase calls answer synchronously, calling the listener before they return, with
 * response code 3 and its message. The constructor keeps neither of its arguments. After dispose,
 * setup and purchase calls throw IllegalStateException, while handleActivityResult and
 * getResponseDesc keep working.
 */
package workout.homeworkouts.workouttrainer.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Talks to the app store's billing service. This build has no store to bind to, so setup and
 * purchases report "Billing Unavailable" and nothing is bought.
 */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    /**
     * The index equals the response code, so entry 3 reads "3:Billing Unavailable".
     */
    private static final String[] RESPONSE_DESC = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/"
            + "4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");

    /**
     * Set once by dispose and never cleared, so a disposed helper cannot be used again.
     */
    boolean disposed = false;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public static String getResponseDesc(int code) {
        // Codes outside 0-8 get a generic text: 12 gives "12:Unknown" and -1 gives "-1:Unknown".
        if (code < 0 || code >= RESPONSE_DESC.length) {
            return code + ":Unknown";
        }
        return RESPONSE_DESC[code];
    }

    public void startSetup(OnSetupFinishedListener listener) {
        checkNotDisposed();
        Log.w("iab", "no billing service on this device");
        if (listener != null) {
            // Callers that wait for setup to finish go on at once with a failed result.
            listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                    "Billing service unavailable on device."));
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnPurchaseFinishedListener listener)
            throws IabException {
        checkNotDisposed();
        // The listener gets no Purchase, only the failed result, which names the requested sku.
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Unable to buy item " + sku);
        if (listener != null) {
            listener.onIabPurchaseFinished(result, null);
        }
    }

    /**
     * No purchase flow is ever started, so no result is this helper's.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Declared to throw IabException but never does; it only sets the flag.
     */
    public void dispose() throws IabException {
        disposed = true;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    public interface OnSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabException extends Exception {
        public IabException(String message) {
            super(message);
        }
    }
}
