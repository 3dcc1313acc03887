package com.zj.lib.recipes.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.v;

import com.zj.lib.recipes.fragment.WeeklyShoppingListFragment;
import com.zj.lib.recipes.model.detail.WeeklyShoppingList;

import java.util.ArrayList;
import java.util.List;

public class RecipePagerAdapter extends v {

  /**
   * Parallel lists: the same index is one tab's fragment and its title.
   */
  private final List<Fragment> fragments = new ArrayList<>();
  private final List<String> titles = new ArrayList<>();

  public RecipePagerAdapter(FragmentManager fm) {
    super(fm);
  }

  @Override
  public int a() {
    return fragments.size();
  }

  @Override
  public CharSequence a(int position) {
    return titles.get(position);
  }

  /**
   * A null list adds no tab, so fragments and titles stay the same length.
   */
  public void addTab(WeeklyShoppingList weeklyShoppingList, boolean b) {
    if (weeklyShoppingList != null) {
      fragments.add(WeeklyShoppingListFragment.newInstance(weeklyShoppingList));
      titles.add(weeklyShoppingList.getWeek());
    }
  }

  @Override
  public Fragment c(int position) {
    return fragments.get(position);
  }

  /**
   * Clears both lists together to keep them aligned.
   */
  public void clearTabs() {
    fragments.clear();
    titles.clear();
  }
}
