/*
 * Holds the pages of a weekly shopping-list pager as two parallel lists, one fragment and one
 * title for each RecipesWeeklyData, both indexed by pager position.
 */
package com.zj.lib.recipes.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zj.lib.recipes.data.model.weekly.RecipesWeeklyData;
import com.zj.lib.recipes.frag.RecipesWeeklyShoppingListFragment;

import java.util.ArrayList;
import java.util.List;

public class RecipesWeeklyShoppingListPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public RecipesWeeklyShoppingListPagerAdapter(
            FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Null data adds nothing; otherwise the fragment and the title are appended together, so both
     * lists keep the same length and getPageTitle matches getItem.
     */
    public void addRecipesPage(RecipesWeeklyData data, boolean isRefresh){
        if (data != null) {
            fragments.add(RecipesWeeklyShoppingListFragment.newInstance(data));
            titles.add(data.getTitle());
        }
    }

    public void clearPages(){
        fragments.clear();
        titles.clear();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
