package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class AloneAdScreenTest {

    /** The promotion page asks for the app list in the user's language, for this app. */
    @Test
    public void pageLoadsWithLanguageAndPackage() {
        AloneAdActivity page = Robolectric.buildActivity(AloneAdActivity.class).setup().get();
        String url = Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://promo.example/app/list.html?id=1&lang=en_"));
        assertTrue(url, url.endsWith("&pkg=workout.homeworkouts.workouttrainer"));
    }
}
