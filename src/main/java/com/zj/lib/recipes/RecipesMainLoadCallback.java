package com.zj.lib.recipes;

import com.zj.lib.recipes.banner.BannerLoadCallback;
import com.zj.lib.recipes.util.DisplayUtils;

class RecipesMainLoadCallback extends BannerLoadCallback {
    final RecipesMainActivity activity;

    RecipesMainLoadCallback(RecipesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataReady() {
        DisplayUtils.setFullScreen(this.activity, true);
        // The helper is cleared after use, so each helper instance shows its ad at most once.
        if (this.activity.funnyAdHelper != null) {
            this.activity.funnyAdHelper.showAd(this.activity);
            this.activity.funnyAdHelper = null;
        }
    }
}
