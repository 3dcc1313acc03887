/*
 * Displays the privacy policy page in an embedded WebView with a progress bar that
 * ProgressChromeClient hides once loading completes. Links followed inside the page load in the
 * same WebView. Leaving through the back key or the handled menu item starts SettingActivity and
 * finishes this screen. A static pendingOpen flag, when set, also opens the page in an outside
 * viewer during onCreate and is then cleared.
 */
package workout.homeworkouts.workouttrainer.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.SettingActivity;
import workout.homeworkouts.workouttrainer.ToolbarActivity;

public class PrivacyPolicyActivity extends ToolbarActivity {
    private static boolean pendingOpen = false;
    /**
     * Package-visible so ProgressChromeClient can hide it.
     */
    ProgressBar progressBar;
    private WebView webView;

    private void closeAndReturn() {
        startActivity(new Intent(this, SettingActivity.class));
        finish();
    }

    /**
     * Sends a VIEW intent for the URL with FLAG_ACTIVITY_NEW_TASK; startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    public void go(String url) {
        Intent i = new Intent("android.intent.action.VIEW");
        Uri u = Uri.parse(url);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setData(u);
        startActivity(i);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.webView = (WebView) findViewById(R.id.webView);
        this.webView.setWebChromeClient(new ProgressChromeClient(this));
        this.webView.setWebViewClient(new WebViewClient() {
            // Loading the URL here and returning true keeps navigation inside this WebView instead
            // of handing it to another app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);
        this.webView.loadUrl("https://policy.example/privacypolicy.html");
        if (pendingOpen) {
            go("https://policy.example/privacypolicy.html");
            // Cleared after one use, so later instances only show the embedded page.
            pendingOpen = false;
        }
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        closeAndReturn();
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        closeAndReturn();
        return true;
    }

    @Override
    protected String getActivityName() {
        return "隐私政策界面";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.privacy_policy));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }


}
