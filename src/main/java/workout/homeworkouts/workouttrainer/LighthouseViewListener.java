package workout.homeworkouts.workouttrainer;

import android.view.View;

import workout.homeworkouts.workouttrainer.ads.funny.FunnyAdLoader;
import workout.homeworkouts.workouttrainer.utils.ViewUtils;

/**
 * A tap on the animated bulb does what the app-wall menu item does: loads the lighthouse ad.
 */
class LighthouseViewListener implements View.OnClickListener {
    final MainActivity activity;

    LighthouseViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewUtils.setWindowed(activity, false);
        if (activity.lighthouseAd == null) {
            activity.lighthouseAd = new FunnyAdLoader(activity, new LighthouseMenuListener(activity));
        }
        activity.lighthouseAd.loadAd(activity, activity.adContainer2);
    }
}
