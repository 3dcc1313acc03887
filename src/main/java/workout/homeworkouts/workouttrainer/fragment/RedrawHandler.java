/*
 * Turns message 5, posted by AnimatedFragment's RedrawTask, into a redraw call on the handler's
 * thread. Other messages are ignored.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * 重绘处理器
 */
class RedrawHandler extends Handler {


    final AnimatedFragment owner;
    RedrawHandler(AnimatedFragment activityWorkout) {
        owner = activityWorkout;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 5:
                // Execution falls into default, which only breaks.
                owner.redraw();

            default:
                break;
        }
    }
}
