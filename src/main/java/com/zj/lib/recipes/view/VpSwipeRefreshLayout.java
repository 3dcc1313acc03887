/*
 * Swipe-to-refresh container that stops intercepting a touch once the touch becomes a mainly
 * horizontal drag. It records the down point, and on each move compares horizontal and vertical
 * travel against the system touch slop. Once a drag is judged horizontal, that decision holds
 * until the gesture ends.
 */
package com.zj.lib.recipes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 横向滑动时不拦截触摸事件，避免与ViewPager的手势冲突
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;

    private float initialY;
    private float initialX;
    private boolean horizontalDrag;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The scaled touch slop is the distance in pixels a finger must move on this device before
        // the movement counts as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float y;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                initialX = ev.getX();
                // Each new gesture starts undecided.
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, its later moves skip the check and are
                // never intercepted.
                if (horizontalDrag) return false;
                y = ev.getY();
                float dx = Math.abs(ev.getX() - initialX);
                float dy = Math.abs(y - initialY);
                // With a slop of 16, moving 30 px sideways and 10 px down marks a horizontal drag.
                // Moving 10 px sideways stays under the slop, so the parent class decides.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            // Cancel and up end the gesture, so the flag is reset for the next one.
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_UP:
                horizontalDrag = false;
                break;
        }
        // Every case not returned above, including mainly vertical moves, falls back to
        // SwipeRefreshLayout's normal interception decision.
        return super.onInterceptTouchEvent(ev);
    }

}
