/*
 * Checks that PauseAdManager places a preloaded ad into a given container only after
 * loadSecondary, and never when "remove_ads" is set.
 */
package workout.homeworkouts.workouttrainer.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import workout.homeworkouts.workouttrainer.database.Prefs;

@RunWith(RobolectricTestRunner.class)
public class PauseAdManagerTest {

    @Test
    public void preloadedAdSlidesIntoTheRestScreenOnlyWithoutRemoveAds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        PauseAdManager ads = PauseAdManager.getInstance();
        // Nothing has been preloaded yet, so the show fails and the container stays empty.
        assertFalse(ads.showPauseAd(activity, container));

        ads.loadSecondary(activity, null);
        // After loadSecondary, showPauseAd succeeds and adds exactly one child view to the
        // container.
        assertTrue(ads.showPauseAd(activity, container));
        assertEquals(1, container.getChildCount());
        ads.release(activity);

        // Once remove_ads is true, a new loadSecondary still leaves showPauseAd returning false
        // and the container untouched.
        Prefs.putBoolPref(activity, "remove_ads", true);
        FrameLayout other = new FrameLayout(activity);
        ads.loadSecondary(activity, null);
        assertFalse(ads.showPauseAd(activity, other));
        assertEquals(0, other.getChildCount());
    }
}
