/*
 * Holds the pages of a tabbed fragment pager, each a fragment paired with a title in two parallel
 * lists. addFragment appends to both lists together and clear empties both, so a position always
 * points at the same page in each. getCount, getItem and getPageTitle read by that position, and
 * getTitles hands out the live title list rather than a copy.
 */
package workout.homeworkouts.workouttrainer.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainTabPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public MainTabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public List<String> getTitles() {
        return titles;
    }

    public void addFragment(String title, Fragment frag) {
        this.fragments.add(frag);
        this.titles.add(title);
    }

    public void clear() {
        this.fragments.clear();
        this.titles.clear();
    }


    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
