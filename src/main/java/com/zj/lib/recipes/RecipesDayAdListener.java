/*
 * Native ad listener for RecipesDayActivity that reacts only to a loaded view, while clicks and
 * load failures are ignored.
 */
package com.zj.lib.recipes;

import android.content.Context;
import android.view.View;

class RecipesDayAdListener implements lib.ads.base.core.listener.NativeAdListener {
    final RecipesDayActivity activity;

    RecipesDayAdListener(RecipesDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClicked(Context context) {}

    @Override
    public void onAdViewLoaded(Context context, View view) {
        // Clearing contentLayout first means a later load replaces the previous ad view instead of
        // stacking beside it; a null view or container skips everything.
        if (view != null && this.activity.contentLayout != null) {
            this.activity.contentLayout.removeAllViews();
            this.activity.contentLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            this.activity.contentLayout.addView(view);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, lib.ads.core.model.AdError error) {}
}
