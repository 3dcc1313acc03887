/*
 * Starts the activity's particle effects when message 0 arrives and the particle view exists; any
 * other message code is ignored.
 */
package workout.homeworkouts.workouttrainer;

import android.os.Handler;
import android.os.Message;

/**
 * Starts the page's particle effects on the main thread.
 */
class AloneAdHandler extends Handler {
    final AloneAdActivity activity;

    AloneAdHandler(AloneAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Checked here because the view may be gone by the time the message is handled.
        if (msg.what == 0 && activity.particlesView != null) {
            activity.particlesView.start(activity.createEffects());
        }
    }
}
