/*
 * Calls onSafeClick only when more than 1000 ms have passed since the last accepted click,
 * dropping rapid repeat taps.
 */
package workout.homeworkouts.workouttrainer.widgets;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        final long now = Calendar.getInstance().getTimeInMillis();
        // With the last accepted click at 5000 ms, a tap at 5800 ms is dropped and one at 6001 ms
        // is accepted. The time is updated only for accepted clicks.
        if (now - lastClickTime > 1000) {
            lastClickTime = now;
            onSafeClick(v);
        }
    }

    public abstract void onSafeClick(View v);
}
