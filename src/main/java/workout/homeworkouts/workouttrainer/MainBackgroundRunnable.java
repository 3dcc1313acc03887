package workout.homeworkouts.workouttrainer;

/**
 * Reloads the user data and the meal plan off the main thread.
 */
class MainBackgroundRunnable implements Runnable {
    final MainActivity activity;

    MainBackgroundRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            activity.reloadData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
