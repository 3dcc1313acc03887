/*
 * Handles the banner's close event by calling DisplayUtils.setWindowed on the activity, then
 * dismissing the banner through funnyAdHelper and dropping the helper.
 */
package com.zj.lib.recipes;

import com.zj.lib.recipes.banner.BannerCallback;
import com.zj.lib.recipes.util.DisplayUtils;

class RecipesMainLoadCallback extends BannerCallback {
    final RecipesMainActivity activity;

    RecipesMainLoadCallback(RecipesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        DisplayUtils.setWindowed(this.activity, true);
        if (this.activity.funnyAdHelper != null) {
            this.activity.funnyAdHelper.dismissBanner(this.activity);
            // Nulling the helper makes a second close skip the dismiss step.
            this.activity.funnyAdHelper = null;
        }
    }
}
