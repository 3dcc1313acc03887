/*
 * Sizes the tabs of a TabLayout tied to a ViewPager. Every tab gets the width of the widest tab
 * and the layout's height. The layout is set to fixed and filling when all tabs fit, and otherwise
 * to scrollable and centered. setAdjustEnabled(true) starts a pass. If the TabLayout is not laid
 * out yet, the pass is posted as an AdjustTabsRunnable and tracked in pendingAdjust, which blocks
 * a second post until it runs or cancelAdjust removes it. The protected fields are shared with
 * AdjustTabsRunnable, which clears pendingAdjust and calls adjustTabs.
 */
package com.zj.lib.recipes.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.core.view.ViewCompat;

import com.google.android.material.tabs.TabLayout;

public class TabAdjuster {

    protected ViewPager viewPager;

    protected Runnable pendingAdjust;

    /**
     * Starts false, so nothing is adjusted until setAdjustEnabled(true) is called.
     */
    protected boolean enabled = false;

    protected TabLayout tabLayout;

    public TabAdjuster(TabLayout tabLayout, ViewPager viewPager) {
        // The pager must have its adapter set before construction. Otherwise this throws
        // IllegalArgumentException.
        if (viewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        this.tabLayout = tabLayout;

        this.viewPager = viewPager;
    }

    protected void scheduleAdjust() {
        // While a pass is already posted, further requests do nothing until it runs.
        if (pendingAdjust != null) {
            return;
        }
        // Measured sizes are only meaningful after layout, so a TabLayout that is not laid out yet
        // gets the pass later through post.
        if (ViewCompat.isLaidOut(tabLayout)) {
            adjustTabs(tabLayout);
        } else {
            pendingAdjust = new AdjustTabsRunnable(this);
            tabLayout.post(pendingAdjust);
        }
    }

    protected void adjustTabs (TabLayout tlayout) {
        // Assumes the TabLayout's first child is the LinearLayout that holds the tab views. A
        // child of another type would throw ClassCastException.
        LinearLayout ll = (LinearLayout) tlayout.getChildAt(0);

        // Scrollable and centered is the state that is kept when the tabs do not fit.
        tlayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tlayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        int dpMaxWidth = 0 ;
        for (int i = 0; i < ll.getChildCount(); i++) {
            View child = ll.getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED specs on both axes, so each tab reports its natural
            // width.
            child.measure(0, 0);
            if(child.getMeasuredWidth() > dpMaxWidth) {
                dpMaxWidth = child.getMeasuredWidth();
            }
        }

        // Despite the dp names, these values are measured sizes in pixels.
        int dpMaxHeight = tlayout.getMeasuredHeight();

        for (int i = 0; i < ll.getChildCount(); i++) {
            View child = ll.getChildAt(i);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dpMaxWidth, dpMaxHeight);

            child.setLayoutParams(layoutParams);
        }

        // Example: 4 tabs whose widest is 200 px total 800. In a 1080 px layout they fit, so the
        // mode becomes fixed and filling. With 6 tabs, 1200 exceeds 1080, and the layout stays
        // scrollable.
        int dpTabsTotalWidth = dpMaxWidth * ll.getChildCount();
        int dpTabLayoutWidth = tlayout.getMeasuredWidth();

        if(dpTabsTotalWidth < dpTabLayoutWidth) {
            tlayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tlayout.setTabMode(TabLayout.MODE_FIXED);
        }
    }


    /**
     * Sets whether this helper should adjust the layout of the TabLayout in order to prevent
     * tabs from overflowing (by converting the tab mode to scrollable).
     *
     * <p>This defaults to false, meaning that this will not make any adjustments.</p>
     *
     * @param enabled true to enable adjustment
     */
    public void setAdjustEnabled(boolean enabled) {
        // Setting the current value again does nothing, so a repeated enable cannot queue another
        // pass.
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        if (this.enabled) {
            scheduleAdjust();
        } else {
            cancelAdjust();
        }
    }

    protected void cancelAdjust() {
        // Removes only a posted pass that has not run yet. A pass that already ran, directly or
        // from the post, is not undone.
        if (pendingAdjust != null) {
            tabLayout.removeCallbacks(pendingAdjust);
            pendingAdjust = null;
        }
    }
}
