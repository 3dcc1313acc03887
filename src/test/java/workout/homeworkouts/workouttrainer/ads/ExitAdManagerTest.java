/*
 * Tests the ExitAdManager and SplashAdManager singletons against a real Robolectric activity. The
 * managers' timing and purchase state lives in Prefs under "last_interstitial_ad_load_time" and
 * "remove_ads", which the tests read and write. Each exit-ad test calls loadAd before showAd and
 * then calls release on the shared instance. The splash test checks that a recorded show stops the
 * next one.
 */
package workout.homeworkouts.workouttrainer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import workout.homeworkouts.workouttrainer.database.Prefs;

@RunWith(RobolectricTestRunner.class)
public class ExitAdManagerTest {

    @Test
    public void exitAdShowsOnceAndReportsItsClose() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Callbacks append to one list in the order they fire, so a single string comparison
        // checks both what happened and the sequence.
        final List<String> events = new ArrayList<>();

        ExitAdManager.getInstance().loadAd(activity, new InterstitialAdController.CloseListener() {
            public void onClose() { events.add("closed"); }
        });
        // A successful load stamps a positive time under this key. The reload test below backdates
        // this same key.
        assertTrue(Prefs.getLongPref(activity, "last_interstitial_ad_load_time", 0L) > 0);

        ExitAdManager.getInstance().showAd(activity, new InterstitialAdController.ResultCallback() {
            public void onResult(boolean success) { events.add("shown " + success); }
        });
        // Idling the main looper runs the posted close callback. The expected "closed" therefore
        // lands between the two shows, and the second show on the same load reports false.
        shadowOf(Looper.getMainLooper()).idle();
        ExitAdManager.getInstance().showAd(activity, new InterstitialAdController.ResultCallback() {
            public void onResult(boolean success) { events.add("shown " + success); }
        });
        assertEquals("[shown true, closed, shown false]", events.toString());
        ExitAdManager.getInstance().release(activity);
    }

    @Test
    public void exitAdReloadedAfterItsIntervalIsStillShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] result = {false};

        ExitAdManager.getInstance().loadAd(activity, null);
        // Backdating the stamp to 1 makes the last load look long past, so the second loadAd goes
        // ahead as if its interval had elapsed.
        Prefs.putLongPref(activity, "last_interstitial_ad_load_time", 1L);
        ExitAdManager.getInstance().loadAd(activity, null);
        ExitAdManager.getInstance().showAd(activity, new InterstitialAdController.ResultCallback() {
            public void onResult(boolean success) { result[0] = success; }
        });

        // No looper idle happens before this check, so showAd must deliver its result to the
        // callback during the call itself.
        assertTrue(result[0]);
        ExitAdManager.getInstance().release(activity);
    }

    @Test
    public void removeAdsPurchaseStopsTheLoad() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Prefs.putBoolPref(activity, "remove_ads", true);
        // The flag starts true, so the assertFalse below fails both when the callback reports
        // success and when it is never called.
        final boolean[] result = {true};

        ExitAdManager.getInstance().loadAd(activity, null);
        ExitAdManager.getInstance().showAd(activity, new InterstitialAdController.ResultCallback() {
            public void onResult(boolean success) { result[0] = success; }
        });

        assertFalse(result[0]);
        // With remove_ads set, loadAd writes no load time and the key keeps its default of 0.
        assertEquals(0L, (long) Prefs.getLongPref(activity, "last_interstitial_ad_load_time", 0L));
    }

    @Test
    public void splashAdWaitsItsIntervalAfterAShow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SplashAdManager splash = SplashAdManager.getInstance();
        assertTrue(splash.shouldShowAd(activity));
        // A fresh splash manager allows a show and reports a stop time of 3500. After
        // recordShowTime, shouldShowAd turns false.
        assertEquals(3500, splash.getStopTime(activity));

        splash.recordShowTime(activity);
        assertFalse(splash.shouldShowAd(activity));
        splash.release(activity);
    }
}
