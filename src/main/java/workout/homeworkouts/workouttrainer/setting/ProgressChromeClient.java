/*
 * Watches the WebView's load progress for PrivacyPolicyActivity and hides that activity's progress
 * bar when progress reaches 100; lower values leave it unchanged, and nothing here shows it again.
 */
package workout.homeworkouts.workouttrainer.setting;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    final PrivacyPolicyActivity activity;

    ProgressChromeClient(PrivacyPolicyActivity privacyPolicyActivity) {
        this.activity = privacyPolicyActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // hide the loading indicator once the page has fully loaded
        if (newProgress == 100) {
            this.activity.progressBar.setVisibility(View.GONE);
        }
    }
}
