package workout.homeworkouts.workouttrainer;

/**
 * Runs off the main thread when the promotion page opens, then has the page's handler start the
 * effects.
 */
class ConfigLoader implements Runnable {
    final AloneAdActivity activity;

    ConfigLoader(AloneAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mHandler.sendEmptyMessage(0);
    }
}
