/*
 * Receives native ad events for FunnyAdLoader. A loaded view is added to the loader's FunnyAdView,
 * and the elapsed load time is sent as an analytics event. Failures are only logged and clicks are
 * ignored.
 */
package workout.homeworkouts.workouttrainer.ads.funny;

import android.content.Context;
import android.util.Log;
import android.view.View;

import lib.ads.core.model.AdError;
import lib.ads.base.core.listener.NativeAdListener;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

class FunnyViewListener implements NativeAdListener {
    final FunnyAdLoader owner;

    FunnyViewListener(FunnyAdLoader loader) {
        this.owner = loader;
    }

    @Override
    public void onAdViewLoaded(Context context, View view) {
        // The FunnyAdView may have been closed and cleared before the ad arrived; the view is then
        // dropped, but the timing is still logged.
        if (owner.ad != null) {
            owner.ad.addAdView(view);
        }
        // The value is milliseconds since the loader was built, e.g. "Result-1250" for 1.25 s.
        AnalyticsUtils.logEvent(context, "funny Ad 加载时间", "Result-" + (System.currentTimeMillis() - owner.loadStartTime));
    }

    @Override
    public void onAdLoadFailed(Context context, AdError errorMessage) {
        Log.e("ad_log", errorMessage.toString());
    }

    @Override
    public void onAdClicked(Context context) {

    }
}
