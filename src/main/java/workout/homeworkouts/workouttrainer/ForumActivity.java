/*
 * Forum screen that builds a WebView in code, loads the forum start page and routes every link
 * itself: mail links go to an email app, store links to the market app, and everything else stays
 * in the WebView. Network images are held back and the progress bar shown until a page finishes;
 * at that point ads are enabled and requested, since onCreate turned them off and BaseActivity
 * does not load them on resume for this screen. Back walks the WebView history before closing the
 * activity.
 */
package workout.homeworkouts.workouttrainer;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.net.URLDecoder;

import workout.homeworkouts.workouttrainer.utils.AppRater;
import workout.homeworkouts.workouttrainer.utils.ShareHelper;

public class ForumActivity extends ToolbarActivity {
    private ProgressBar progressBar;
    private WebView webView;
    private LinearLayout webLayout;

    private void initWebView() {
        webView = new WebView(this);
        // -1 is MATCH_PARENT for both width and height.
        webView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        webLayout.addView(webView);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // Images stay blocked until onPageFinished lifts the block, so text appears first.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                webView.getSettings().setBlockNetworkImage(false);
                adsEnabled = true;
                // Runs on every page finish, but loadAds builds the loader only while adManager is
                // null, so later pages do not create another.
                loadAds();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mailto")) {
                    sendEmail(url);
                } else if (url.startsWith("market://") || url.startsWith("https://play.google.com/store/apps/details?id") ||
                        url.startsWith("http://play.google.com/store/apps/details?id")) {
                    try {
                        startActivity(AppRater.getMarketIntent(ForumActivity.this, url));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                        // When no app handles the market intent, the store link opens in the
                        // WebView instead.
                        view.loadUrl(url);
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true for every URL means the WebView never navigates by itself; each
                // case above loads or hands off the link explicitly.
                return true;
            }
        });
        webView.loadUrl("https://forum.example/");
    }

    private void findViews() {
        webLayout = (LinearLayout) findViewById(R.id.webview_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
    }

    /**
     * Takes the address between the colon and "?" and the subject from everything after the first
     * "=", URL-decoded: "mailto:x?subject=Hi%20there" gives x and "Hi there"; without "?" the
     * whole rest is the address, and a null or empty URL leaves both empty.
     */
    public void sendEmail(String urlStr) {
        String email = "";
        String subject = "";
        if (!(urlStr == null || urlStr.equals(""))) {
            if (urlStr.contains("?")) {
                email = urlStr.substring(urlStr.indexOf(":") + 1, urlStr.indexOf("?"));
                subject = URLDecoder.decode(urlStr.substring(urlStr.indexOf("=") + 1));
            } else {
                email = urlStr.substring(urlStr.indexOf(":") + 1);
            }
        }
        try {
            Intent email2 = new Intent("android.intent.action.SEND");
            email2.setType("text/plain");
            email2.putExtra("android.intent.extra.EMAIL", new String[]{email});
            email2.putExtra("android.intent.extra.SUBJECT", subject);
            // Gmail is targeted when installed; if that launch finds no activity, the catch
            // retries with an intent not bound to any package.
            if (ShareHelper.getInstance().isGmailInstalled(this)) {
                email2.setPackage("com.google.android.gm");
            }
            startActivity(email2);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Intent email3 = new Intent("android.intent.action.SEND");
            email3.setType("text/plain");
            email3.putExtra("android.intent.extra.EMAIL", new String[]{email});
            email3.putExtra("android.intent.extra.SUBJECT", subject);
            startActivity(email3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adsEnabled = false;
        findViews();
        initWebView();
    }

    @Override
    public void onDestroy() {
        // The view is detached from its parent before destroy is called.
        if (webLayout != null) {
            webLayout.removeAllViews();
        }
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // With no history left, or no WebView, back closes the screen.
        if (webView == null || !webView.canGoBack()) {
            finish();
            return true;
        }
        webView.stopLoading();
        webView.goBack();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    protected String getActivityName() {
        return "论坛界面";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum;
    }

    @Override
    protected void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.forum));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }
}
