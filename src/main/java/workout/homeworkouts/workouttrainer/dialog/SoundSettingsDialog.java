/*
 * Builds an AlertDialog with four switches: a master mute switch plus voice, coach-tip and
 * countdown-clock switches. onCheckedChanged writes each change straight to preferences or the
 * sound helpers, then calls the listener's onSettingChanged. Turning mute on saves the three
 * sub-switch states and clears them; turning it off restores them. Turning any sub-switch on
 * unchecks mute, with ignoreChanges cleared so the saved states are not restored over it. onClick
 * only logs user taps.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import lib.voice.core.settings.ConnectivityChecker;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.DataManager;
import workout.homeworkouts.workouttrainer.utils.SoundManager;

public class SoundSettingsDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Preference keys for the sub-switch states saved while muted; onCheckedChanged uses the same
     * strings as literals.
     */
    private final String clockStatusKey = "CLOCK_STATUS_BEFORE_MUTE";
    private final String coachStatusKey = "COACH_STATUS_BEFORE_MUTE";
    private Context context;
    private SwitchCompat coachTipsSwitch;
    private SwitchCompat clockSwitch;
    /**
     * Package-private so SoundDialogOkListener can dismiss it.
     */
    AlertDialog dialog;
    /**
     * When true, a mute-switch change also saves or restores the sub-switches. Sub-switch handlers
     * set it false around their programmatic unmute.
     */
    private boolean ignoreChanges;
    /**
     * Read by SoundDialogDismissListener and onCheckedChanged; null means no callbacks.
     */
    SoundSettingsListener listener;
    private SwitchCompat soundSwitch;
    private SwitchCompat voiceSwitch;
    private final String voiceStatusKey = "VOICE_STATUS_BEFORE_MUTE";

    public interface SoundSettingsListener {
        void onDismiss();

        void onSettingChanged();
    }

    /**
     * True when DataManager holds at least one coach tip; otherwise the constructor hides the
     * coach-tip row.
     */
    public boolean hasAudioPacks() {
        return DataManager.getInstance(context).getCoachTips().size() != 0;
    }

    public SoundSettingsDialog(Context context) {
        ignoreChanges = true;
        this.context = context;
        ThemedAlertDialogBuilder builder = new ThemedAlertDialogBuilder(context);
        View container = LayoutInflater.from(context).inflate(R.layout.layout_dialog_sound, null);
        soundSwitch = (SwitchCompat) container.findViewById(R.id.switch_sound);
        voiceSwitch = (SwitchCompat) container.findViewById(R.id.switch_voice);
        coachTipsSwitch = (SwitchCompat) container.findViewById(R.id.switch_coach_tips);
        clockSwitch = (SwitchCompat) container.findViewById(R.id.switch_clock_sound);
        LinearLayout coachTipLayout = (LinearLayout) container.findViewById(R.id.ly_coach_tip);
        if (!hasAudioPacks()) {
            coachTipLayout.setVisibility(View.GONE);
        }
        // The master switch is checked while sound is muted, so its checked state means muted.
        boolean isSoundOn = ConnectivityChecker.isMuted(context);
        boolean isVoiceEnabled = !ConnectivityChecker.getInstance().isVoiceMuted(context.getApplicationContext());
        boolean isCoachEnabled = Prefs.getBoolPref(context, "enable_coach_tip_v16", true);
        boolean isClockEnabled = Prefs.isCountdownSoundOn(context);
        // Initial states are set before any listener is attached, so they trigger neither
        // onCheckedChanged nor onClick.
        soundSwitch.setChecked(isSoundOn);
        voiceSwitch.setChecked(isVoiceEnabled);
        coachTipsSwitch.setChecked(isCoachEnabled);
        clockSwitch.setChecked(isClockEnabled);
        soundSwitch.setOnClickListener(this);
        voiceSwitch.setOnClickListener(this);
        coachTipsSwitch.setOnClickListener(this);
        clockSwitch.setOnClickListener(this);
        soundSwitch.setOnCheckedChangeListener(this);
        voiceSwitch.setOnCheckedChangeListener(this);
        coachTipsSwitch.setOnCheckedChangeListener(this);
        clockSwitch.setOnCheckedChangeListener(this);
        builder.setView(container);
        builder.setPositiveButton(R.string.OK, new SoundDialogOkListener(this));
        builder.setOnDismissListener(new SoundDialogDismissListener(this));
        dialog = builder.create();
    }

    public void show() {
        try {
            // The analytics event is logged on every call, even when the dialog was already
            // showing.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            AnalyticsUtils.logEvent(context, "声音弹窗", "显示");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isEnabled) {
        int viewId = buttonView.getId();
        if (viewId == R.id.switch_sound) {
            ConnectivityChecker.setMuted(context, isEnabled);
            SoundManager.getInstance(context).setMuted(isEnabled);
            // Example: muting with voice, coach and clock all on saves true under each key, then
            // clears the three switches. Each cleared switch re-enters this method with false and
            // writes its own setting, so onSettingChanged fires four times in total.
            if (ignoreChanges) {
                if (isEnabled) {
                    Prefs.putBoolPref(context, "VOICE_STATUS_BEFORE_MUTE", voiceSwitch.isChecked());
                    Prefs.putBoolPref(context, "COACH_STATUS_BEFORE_MUTE", coachTipsSwitch.isChecked());
                    Prefs.putBoolPref(context, "CLOCK_STATUS_BEFORE_MUTE", clockSwitch.isChecked());
                    voiceSwitch.setChecked(false);
                    coachTipsSwitch.setChecked(false);
                    clockSwitch.setChecked(false);
                } else {
                    // Each saved state defaults to the switch's current value when nothing was
                    // saved, which leaves that switch unchanged.
                    boolean isVoiceEnabled = workout.homeworkouts.workouttrainer.database.Prefs.getBoolPref(context, "VOICE_STATUS_BEFORE_MUTE", voiceSwitch.isChecked());
                    boolean isCoachEnabled = workout.homeworkouts.workouttrainer.database.Prefs.getBoolPref(context, "COACH_STATUS_BEFORE_MUTE", coachTipsSwitch.isChecked());
                    boolean isClockEnabled = workout.homeworkouts.workouttrainer.database.Prefs.getBoolPref(context, "CLOCK_STATUS_BEFORE_MUTE", clockSwitch.isChecked());
                    voiceSwitch.setChecked(isVoiceEnabled);
                    coachTipsSwitch.setChecked(isCoachEnabled);
                    clockSwitch.setChecked(isClockEnabled);
                }
            }
            // Sets the flag back after a sub-switch's programmatic unmute, so the next user toggle
            // of mute cascades again.
            ignoreChanges = true;
        } else if (viewId == R.id.switch_voice) {
            // Turning a sub-switch on unmutes. The flag is cleared first so the mute branch does
            // not restore older states over this choice. Turning a sub-switch off leaves mute
            // alone.
            if (isEnabled) {
                ignoreChanges = false;
                soundSwitch.setChecked(false);
                ignoreChanges = true;
            }
            // Only marks the voice setting as changed through ConnectivityChecker; the new switch
            // value is not passed.
            ConnectivityChecker.getInstance().setVoiceChanged(context.getApplicationContext(), true);
        } else if (viewId == R.id.switch_coach_tips) {
            if (isEnabled) {
                ignoreChanges = false;
                soundSwitch.setChecked(false);
                ignoreChanges = true;
            }
            workout.homeworkouts.workouttrainer.database.Prefs.putBoolPref(context, "enable_coach_tip_v16", isEnabled);
        } else if (viewId == R.id.switch_clock_sound) {
            if (isEnabled) {
                ignoreChanges = false;
                soundSwitch.setChecked(false);
                ignoreChanges = true;
            }
            workout.homeworkouts.workouttrainer.database.Prefs.setCountdownSound(context, isEnabled);
        }
        // Runs after every branch, including nested calls caused by programmatic setChecked.
        if (listener != null) {
            listener.onSettingChanged();
        }
    }

    @Override
    public void onClick(View v) {
        String action;
        // Programmatic setChecked does not fire click listeners, so only user taps are logged,
        // with the state after the toggle.
        SwitchCompat sbView = (SwitchCompat) v;
        int viewId = v.getId();
        boolean isEnabled = sbView.isChecked();
        if (viewId == R.id.switch_sound) {
            action = "声音弹窗";
            AnalyticsUtils.logEvent(context, action, "sound-" + isEnabled);
        } else if (viewId == R.id.switch_coach_tips) {
            action = "声音弹窗";
            AnalyticsUtils.logEvent(context, action, "coach-" + isEnabled);
        } else if (viewId == R.id.switch_voice) {
            action = "声音弹窗";
            AnalyticsUtils.logEvent(context, action, "voice-" + isEnabled);
        } else if (viewId == R.id.switch_clock_sound) {
            action = "声音弹窗";
            AnalyticsUtils.logEvent(context, action, "clock-" + isEnabled);
        }
    }
}
