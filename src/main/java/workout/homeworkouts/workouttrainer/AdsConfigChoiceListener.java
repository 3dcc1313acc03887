/*
 * Handles each tick or untick in a multi-choice debug dialog for ad settings. It records the new
 * state, rebuilds a bracketed list of the ticked item names, and stores it in the AdConfig field
 * chosen by configKey. It then refreshes the debug list, rebuilds the recipe ad lists for
 * RecipesConfig and asks PauseAdManager to load again.
 */
package workout.homeworkouts.workouttrainer;

import android.content.DialogInterface;

import com.zj.lib.recipes.RecipesConfig;

import app.ads.loader.AdRequests;
import lib.ads.base.core.NativeAdList;
import workout.homeworkouts.workouttrainer.ads.PauseAdManager;
import workout.homeworkouts.workouttrainer.utils.AdConfig;

class AdsConfigChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final DebugActivity activity;
    /**
     * Written in place on every click, so it must be at least as long as items, because the loop
     * indexes both up to items.length.
     */
    final boolean[] checked;
    final String[] items;
    final String configKey;

    AdsConfigChoiceListener(final DebugActivity activity, final boolean[] checked, final String[] items, final String configKey) {
        this.activity = activity;
        this.checked = checked;
        this.items = items;
        this.configKey = configKey;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which, final boolean checked1) {
        this.checked[which] = checked1;
        final StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < this.items.length; ++i) {
            if (this.checked[i]) {
                builder.append(this.items[i]).append(",");
            }
        }
        // Drops the trailing comma: with items a, b, c and a and c ticked, "[a,c," becomes "[a,c"
        // and then "[a,c]"; with none ticked the result is "[]".
        if (builder.length() >= 1 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        builder.append("]");
        // Any other key changes no AdConfig field but still runs the refresh and reload steps
        // below.
        if (this.configKey.equals("CardAds Config")) {
            AdConfig.cardAdsConfig = builder.toString();
        } else if (this.configKey.equals("BannerAds Config")) {
            AdConfig.bannerAdsConfig = builder.toString();
        } else if (this.configKey.equals("InterstitialAds Config")) {
            AdConfig.interstitialAdsConfig = builder.toString();
        }
        this.activity.refreshList();
        final NativeAdList finishNativeAdList = new NativeAdList();
        finishNativeAdList.addAll(AdRequests.recipeNativeAds(this.activity, 0, AdConfig.getCardAdsConfig()));
        final NativeAdList onAdClickCallback = new NativeAdList();
        onAdClickCallback.addAll(AdRequests.recipeNativeAds(this.activity, R.layout.recipes_layout_ad_day, AdConfig.getCardAdsConfig()));
        final NativeAdList onShowCallback = new NativeAdList();
        onShowCallback.addAll(AdRequests.recipeIndexAds(this.activity, AdConfig.getInterstitialAdsConfig()));
        RecipesConfig.onFinishCallback = finishNativeAdList;
        RecipesConfig.onAdClickCallback = onAdClickCallback;
        RecipesConfig.onShowCallback = onShowCallback;
        PauseAdManager.getInstance().loadSecondary(this.activity, null);
    }
}
