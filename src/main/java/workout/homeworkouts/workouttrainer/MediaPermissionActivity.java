/*
 * Base activity that routes permission results to a PermissionCallback when one is held, marking
 * the first permission request as done; without a callback, the results go to the superclass.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.permission.PermissionCallback;

public abstract class MediaPermissionActivity extends ToolbarActivity {
    private PermissionCallback permissionCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = this.permissionCallback;
        if (callback != null) {
            // Written only on the callback path, so the flag stays unchanged when no callback is
            // held.
            Prefs.putBoolPref(this, "first_time_ask_permission", false);
            callback.onPermissionResult(requestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
