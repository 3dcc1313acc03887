/*
 * Entry screen of the recipes section. It hosts a recipes fragment and shows a diet type dialog
 * once, guarded by a preference flag. It also manages a home banner and an animated app wall menu
 * item. The banner helper is created lazily by showFunnyAd and torn down by the back key or
 * onDestroy. A back press with a banner present only closes the banner. menuAnimator and the
 * animating flag are shared by startMenuAnimation and stopMenuAnimation. onResume preloads the
 * interstitial singleton that RecipesDayActivity shows, and onDestroy closes it.
 */
package com.zj.lib.recipes;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import com.zj.lib.recipes.interstitial.DayFinishedInterstitial;
import com.zj.lib.recipes.interstitial.InterstitialAdCache;
import com.zj.lib.recipes.banner.HomeBannerAd;
import com.zj.lib.recipes.diet.DietTypeDialog;
import com.zj.lib.recipes.fragment.RecipesFragment;
import com.zj.lib.recipes.config.RecipePrefs;
import com.zj.lib.recipes.utils.AdStateUtils;
import com.zj.lib.recipes.utils.AnalyticsHelper;
import com.zj.lib.recipes.util.FragmentUtils;
import com.zj.lib.recipes.utils.LogHelper;
import com.zj.lib.recipes.util.StatsHelper;

/**
 * Entry page of the recipes section.
 */
public class RecipesMainActivity extends ToolbarActivity {

  private FrameLayout adContainer;
  // data
  private boolean animating = false;
  Handler handler = new Handler();
  private Animator menuAnimator;
  MenuItem appWallItem;
  HomeBannerAd funnyAdHelper;

  /**
   * The caller is finished after the start, so it leaves the back stack.
   */
  public static void start(Activity activity) {
    activity.startActivity(new Intent(activity, RecipesMainActivity.class));
    int[] secondaryAdIds = RecipesConfig.secondaryAdIds;
    if (secondaryAdIds != null) {
      activity.overridePendingTransition(
          secondaryAdIds[0],
          secondaryAdIds[1]);
    }
    activity.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // ui
    adContainer = (FrameLayout) findViewById(R.id.ly_funny_ad);

    // fragment
    FragmentUtils.replaceFragment(getSupportFragmentManager(),
        R.id.container,
        RecipesFragment.newInstance(),
        "\u98df\u8c31\u5165\u53e3\u9875");

    // dialog
    if (RecipePrefs.getBoolean2(
        this,
        "SHOW_CHOOSE_DIET_TYPE_WHEN_FIRST_COME_IN", true)) {
      DietTypeDialog dialog = new DietTypeDialog();
      dialog.showDialog(this, null);
      RecipePrefs.putBoolean2(this,
          "SHOW_CHOOSE_DIET_TYPE_WHEN_FIRST_COME_IN", false);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.recipes_menu_main, menu);
    appWallItem = menu.findItem(R.id.action_appwall);
    if (RecipesConfig.showFunnyAd) {
      // Posting defers the work until after this method returns and the menu is in place; without
      // funny ads the app wall item is hidden instead.
      handler.post(new ActionViewInflater(this));
    } else {
      if (appWallItem != null) {
        appWallItem.setVisible(false);
      }
    }
    return true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();

    // Clearing the field after dismissing keeps a later back press from dismissing it again.
    if (funnyAdHelper != null) {
      funnyAdHelper.dismissBanner(this);
      funnyAdHelper = null;
    }

    DayFinishedInterstitial.getInstance().closeAd(this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // With a banner present, back marks it closed, removes it and consumes the key; a later
      // press leaves the screen.
      if (funnyAdHelper != null) {
        AdStateUtils.setClosed(this, true);
        funnyAdHelper.dismissBanner(this);
        funnyAdHelper = null;
        return true;
      }
      // After finishing, the key is still passed to super.
      finishWithTransition();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      finishWithTransition();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    handler.post(new ActionViewSetupRunnable(this));
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    handler.post(new ActionViewRefreshRunnable(this));
    // Preloads the shared interstitial with no dismiss callback; the day screen sets its own.
    DayFinishedInterstitial.getInstance().loadAd((Activity) this, (InterstitialAdCache.DismissCallback) null);
  }

  private void finishWithTransition() {
    AnalyticsHelper.sendEvent(this, "\u98df\u8c31\u5165\u53e3\u9875", "\u70b9\u51fb\u8fd4\u56de", "");
    StatsHelper.sendEvent(this, "\u98df\u8c31\u5165\u53e3\u9875", "\u70b9\u51fb\u8fd4\u56de");
    LogHelper.getInstance().log("\u98df\u8c31\u5165\u53e3\u9875-\u70b9\u51fb\u8fd4\u56de");
    // Goes to the host screen in RecipesConfig.intent rather than just closing.
    Intent homeIntent = RecipesConfig.intent;
    startActivity(homeIntent);
    int[] ids = RecipesConfig.primaryAdIds;
    if (ids != null) {
      overridePendingTransition(ids[0],
          ids[1]);
    }
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recipes_main;
  }

  @Override
  protected String getScreenName() {
    return "\u98df\u8c31\u5165\u53e3\u9875";
  }

  @Override
  protected void setupActionBar() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(R.string.recipes_diet_plan);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }

  final void showFunnyAd() {
    if (funnyAdHelper == null) {
      funnyAdHelper = new HomeBannerAd(this, new RecipesMainLoadCallback(this));
    }
    // Clears the closed flag that the back key sets.
    AdStateUtils.setClosed(this, false);
    funnyAdHelper.showBanner(this, adContainer);
  }

  final void stopMenuAnimation(View appWallActionView) {
    try {
      if (menuAnimator != null) {
        // Listeners are removed before end() so that ending does not notify the listener added in
        // startMenuAnimation.
        menuAnimator.removeAllListeners();
        menuAnimator.end();
        menuAnimator.cancel();
        menuAnimator = null;
      }

      // Reset even when no animator exists, so the next startMenuAnimation can run.
      animating = false;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  final void startMenuAnimation(final View appWallActionView) {
    if (appWallActionView == null) {
      return;
    }
    if (animating) {
      return;
    }
    animating = true;

    // Loaded once and bound to the first view passed; later calls reuse that target until
    // stopMenuAnimation clears it.
    if (menuAnimator == null) {
      menuAnimator = AnimatorInflater.loadAnimator(this,
          R.animator.recipes_menu_anim);
      menuAnimator.setTarget(appWallActionView);
    }

    menuAnimator.addListener(new RecipesMainAnimatorListener(this));
    if (!menuAnimator.isStarted()) {
      // Starts after a 1000 ms delay, and only if not already started.
      menuAnimator.setStartDelay(1000);
      menuAnimator.start();
    }
  }
}
