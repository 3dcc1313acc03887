package workout.homeworkouts.workouttrainer.service;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;

/**
 * Every message ends the sync. After any code is handled, the client is disconnected while it
 * is connected and the service stops itself.
 */
class GoogleFitHandler extends Handler {
    final GoogleFitService service;

    GoogleFitHandler(GoogleFitService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: // nothing to sync
                AnalyticsUtils.logEvent(service, "GoogleFitService", "结束-没有数据需要同步");
                service.sendSyncResult(true);
                break;
            case 2: // sync failed
            case 4: // connection failed
                // The failure codes only log. Unlike 1 and 3, they send no sync result.
                if (msg.what == 2) {
                    AnalyticsUtils.logEvent(service, "GoogleFitService", "同步失败");
                } else if (msg.what == 4) {
                    AnalyticsUtils.logEvent(service, "GoogleFitService", "连接失败");
                }
                break;
            case 1: // sync succeeded
                AnalyticsUtils.logEvent(service, "GoogleFitService", "同步成功");
                Toast.makeText(service, service.getString(R.string.sync_success), Toast.LENGTH_LONG).show();
                service.sendSyncResult(true);
                break;
        }
        // This also runs for unknown codes, so any message posted here stops the service.
        if (service.fitClient != null && service.fitClient.isConnected()) {
            service.fitClient.disconnect();
        }
        service.stopSelf();
    }
}
