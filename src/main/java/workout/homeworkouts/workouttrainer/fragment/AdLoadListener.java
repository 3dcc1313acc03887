/*
 * Receives native ad callbacks for a BaseAdFragment and, when an ad view arrives, makes it the
 * only child of the fragment's adLayout. Clicks and load failures do nothing here.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.content.Context;
import android.view.View;

import lib.ads.core.model.AdError;
import lib.ads.base.core.listener.NativeAdListener;

/**
 * 广告加载监听器
 */

class AdLoadListener implements NativeAdListener {



    final BaseAdFragment owner;
    AdLoadListener(BaseAdFragment baseAdFragment) {
        owner = baseAdFragment;
    }

    @Override
    public void onAdClicked(Context context) {
    }

    @Override
    public void onAdViewLoaded(Context context, View adView) {
        if (adView != null) {
            owner.adLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps a repeated load from stacking several ad views in the layout.
            owner.adLayout.removeAllViews();
            owner.adLayout.addView(adView);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdError error) {
    }
}
