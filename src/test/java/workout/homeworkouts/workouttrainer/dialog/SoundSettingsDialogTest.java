/*
 * Drives SoundSettingsDialog on a real activity and checks how the mute switch turns the coach-tip
 * and clock switches off and back on. The test also checks that the voice switch is stored in
 * Prefs and read back by a newly opened dialog.
 */
package workout.homeworkouts.workouttrainer.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.voice.core.settings.ConnectivityChecker;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingsDialogTest {

    @Test
    public void muteTurnsTheOtherSoundsOffAndUnmuteBringsBackWhatWasOn() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Countdown sound is turned off before opening, and the clock switch then starts
        // unchecked. This shows the switch reads that preference.
        Prefs.setCountdownSound(activity, false);
        SoundSettingsDialog dialog = new SoundSettingsDialog(activity);
        dialog.show();
        SwitchCompat mute = dialog.dialog.findViewById(R.id.switch_sound);
        SwitchCompat coach = dialog.dialog.findViewById(R.id.switch_coach_tips);
        SwitchCompat clock = dialog.dialog.findViewById(R.id.switch_clock_sound);
        assertTrue(coach.isChecked());
        assertFalse(clock.isChecked());

        // Muting sets the ConnectivityChecker mute flag, unchecks the coach switch and writes
        // false to enable_coach_tip_v16.
        mute.performClick();
        assertTrue(ConnectivityChecker.isMuted(activity));
        assertFalse(coach.isChecked());
        assertFalse(Prefs.getBoolPref(activity, "enable_coach_tip_v16", true));

        // Unmuting restores the coach switch because it was on before the mute. The clock switch
        // stays off because it was already off.
        mute.performClick();
        assertTrue(coach.isChecked());
        assertTrue(Prefs.getBoolPref(activity, "enable_coach_tip_v16", false));
        assertFalse(clock.isChecked());

        ((SwitchCompat) dialog.dialog.findViewById(R.id.switch_voice)).performClick();
        // A fresh dialog shows the voice switch unchecked after one click on it, so the toggle was
        // persisted rather than held only in the first dialog.
        SoundSettingsDialog reopened = new SoundSettingsDialog(activity);
        reopened.show();
        assertFalse(((SwitchCompat) reopened.dialog.findViewById(R.id.switch_voice)).isChecked());
    }
}
