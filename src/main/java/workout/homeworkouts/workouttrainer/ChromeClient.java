package workout.homeworkouts.workouttrainer;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the promotion page's title in the screen's title.
 */
class ChromeClient extends WebChromeClient {
    final AloneAdActivity activity;

    ChromeClient(AloneAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        activity.setTitle(title);
    }
}
