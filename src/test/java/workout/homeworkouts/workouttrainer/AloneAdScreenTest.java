/*
 * Robolectric tests of the promotion screen. One builds the activity and checks the address its
 * WebView was given during setup. The other marks that page as loaded, calls the JavaScript bridge
 * from a separate thread, and checks that the reply reaches the WebView only after the main looper
 * runs.
 */
package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AloneAdScreenTest {

    /** The promotion page is asked over HTTPS for the app list in the user's language, for this app. */
    @Test
    public void pageLoadsWithLanguageAndPackage() {
        AloneAdActivity page = Robolectric.buildActivity(AloneAdActivity.class).setup().get();
        // The shadow records the last address passed to the WebView, so no network is used. Only
        // the prefix and suffix are matched, and the text between them is left unchecked.
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://promo.example/app/list.html?id=1&lang=en_"));
        assertTrue(url, url.endsWith("&pkg=workout.homeworkouts.workouttrainer"));
    }

    /** The page asks for permissions on the bridge's own thread; the answer reaches it from the UI thread. */
    @Test
    public void permissionAnswerIsSentToTheLoadedPageFromTheUiThread() throws Exception {
        AloneAdActivity page = Robolectric.buildActivity(AloneAdActivity.class).setup().get();
        WebView webView = page.findViewById(R.id.webView);
        ShadowWebView web = Shadows.shadowOf(webView);
        String pageUrl = web.getLastLoadedUrl();
        // The shadow WebView never loads anything, so the test calls onPageFinished itself to put
        // the page in its loaded state before using the bridge.
        web.getWebViewClient().onPageFinished(webView, pageUrl);
        AloneAdActivity.JsBridge bridge = (AloneAdActivity.JsBridge) web.getJavascriptInterface("opreation");

        Thread js = new Thread(() -> bridge.getandroid("onPermissions",
                "{\"camera\":[\"Camera\",\"\",\"android.permission.CAMERA\"]}"));
        js.start();
        // join makes the bridge call finish first. The address is still the page address
        // afterwards, so the reply was not loaded on the calling thread.
        js.join();
        assertEquals(pageUrl, web.getLastLoadedUrl());

        // Running the main looper delivers the reply, which arrives as a javascript: address
        // naming the callback that was passed to getandroid.
        ShadowLooper.idleMainLooper();
        assertEquals("javascript:onPermissions({\"camera\":\"true\"})", web.getLastLoadedUrl());
    }
}
