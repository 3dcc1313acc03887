/*
 * Puts a loaded native ad view into the list row at a fixed adapter position, if that row is a
 * ContainerItem holding a LinearLayout. The position is fixed at construction, so it refers to
 * whatever item sits there when the ad arrives. Load failures are only logged.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import workout.homeworkouts.workouttrainer.model.ContainerItem;
import workout.homeworkouts.workouttrainer.model.ListItem;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

import lib.ads.core.model.AdError;
import lib.ads.base.core.listener.NativeAdListener;

/**
 * 广告加载监听器，把广告放入列表指定位置的容器
 */

class AdPlacementListener implements NativeAdListener {


    final WorkoutTabFragment host;
    final int position;
    AdPlacementListener(WorkoutTabFragment c, int p) {
        host = c;
        position = p;
    }

    @Override
    public void onAdClicked(Context context) {
    }

    @Override
    public void onAdViewLoaded(Context context, View adView) {
        if (adView != null) {
            // An out-of-range position or a null adapter throws here. The exception goes to
            // CrashReporter and the ad is dropped.
            try {
                ListItem item = host.adapter.getItems().get(position);
                if(item instanceof ContainerItem){
                    LinearLayout adLayout = ((ContainerItem) item).getContainer();

                    if(adLayout != null){
                        // Clearing first leaves the container holding only the newest ad.
                        adLayout.removeAllViews();
                        adLayout.addView(adView);
                    }
                }

            } catch (Exception e) {
                CrashReporter.getInstance().logException(e);

            }

        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError error) {
        Log.e("ads", "onAdLoadFailed=" + error.toString());
    }
}
