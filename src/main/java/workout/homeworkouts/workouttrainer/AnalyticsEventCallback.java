/*
 * Forwards each event reported by ConnectivityChecker to EventLogger, using the splash activity
 * held by the LocaleInitRunnable that created this callback.
 */
package workout.homeworkouts.workouttrainer;

import lib.speech.engine.helper.ConnectivityChecker;
import lib.support.event.EventLogger;

class AnalyticsEventCallback implements ConnectivityChecker.EventListener {

    final LocaleInitRunnable owner;

    AnalyticsEventCallback(LocaleInitRunnable localeinitrunnable) {
        owner = localeinitrunnable;
    }

    @Override
    public void onEventLogged(String category, String action) {
        EventLogger.log(owner.activity, category, action);
    }
}
