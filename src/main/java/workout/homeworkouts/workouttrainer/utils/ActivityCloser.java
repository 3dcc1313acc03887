/*
 * A single shared object that holds the current main and settings activities and finishes both on
 * request, settings first, clearing each reference afterwards so a second call does nothing.
 */
package workout.homeworkouts.workouttrainer.utils;

import workout.homeworkouts.workouttrainer.MainActivity;
import workout.homeworkouts.workouttrainer.SettingActivity;

public class ActivityCloser {
    public static ActivityCloser instance;
    public MainActivity mainActivity;
    public SettingActivity settingActivity;

    public static synchronized ActivityCloser getInstance() {
        if (instance==null) {
            instance = new ActivityCloser();
        }
        return instance;
    }

    /**
     * If finishing the settings activity throws, the catch below also skips the main-activity
     * branch, and that reference stays set.
     */
    public void finishActivities() {
        try {
            if (settingActivity!=null) {
                settingActivity.finish();
                settingActivity = null;
            }
            if (mainActivity!=null) {
                // shuttingDown is set before finish so MainActivity can see the finish came from
                // here.
                mainActivity.shuttingDown = true;
                mainActivity.finish();
                mainActivity = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
