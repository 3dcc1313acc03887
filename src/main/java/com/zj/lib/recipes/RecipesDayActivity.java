/*
 * Shows one day's meals, read as JSON from the launching Intent, and lets the user mark the day
 * finished with a floating button. onCreate rebuilds a ChallengeDay from the extras and remembers
 * whether it was already completed. It then builds the content layout, binds views, creates the
 * adapter and fills the list, in that order. Leaving goes through the shared interstitial, and
 * onBackClicked returns the day position only when the completion state changed. A delayed
 * runnable and a dialog are shared by showFinishedDialog, onPause and dismissDialog.
 */
package com.zj.lib.recipes;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lib.ads.base.core.NativeAdList;
import vendor.ad.core.nativead.loader.NativeAdLoader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.zj.lib.recipes.adapter.RecipesDayAdapter;
import com.zj.lib.recipes.interstitial.DayFinishedInterstitial;
import com.zj.lib.recipes.challenge.ChallengeDay;
import com.zj.lib.recipes.utils.AnalyticsHelper;
import com.zj.lib.recipes.utils.LogHelper;
import com.zj.lib.recipes.util.StatsHelper;
import com.zj.lib.recipes.view.NoInternetConnectionView;

import java.util.List;

/**
 * Shows the meals of one {@link ChallengeDay}; the day can be marked as finished.
 */
public class RecipesDayActivity extends ToolbarActivity {

  /**
   * Vertical container built in code and handed to the adapter; it is not part of the inflated
   * layout.
   */
  LinearLayout contentLayout;
  private SwipeRefreshLayout swipeRefresh;
  private FloatingActionButton fabFinished;
  private RecyclerView recyclerView;
  private NoInternetConnectionView emptyView;
  private RecipesDayAdapter adapter;
  /**
   * Created only when meals exist and funny ads are enabled, so onDestroy checks for null.
   */
  private NativeAdLoader adLoader;
  // data
  int dayPosition = 0;
  ChallengeDay plan;
  /**
   * Completion state at launch; onBackClicked compares the current state against it to pick the
   * result code.
   */
  private boolean initiallyChecked = false;
  Handler handler = new Handler();
  /**
   * Scheduled by showFinishedDialog and cancelled by onPause and by the next showFinishedDialog
   * call.
   */
  Runnable dismissRunnable = new DayLoadRunnable(this);
  AlertDialog dialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A missing extra reads as 0, so a launch without a position still builds day 0; only an
    // explicit negative position skips building the plan.
    if (getIntent() != null && getIntent().getIntExtra("extra_day_position", 0) >= 0) {
      dayPosition = getIntent().getIntExtra("extra_day_position", 0);
      String title = getIntent().getStringExtra("extra_title");

      Gson gson = new Gson();
      // Raw List whose element type comes from the TypeToken at run time; Gson returns null for a
      // null string, which updateView treats as no meals.
      List mealList = gson.fromJson(getIntent().getStringExtra("extra_meals"),
          new DayListTypeToken(this).getType());
      plan =
          new ChallengeDay(getIntent().getStringExtra("extra_plan_id"), title, mealList);
      initiallyChecked = plan.isCompleted(this);
      if (getSupportActionBar() != null) {
        // The action bar exists here because super.onCreate in ToolbarActivity already installed
        // the toolbar.
        getSupportActionBar().setTitle(title);
      }
    }
    // The interstitial is a singleton, so this replaces any dismiss callback set earlier.
    DayFinishedInterstitial.getInstance()
        .setDismissCallback(new DayCallback(this));

