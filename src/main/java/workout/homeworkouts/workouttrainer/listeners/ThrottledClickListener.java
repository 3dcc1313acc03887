/*
 * Passes a click on to onThrottledClick only when more than one second has passed since the last
 * accepted click; taps inside that window are dropped. The very first click always passes because
 * the last time starts at 0.
 */
package workout.homeworkouts.workouttrainer.listeners;

import android.view.View;

import java.util.Calendar;

/**
 * 防抖点击
 */
public abstract class ThrottledClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        if (now - lastClickTime > 1000) { // 1000ms 防抖
            lastClickTime = now;
            onThrottledClick(v);
        }
    }

    public abstract void onThrottledClick(View v);
}
