package workout.homeworkouts.workouttrainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ListView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.ExerciseProgress;

@RunWith(RobolectricTestRunner.class)
public class SettingScreenTest {

    private static int rowOf(SettingActivity settings, ListView list, int titleId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ExerciseProgress && settings.getString(titleId).equals(((ExerciseProgress) item).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    /** "Remove ads" with no store on the device: the purchase fails, the failure dialog shows and ads stay. */
    @Test
    public void removeAdsWithoutStoreStaysUnpaid() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView list = settings.findViewById(R.id.setting_list);
        int row = rowOf(settings, list, R.string.remove_ad);
        list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(true, dialog != null && dialog.isShowing());
        assertFalse(Prefs.getBoolPref(settings, "remove_ads", false));
    }

    /** Drawer "Settings" opens the settings list; a tap on "Keep the screen on" turns it off and stores it. */
    @Test
    public void drawerOpensSettingsAndKeepScreenOnToggles() {
        MainActivity main = AppStartTest.startApp();
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu()
                .performIdentifierAction(R.id.drawer_action_settings, 0);
        Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(true, main.isFinishing());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        ListView list = settings.findViewById(R.id.setting_list);
        int row = rowOf(settings, list, R.string.screen_on);
        list.performItemClick(null, row, row);
        assertFalse(Prefs.getBoolPref(settings, "keep_screen_on", true));
    }
}
