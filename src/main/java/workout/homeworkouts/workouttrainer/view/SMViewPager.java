/*
 * A ViewPager whose paging can be switched off with setNoScroll: while it is set, neither touch
 * handling nor interception claims the event, so the pager never swipes.
 */
package workout.homeworkouts.workouttrainer.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class SMViewPager extends ViewPager {
    private boolean noScroll = false;

    public SMViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return noScroll ? false : super.onTouchEvent(event);
        } catch (IllegalArgumentException err) {
            // An IllegalArgumentException from the pager's touch code is printed, and the event is
            // reported as unhandled instead of propagating.
            err.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            return noScroll ? false : super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException err) {
            err.printStackTrace();
            return false;
        }
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
