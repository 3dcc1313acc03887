/*
 * Puts a loaded banner view into the activity's ad container, replacing any earlier one; load
 * failures and clicks are ignored.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Context;
import android.view.View;

import lib.ads.core.model.AdError;
import lib.ads.base.core.listener.NativeAdListener;

/**
 * Puts the loaded banner into the screen's ad_layout container.
 */
class BannerAdListener implements NativeAdListener {
    final BaseActivity activity;

    BannerAdListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdViewLoaded(Context context, View view) {
        // A null view or a missing container is skipped without error.
        if (view != null && activity.adContainer != null) {
            // Clearing first keeps at most one banner in the container when a new one loads.
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(view);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError error) {
    }

    @Override
    public void onAdClicked(Context context) {
    }
}
