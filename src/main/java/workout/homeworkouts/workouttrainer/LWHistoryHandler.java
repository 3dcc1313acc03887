/*
 * Handler for LWHistoryActivity: a message with what 0 re-renders the month at the activity's
 * selectedTime, and every message is then passed on to Handler's default handling.
 */
package workout.homeworkouts.workouttrainer;

import android.os.Handler;
import android.os.Message;

class LWHistoryHandler extends Handler {
    final LWHistoryActivity activity;

    LWHistoryHandler(LWHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            activity.renderMonthWithRecords(activity.selectedTime);
        }
        super.handleMessage(msg);
    }
}
