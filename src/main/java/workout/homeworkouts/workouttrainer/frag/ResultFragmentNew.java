/*
 * An abstract host for the result screen, built around a swipeable view pager of result pages.
 * onCreateView runs findViews, initContent (which calls the subclass's initPages) and setupLayout,
 * which sizes the top and bottom areas, creates the adapter, lets the subclass add pages through
 * setupPagerItems and then attaches the adapter. Page changes reach selectPage through
 * onPageSelected, which tells a host activity implementing ResultPageCallback, refreshes the page
 * and switches the status bar colour. getPageFragment goes to the adapter on a fresh start and to
 * the child fragment manager after a restore, so it relies on savedState being set first.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import workout.homeworkouts.workouttrainer.InfoInputActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.adapter.ResultPagerAdapter;
import workout.homeworkouts.workouttrainer.dialog.weightsetdialog.ScreenMetrics;
import workout.homeworkouts.workouttrainer.utils.EventLogger;
import workout.homeworkouts.workouttrainer.view.SwipeableViewPager;

public abstract class ResultFragmentNew extends Fragment implements ViewPager.OnPageChangeListener {

    protected FragmentActivity activity;
    protected Bundle savedState;
    protected ResultPagerAdapter pagerAdapter;
    protected LinearLayout nativeAdLayout;
    private View rootView;
    // ViewPager
    private SwipeableViewPager viewPager;
    private Toolbar toolbar;
    private View topLayout;
    private View bottomLayout;
    /**
     * Starts at 0 to match the first page shown; selectPage ignores a position equal to this
     * value.
     */
    private int currentPage = 0;

    Runnable showStatsTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(1, true);
        }
    };

    Runnable openInfoTask = new Runnable() {
        @Override
        public void run() {
            openInfoInput();
        }
    };

    /**
     * Builds a tag in the form "android:switcher:<pager id>:<position>", used to find page
     * fragments that the child fragment manager recreated after a restore.
     */
    private String getPagerFragmentTag(int pageNo) {
        return "android:switcher:" + R.id.viewpager_stats + ":" + pageNo;
    }

    private void openInfoInput() {
        InfoInputActivity.start(activity);
    }

    /**
     * The host is notified and the page refreshed only when the activity implements
     * ResultPageCallback; the colour change and the currentPage update happen either way. Page 0
     * uses the dark green colour and every other page uses the primary dark colour.
     */
    private void selectPage(int position) {
        if (currentPage == position) {
            return;
        }
        if (activity != null && activity instanceof ResultPageCallback) {
            ((ResultPageCallback)activity).onPageChanged(position);
            if (getPageFragment(position) != null) {
                ((PagerStatsFragment)getPageFragment(position)).refresh();
            }
        }
        currentPage = position;
        if (position == 0) {
            setStatusBarColor2(activity.getResources().getColor(R.color.material_green_dark));
        } else {
            setStatusBarColor2(activity.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    private void setStatusBarColor2(int color) {
        // Status bar colour can only be set from API 21 on; older devices keep their default.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }

    protected Fragment getPageFragment(int position) {
        // With no saved state, the page comes from the adapter. After a restore, the manager has
        // already recreated the pages, so they are looked up by tag instead.
        if (savedState == null) {
            return pagerAdapter.getItem(position);
        } else {
            return getChildFragmentManager().findFragmentByTag(getPagerFragmentTag(position));
        }
    }

    protected abstract void initPages();

    protected void findViews(View rootView) {
        viewPager = (SwipeableViewPager)rootView.findViewById(R.id.viewpager_stats);
        nativeAdLayout = (LinearLayout) rootView.findViewById(R.id.native_ad_layout);
        toolbar = (Toolbar)rootView.findViewById(R.id.result_toolbar);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        topLayout = rootView.findViewById(R.id.top_layout);
    }

    protected abstract void setupPagerItems();


    public void refreshUserStats() {
        Fragment page = getPageFragment(1);
        if (page != null) {
            ((PagerUserStatsFragment) page).connectGoogleFit();
        }
    }

    protected void setupLayout() {
        setStatusBarColor2(activity.getResources().getColor(R.color.material_green_dark));
        toolbar.setNavigationIcon(R.drawable.ic_ab_back_mtrl_am_alpha);

        ViewGroup.LayoutParams params = topLayout.getLayoutParams();
        ViewGroup.LayoutParams params3 = bottomLayout.getLayoutParams();

        // Split the space below the content top between the top and bottom layouts
        int screenHeight = ScreenMetrics.getScreenSize(activity).y;
        int contentTop = ScreenMetrics.getContentTop(activity);
        int toolbarHeight = ScreenMetrics.getToolbarHeight(activity);
        if (activity.getResources().getDisplayMetrics().heightPixels > 800) {
            params.height = Math.round(toolbarHeight + (screenHeight - contentTop - toolbarHeight)  * 0.45F);
            params3.height = Math.round((screenHeight - contentTop - toolbarHeight) * 0.55F);
        } else if (activity.getResources().getDisplayMetrics().heightPixels > 480) {
            params.height = Math.round(toolbarHeight + (screenHeight- contentTop - toolbarHeight) * 0.58F);
            params3.height = Math.round((screenHeight - contentTop - toolbarHeight) * 0.42F);
        } else {
            params.height = Math.round(toolbarHeight +(screenHeight - contentTop - toolbarHeight)* 0.66F);
            params3.height = Math.round((screenHeight- contentTop - toolbarHeight) * 0.34F);
        }
        topLayout.setLayoutParams(params);
        bottomLayout.setLayoutParams(params3);

        viewPager.addOnPageChangeListener(this);
        // The adapter is filled through setupPagerItems before it is attached, so the pager sees
        // all pages when it first lays out.
        pagerAdapter = new ResultPagerAdapter(getChildFragmentManager());
        setupPagerItems();
        viewPager.setAdapter(pagerAdapter);
    }

    protected void initContent() {
        initPages();
    }

    public void showStats() {
        // Moving to the page already shown does not fire onPageSelected, so page 1 is refreshed
        // directly in that case.
        if (viewPager.getCurrentItem() == 1 && getPageFragment(1) != null) {
            ((PagerStatsFragment)getPageFragment(1)).refresh();
        }
        viewPager.setCurrentItem(1, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (FragmentActivity)activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        rootView = inflater.inflate(R.layout.fragment_result_new, null);
        EventLogger.logScreen(activity, "新结果页");
        // Stored before findViews and initContent run, because getPageFragment picks its lookup
        // path from this value.
        savedState = savedInstanceState;
        findViews(rootView);
        initContent();
        setupLayout();
        if (activity instanceof ResultPageCallback) {
            ((ResultPageCallback)activity).setToolbar(toolbar);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * For a host activity: it receives the toolbar once the view is built, and each new page index
     * from selectPage.
     */
    public interface ResultPageCallback {
        void setToolbar(Toolbar toolbar);
        void onPageChanged(int position);
    }

}
