/*
 * Shows a promotional web page in a WebView and lets that page ask, through a JavaScript bridge,
 * which permissions the app still lacks, and open store links. onCreate starts ConfigLoader on a
 * new thread, configures the WebView, appends language, country and package name to the page
 * address and loads it. The permission answer is sent to the page only once the page has finished
 * loading and a request has produced data, whichever comes last. Particle effects built by
 * createEffects are released in onDestroy.
 */
package workout.homeworkouts.workouttrainer;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obrobex.funnyad.effects.EffectListener;
import com.obrobex.funnyad.effects.EffectScreenUtil;
import com.obrobex.funnyad.effects.FunnyEffect;
import com.obrobex.funnyad.effects.ParticlesView;
import com.obrobex.funnyad.effects.sources.EffectSourceA;
import com.obrobex.funnyad.effects.sources.EffectSourceB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import vendor.common.util.permission.PermissionChecker;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

public class AloneAdActivity extends BaseActivity {

    ParticlesView particlesView;

    private WebView webView;
    Handler mHandler = new AloneAdHandler(this);
    /**
     * When true, onCreate also opens the page in an outside viewer and clears the flag, so that
     * happens at most once per setting.
     */
    private static boolean openOnStart = false;

    private JsBridge bridge = new JsBridge();

    private FunnyEffect firstEffect;
    private FunnyEffect secondEffect;

    private String adUrl = "https://promo.example/app/list.html?id=1";

    private void closeActivity() {
        this.finish();
    }

    private void releaseEffects() {
        // Each part is released and nulled, so calling this again does nothing.
        if (null != particlesView) {
            particlesView.stop();
            particlesView.release();
            particlesView = null;
        }

        if (null != firstEffect) {
            firstEffect.release();
            firstEffect = null;
        }

        if (null != secondEffect) {
            secondEffect.release();
            secondEffect = null;
        }

    }

