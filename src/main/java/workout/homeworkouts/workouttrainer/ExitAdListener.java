package workout.homeworkouts.workouttrainer;

import lib.ads.dialog.exit.ExitAdDialog;

/**
 * The exit ad dialog: "exit" leaves the app the way the back key does; cancel stays.
 */
class ExitAdListener implements ExitAdDialog.ExitListener {
    final MainActivity activity;

    ExitAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExit() {
        activity.finish();
        activity.exitMainFlow();
    }

    @Override
    public void onCancel() {
    }
}
