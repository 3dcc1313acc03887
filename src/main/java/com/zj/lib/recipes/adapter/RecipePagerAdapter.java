/*
 * Supplies a view pager with one shopping-list fragment per week, titled with that week's label.
 * Tabs are appended with addTab and removed together with clearTabs, and the pager reads the
 * count, titles and fragments by position.
 */
package com.zj.lib.recipes.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zj.lib.recipes.fragment.WeeklyShoppingListFragment;
import com.zj.lib.recipes.model.detail.WeeklyShoppingList;

import java.util.ArrayList;
import java.util.List;

public class RecipePagerAdapter extends FragmentPagerAdapter {

  /**
   * Runs parallel to titles: index i in both lists describes the same tab, and every method here
   * adds to or clears both lists together to keep them aligned.
   */
  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public RecipePagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return titles.get(position);
  }

  public void addTab(WeeklyShoppingList weeklyShoppingList, boolean b) {
    if (weeklyShoppingList != null) {
      fragments.add(WeeklyShoppingListFragment.newInstance(weeklyShoppingList));
      titles.add(weeklyShoppingList.getWeek());
    }
  }

  @Override
  public Fragment getItem(int position) {
    return fragments.get(position);
  }

  public void clearTabs() {
    fragments.clear();
    titles.clear();
  }
}