    final List<FunnyEffect> createEffects() {
        // The list is new on every call, so each call builds two fresh effects sharing one
        // full-screen rect and paint, and stores them in the fields that releaseEffects frees.
        List<FunnyEffect> effectsList = new ArrayList<FunnyEffect>();
        if (effectsList.isEmpty()) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Rect rect = new Rect(0, 0, EffectScreenUtil.getScreenWidth(this), EffectScreenUtil.getScreenHeight(this));
            EffectListener mListener = new EffectListener(this);
            EffectSourceA sourceA = new EffectSourceA(this,mListener);
            firstEffect = new FunnyEffect(sourceA, rect, paint);
            // A repeat count of -1 is ValueAnimator.INFINITE, and RESTART replays from the start
            // each time.
            firstEffect.setRepeatCount(-1);
            firstEffect.setRepeatMode(ValueAnimator.RESTART);
            effectsList.add(firstEffect);
            EffectSourceB sourceB = new EffectSourceB(this,mListener);
            secondEffect = new FunnyEffect(sourceB, rect, paint);
            secondEffect.setRepeatCount(-1);
            secondEffect.setRepeatMode(ValueAnimator.RESTART);
            effectsList.add(secondEffect);
        }
        return effectsList;
    }

    private void startBackgroundTask() {

        new Thread(new ConfigLoader(this)).start();
    }

    public void go(String url) {
        // Opens the address in whatever app handles ACTION_VIEW, in a new task.
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        it.setData(uri);
        this.startActivity(it);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_webview_alonead);
        webView = (WebView) this.findViewById(R.id.webView);
        particlesView = (ParticlesView) findViewById(R.id.effects_view);

        startBackgroundTask();

        webView.setWebChromeClient(new ChromeClient(this));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView viewx, String url) {
                // Marks the page as loaded and delivers any permission answer already waiting,
                // then reveals the view and logs success.
                bridge.flushCallback();
                webView.setVisibility(View.VISIBLE);
                AnalyticsUtils.logEvent(AloneAdActivity.this, "抽屉内推", "打开成功");
            }

            @Override
            public void onReceivedError(WebView viewx, int errorCode, String description, String failingUrl) {
                super.onReceivedError(viewx, errorCode, description, failingUrl);
                AnalyticsUtils.logEvent(AloneAdActivity.this, "抽屉内推", "打开失败-" + errorCode);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView viewx, String url) {
                viewx.loadUrl(url);
                return true;
            }
        });

        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        WebSettings settings = webView.getSettings();
        settings.setSavePassword(false);
        settings.setSaveFormData(false);

        // The app cache (setAppCache*) is gone from the platform since API 33.
        settings.setAllowFileAccess(true);


        webView.getSettings().setJavaScriptEnabled(true);

        webView.addJavascriptInterface(bridge, "opreation");

        // Adds lowercase language and country joined by an underscore, for example lang=en_us,
        // then the package name.
        adUrl = adUrl + "&lang=" + getResources().getConfiguration().locale.getLanguage().toLowerCase()
                + "_" + getResources().getConfiguration().locale.getCountry().toLowerCase();

        adUrl = adUrl + "&pkg=" + getPackageName();

        webView.loadUrl(adUrl);

        if (openOnStart) {
            go(adUrl);//打开下
            openOnStart = false;
        }
    }


    @Override
    protected void onDestroy() {
        releaseEffects();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen and consumes the item.
        if (item.getItemId() == android.R.id.home) {
            //点击了返回按钮
            closeActivity();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // Logs an analytics event each time the screen becomes visible, before the base onStart.
        AnalyticsUtils.logEvent(this, "抽屉内推", "点击");
        super.onStart();
    }

    //webView与js交互代码
    public class JsBridge {
        /**
         * State shared between the bridge methods, which the WebView calls off the main thread,
         * and onPageFinished on the main thread.
         */
        private String callbackName = "";
        private JSONObject pendingData = null;
        private boolean pageLoaded = false;
        private boolean callbackSent = false;

        public void flushCallback() {
            pageLoaded = true;
            // Sends only when a callback name and data exist; onPageFinished calls this without
            // checking callbackSent, so a later page load sends the data again.
            if (webView != null && !TextUtils.isEmpty(callbackName) && pendingData != null) {
                webView.loadUrl("javascript:" + callbackName + "(" + pendingData + ")");
                callbackSent = true;
            }
        }

        @JavascriptInterface
        public void getandroid(final String callback, String permissionName) {
            try {
                // The argument is a JSON object whose array values hold a permission name at index
                // 2; keys with shorter arrays are left out of the answer.
                JSONObject jsonData = new JSONObject(permissionName);
                Iterator<String> ite = jsonData.keys();
                JSONObject dataResult = new JSONObject();
                String key = null;
                boolean isNeed = false;
                while (ite.hasNext()) {
                    key = ite.next();
                    JSONArray value = jsonData.getJSONArray(key);
                    // Each key maps to "true" when its permission is not granted and to "false"
                    // when it is, so {"cam":["a","b","android.permission.CAMERA"]} without camera
                    // access gives {"cam":"true"}.
                    if (value.length() > 2) {
                        String permission = value.getString(2);
                        boolean granted = PermissionChecker.isGranted(AloneAdActivity.this, permission);
                        if (!granted) {
                            isNeed = true;
                            dataResult.put(key, "true");
                        } else {
                            dataResult.put(key, "false");
                        }
                    }
                }
                // With a missing permission and DebugFlags.isDebug false, the answer is kept for
                // the page; otherwise, and on malformed JSON, the screen ends with result code 77.
                if (isNeed && !DebugFlags.isDebug) {
                    callbackName = callback;
                    pendingData = dataResult;
                    // Loading a javascript: URL has to happen on the main thread; if the page is
                    // not loaded yet, onPageFinished sends the answer instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (pageLoaded && !callbackSent) {
                                flushCallback();
                            }
                        }
                    });
                } else {
                    setResult(77);
                    finish();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                setResult(77);
                finish();
            }
        }

        @JavascriptInterface
        public void geturl(String url) {
            // A fixed referrer parameter is appended with &.
            url = url + "&referrer=utm_source%3DHome%26utm_medium%3Dsetting_drawer";
            Log.i("myLog", "url:" + url);
            Uri uri = null;
            try {
                uri = Uri.parse(url);

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The store app package is tried first; if starting it throws, the catch opens the
                // same address with any app that handles it.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

        }
    }

}
