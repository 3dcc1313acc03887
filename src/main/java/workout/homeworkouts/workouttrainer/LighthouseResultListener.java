package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.ads.funny.FunnyAdCallback;

/**
 * The lighthouse ad opened from a promotion result was closed: it is used up.
 */
class LighthouseResultListener extends FunnyAdCallback {
    final MainActivity activity;

    LighthouseResultListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.lighthouseAd = null;
    }
}
