/*
 * ViewPager whose touch paging can be turned on and off. swipeable starts false, so swiping is
 * blocked until setSwipeable(true).
 */
package workout.homeworkouts.workouttrainer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeableViewPager extends ViewPager {

	public SwipeableViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private boolean swipeable;

	public void setSwipeable(boolean swipeable) {
		this.swipeable = swipeable;
	}

	@Override
	public boolean canScrollHorizontally(int direction) {
		// Reports no horizontal scroll when disabled, so touch handling does not treat the pager
		// as scrollable.
		return swipeable && super.canScrollHorizontally(direction);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When disabled, touches are neither intercepted nor consumed, so child views still
		// receive them.
		return swipeable ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return swipeable ? super.onTouchEvent(ev) : false;
	}
}
