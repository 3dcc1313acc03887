/*
 * ViewPager whose paging can be switched off. While swipeable is false, it reports that it cannot
 * scroll horizontally and declines all touch handling, so the user cannot swipe between pages.
 */
package com.zj.lib.recipes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {

    /**
     * Starts false, so a pager inflated from XML does not swipe until setSwipeable(true) is
     * called.
     */
    private boolean swipeable;

    public SwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        if (swipeable) {
            return super.canScrollHorizontally(direction);
        } else {
            // Reports no horizontal scroll room, so callers that ask canScrollHorizontally treat
            // the pager as fixed.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (swipeable) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (swipeable) {
            return super.onTouchEvent(event);
        } else {
            // Returning false leaves the touch unconsumed, so it goes back to the parent.
            return false;
        }
    }

    public void setSwipeable(boolean enabled) {
        swipeable = enabled;
    }
}
