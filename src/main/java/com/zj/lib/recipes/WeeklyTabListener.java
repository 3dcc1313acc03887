/*
 * Tab listener for the weekly shopping list. The superclass moves the ViewPager to the picked tab,
 * and the matching fragment reloads its data if it is attached. The switch is then reported to
 * analytics, and the position is saved to the preference that showTabs reads to restore the tab.
 */
package com.zj.lib.recipes;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zj.lib.recipes.fragment.WeeklyShoppingListFragment;
import com.zj.lib.recipes.config.RecipePrefs;
import com.zj.lib.recipes.utils.AnalyticsHelper;
import com.zj.lib.recipes.utils.LogHelper;
import com.zj.lib.recipes.util.StatsHelper;

class WeeklyTabListener extends TabLayout.ViewPagerOnTabSelectedListener {
    final RecipesWeeklyShoppingListActivity activity;

    WeeklyTabListener(final RecipesWeeklyShoppingListActivity activity, final ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        super.onTabSelected(tab);
        // The cast assumes every page is a WeeklyShoppingListFragment; pages not yet added are
        // skipped.
        final Fragment fragment = this.activity.pagerAdapter.getItem(tab.getPosition());
        if (fragment != null && fragment.isAdded()) {
            ((WeeklyShoppingListFragment) fragment).reloadData();
        }
        AnalyticsHelper.sendEvent(this.activity, "\u98df\u8c31-WeeklyShoppingListTab\u754c\u9762", "\u5207\u6362tab", String.valueOf(tab.getPosition()));
        StatsHelper.sendEvent(this.activity, "\u98df\u8c31-WeeklyShoppingListTab\u754c\u9762", "\u5207\u6362tab-" + tab.getPosition());
        LogHelper.getInstance().log("\u98df\u8c31-WeeklyShoppingListTab\u754c\u9762-\u5207\u6362tab");
        // Same key that showTabs reads on the next load.
        RecipePrefs.putInt2(this.activity, "recipes_weekly_last_selected_tab_index", tab.getPosition());
    }
}
