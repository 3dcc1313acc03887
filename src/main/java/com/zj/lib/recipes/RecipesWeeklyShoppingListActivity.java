/*
 * Shows the weekly shopping lists as scrollable tabs over a ViewPager. bindViews shows a progress
 * view and starts a worker thread that reads the lists. The result comes back on the UI thread,
 * where the progress view is hidden and showTabs runs. WeeklyTabListener saves the selected tab
 * index to a preference, and showTabs reads it to restore that tab.
 */
package com.zj.lib.recipes;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zj.lib.recipes.adapter.RecipePagerAdapter;
import com.zj.lib.recipes.model.detail.WeeklyShoppingList;
import com.zj.lib.recipes.config.RecipePrefs;
import com.zj.lib.recipes.utils.AnalyticsHelper;
import com.zj.lib.recipes.utils.LogHelper;
import com.zj.lib.recipes.util.StatsHelper;
import com.zj.lib.recipes.view.TabAdjuster;

import java.util.List;

/**
 * Weekly shopping list, one tab per list.
 */
public class RecipesWeeklyShoppingListActivity extends ToolbarActivity {

  private void setupExtras() {

  }

  private void initData() {

  }

  private ViewPager viewPager;
  View progressView;
  TabLayout tabLayout;
  /**
   * Package-private so WeeklyTabListener can fetch page fragments from it.
   */
  RecipePagerAdapter pagerAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindViews();
    initData();
    setupExtras();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The key is not consumed, so after finishing it still reaches super.
      exitWithAnimation();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if (id == android.R.id.home) {
      exitWithAnimation();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void exitWithAnimation() {
    AnalyticsHelper.sendEvent(this, "\u98df\u8c31-WeeklyShoppingListTab\u754c\u9762", "\u70b9\u51fb\u8fd4\u56de", "");
    StatsHelper.sendEvent(this, "\u98df\u8c31-WeeklyShoppingListTab\u754c\u9762", "\u70b9\u51fb\u8fd4\u56de");
    LogHelper.getInstance().log("\u98df\u8c31-WeeklyShoppingListTab\u754c\u9762-\u70b9\u51fb\u8fd4\u56de");
    finish();
    int[] ids = RecipesConfig.primaryAdIds;
    if (ids != null) {
      overridePendingTransition(ids[0],
          ids[1]);
    }
  }

  final void showTabs(List<WeeklyShoppingList> shoppingLists) {
    // A null or empty list leaves the pager with no adapter and no tabs.
    if (shoppingLists != null && shoppingLists.size() > 0) {
      // Raised only for three or more lists: 4 lists give a limit of 3, while 1 or 2 lists keep
      // the pager default.
      if (shoppingLists.size() - 1 > 1) {
        viewPager.setOffscreenPageLimit(shoppingLists.size() - 1);
      }
      // Reused and cleared, so a repeated call replaces the tabs instead of appending to them.
      if (pagerAdapter == null) {
        pagerAdapter = new RecipePagerAdapter(getSupportFragmentManager());
      }
      pagerAdapter.clearTabs();
      int lastTabIndex =
          RecipePrefs.getInt2(this, "recipes_weekly_last_selected_tab_index", 0);
      int i = 0;
      for (WeeklyShoppingList shoppingList : shoppingLists) {
        // Only the tab at the saved index is flagged; i grows after the compare, so the first list
        // is index 0.
        if (lastTabIndex == i++) {
          pagerAdapter.addTab(shoppingList, true);
        } else {
          pagerAdapter.addTab(shoppingList, false);
        }
      }
      viewPager.setAdapter(pagerAdapter);
      // A saved index past the count, e.g. 5 with three lists, is skipped and the pager stays on
      // its first page.
      if (lastTabIndex < pagerAdapter.getCount()) {
        viewPager.setCurrentItem(lastTabIndex);
      }

      tabLayout.setupWithViewPager(viewPager);
      tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
      tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
      new TabAdjuster(tabLayout, viewPager).setAdjustEnabled(true);
      // Set after setupWithViewPager; the listener's superclass moves the pager to the picked tab.
      tabLayout.setOnTabSelectedListener(new WeeklyTabListener(this, viewPager));
      Log.e("RECIPES", "initTabs");
    }
  }

  private void loadShoppingList() {
    Thread thread = new Thread(new ShoppingListLoader(this));
    thread.start();
  }

  private void bindViews() {
    viewPager = (ViewPager) findViewById(R.id.viewpager);
    tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    progressView = findViewById(R.id.progress);
    // Stays visible until the loaded result hides it on the UI thread.
    progressView.setVisibility(View.VISIBLE);

    // 加载数据
    loadShoppingList();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_recipes_shopping_list;
  }

  @Override
  protected String getScreenName() {
    return "\u98df\u8c31-WeeklyShoppingListTab\u754c\u9762";
  }

  @Override
  protected void setupActionBar() {
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(
          getResources().getString(R.string.recipes_shopping_list));
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
  }
}