    // Order matters: the adapter needs contentLayout, and setupViews needs both the bound views
    // and the adapter.
    initContentLayout();
    bindViews();
    initAdapter();
    setupViews();
  }

  private void initAdapter() {
    adapter = new RecipesDayAdapter(this, contentLayout);
  }

  private void initContentLayout() {
    contentLayout = new LinearLayout(this);
    contentLayout.setOrientation(LinearLayout.VERTICAL);
    contentLayout.setLayoutParams(
        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT));
  }

  private void setupViews() {
    // fab
    fabFinished.setVisibility(View.INVISIBLE);
    updateFabTint(plan.isCompleted(this));
    fabFinished.setOnClickListener(new FabClickListener(this));

    // empty view
    emptyView.setVisibility(View.GONE);

    // swipe refresh
    swipeRefresh.setColorSchemeResources(R.color.recipes_refresh_indicator_color);
    swipeRefresh.setOnRefreshListener(new RecipesDayRefreshListener(this));

    // recyclerView
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // The three dimensions become left, right and vertical spacing; ItemSpacingDecoration decides
    // which rows get them.
    recyclerView.addItemDecoration(new ItemSpacingDecoration(getResources().getDimensionPixelSize(
        R.dimen.recipes_day_item_left_spacing),
        getResources().getDimensionPixelSize(R.dimen.recipes_day_item_right_spacing),
        getResources().getDimensionPixelSize(R.dimen.recipes_day_item_vertical_spacing)));
    recyclerView.setAdapter(adapter);

    // The spinner is turned on and then at once turned off and disabled by updateView, because the
    // data comes from the Intent.
    swipeRefresh.setRefreshing(true);
    updateView();
  }

  /**
   * When meals are null the list stays empty and the button hidden, but the spinner is still
   * stopped and the list shown.
   */
  final void updateView() {
    if (plan.getMeals() != null) {
      adapter.setItems(plan.getMeals());
      fabFinished.setVisibility(View.VISIBLE);

      // Each call builds a new loader and overwrites adLoader; onDestroy destroys only the latest
      // one.
      if (RecipesConfig.showFunnyAd) {
        NativeAdList funnyAdList = new NativeAdList(new RecipesDayAdListener(this));
        funnyAdList.addAll(RecipesConfig.onAdClickCallback);
        adLoader = new NativeAdLoader(this, funnyAdList);
      }
    }

    swipeRefresh.setEnabled(false);
    swipeRefresh.setRefreshing(false);
    emptyView.setVisibility(View.GONE);
    recyclerView.setVisibility(View.VISIBLE);
  }

  @Override
  protected void onDestroy() {
    if (adLoader != null) {
      adLoader.destroy(this);
    }
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed and does not finish by itself; leaving goes through the interstitial in
    // confirmExit.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      confirmExit();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar up arrow takes the same path as the back key.
    if (id == android.R.id.home) {
      confirmExit();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Cancels a pending dismissRunnable and closes the dialog so that neither outlives the paused
    // screen.
    handler.removeCallbacks(dismissRunnable);
    dismissDialog();
  }

  private void confirmExit() {
    DayFinishedInterstitial.getInstance()
        .showAd(this, new RecipesDayLoadCallback(this));
  }

  // ui
  final void showFinishedDialog() {
    // Clears any earlier timer and dialog first, so at most one of each exists at a time.
    handler.removeCallbacks(dismissRunnable);
    dismissDialog();
    AlertDialog.Builder builder =
        new AlertDialog.Builder(this, R.style.recipes_alert_dialog_theme);

    final View finishedLayout = getLayoutInflater()
        .inflate(R.layout.recipes_dialog_day_finished, null);
    builder.setView(finishedLayout);

    dialog = builder.create();
    dialog.show();
    dialog.setOnDismissListener(new RecipesDayDismissListener(this));
    // Runs dismissRunnable 2000 ms later unless onPause or another call cancels it first.
    handler.postDelayed(dismissRunnable, 2000);
  }

  // ui
  final void updateFabTint(boolean finished) {
    if (finished) {
      fabFinished.setBackgroundTintList(
          ColorStateList.valueOf(getResources().getColor(R.color.recipes_day_fab_checked)));
    } else {
      fabFinished.setBackgroundTintList(ColorStateList.valueOf(
          getResources().getColor(R.color.recipes_day_fab_unchecked)));
    }
  }

  final void onBackClicked() {
    AnalyticsHelper.sendEvent(this, "\u98df\u8c31Day\u8be6\u60c5\u9875", "\u70b9\u51fb\u8fd4\u56de", "");
    StatsHelper.sendEvent(this, "\u98df\u8c31Day\u8be6\u60c5\u9875", "\u70b9\u51fb\u8fd4\u56de");
    LogHelper.getInstance().log("\u98df\u8c31Day\u8be6\u60c5\u9875-\u70b9\u51fb\u8fd4\u56de");
    // Example: opened unfinished and now completed gives RESULT_OK with extra_day_position;
    // toggled twice back to the start gives RESULT_CANCELED.
    if (initiallyChecked != plan.isCompleted(RecipesDayActivity.this)) {
      Intent resultIntent = new Intent();
      resultIntent.putExtra("extra_day_position", dayPosition);
      setResult(RESULT_OK, resultIntent);
    } else {
      setResult(RESULT_CANCELED);
    }
    finish();
    // Entries 0 and 1 become the enter and exit animations, so the array needs at least two items;
    // null keeps the default transition.
    int[] ids = RecipesConfig.primaryAdIds;
    if (ids != null) {
      overridePendingTransition(ids[0], ids[1]);
    }
  }

  final void dismissDialog() {
    // Any exception from isShowing or dismiss is caught and printed, so onPause and
    // showFinishedDialog keep going.
    try {
      if (dialog != null && dialog.isShowing()) {
        dialog.dismiss();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void bindViews() {
    // The ids belong to the layout that ToolbarActivity set, so this must run after
    // super.onCreate.
    fabFinished = (FloatingActionButton) findViewById(R.id.fab_finished);
    swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    emptyView = (NoInternetConnectionView) findViewById(R.id.emptyView);
  }

  /**
   * Sets side and top insets for each row from its view type and the type of the row above it.
   */
  private static class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int leftSpacing;
    private final int rightSpacing;
    private final int topSpacing;

    ItemSpacingDecoration(int leftSpacing, int rightSpacing, int topSpacing) {
      this.leftSpacing = leftSpacing;
      this.rightSpacing = rightSpacing;
      this.topSpacing = topSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int itemPosition = parent.getChildLayoutPosition(view);
      int itemViewType = parent.getAdapter().getItemViewType(itemPosition);
      outRect.left = leftSpacing;
      outRect.right = rightSpacing;

      // view type 3 is the ad row, view type 2 the header row
      if (itemViewType == 3) {
        outRect.top = 0;
        outRect.bottom = 0;
        outRect.left = 0;
        outRect.right = 0;
      } else if (itemViewType == 2) {
        outRect.top = 0;
      } else {
        // Position 0 has no row above it, so it gets topSpacing when it is neither header nor ad.
        int lastPosition = itemPosition - 1;
        if (lastPosition >= 0
            && parent.getAdapter().getItemViewType(lastPosition)
            == 3) {
          outRect.top = 0;
        } else {
          outRect.top = topSpacing;
        }
      }
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recipes_day;
  }

  @Override
  protected String getScreenName() {
    // Used by ToolbarActivity for lifecycle log lines.
    return "\u98df\u8c31Day\u8be6\u60c5\u9875";
  }

  @Override
  protected void setupActionBar() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }
}
