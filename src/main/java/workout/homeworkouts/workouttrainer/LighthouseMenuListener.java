package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.ads.funny.FunnyAdCallback;

/**
 * The lighthouse ad opened from the app-wall menu item was closed: it is used up.
 */
class LighthouseMenuListener extends FunnyAdCallback {
    final MainActivity activity;

    LighthouseMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.lighthouseAd = null;
    }
}
