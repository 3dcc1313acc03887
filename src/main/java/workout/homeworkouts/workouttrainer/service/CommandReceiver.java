/*
 * Turns integer commands broadcast to the workout service into calls on its CountDownService, read
 * from the "command" extra. A command can stop the service, end the current countdown early,
 * restore state, or switch the notification on or off. Unknown commands, and a missing extra (read
 * as 0), do nothing.
 */
package workout.homeworkouts.workouttrainer.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import workout.homeworkouts.workouttrainer.database.Prefs;

class CommandReceiver extends BroadcastReceiver {

    final CountDownService service;

    CommandReceiver(CountDownService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) return;

        int command = intent.getIntExtra("command", 0);
        switch (command) {
            case 0:
                break;
            case 1: //停止锻炼
                if (service.timer != null) service.timer.cancel();
                service.stopSelf();
                break;
            // Command 2 does the same as command 1. The timer is cancelled first so that no
            // further tick is scheduled before stopSelf.
            case 2:
                if (service.timer != null) service.timer.cancel();
                service.stopSelf();
                break;
            // Zeroing the remaining count and posting message 3 repeats what CountdownTask posts
            // when a status-1 phase reaches zero, so the current phase ends at once.
            case 16:
                Prefs.putCacheInt(context, "left_counts", 0);
                service.handler.sendEmptyMessage(3);
                break;
            case 9: //恢复状态
                service.restoreState();
                break;
            case 10: //显示提醒
                service.fromNotification = true;
                service.updateNotification();
                break;
            case 11: //清除提醒
                service.fromNotification = false;
                service.dismissReminder();
                break;
        }
    }
}
