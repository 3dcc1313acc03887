package workout.homeworkouts.workouttrainer.permission;

/**
 * Told the answer to a runtime permission request.
 */
public interface PermissionCallback {
    void onPermissionResult(int requestCode, String[] permissions, int[] grantResults);
}
