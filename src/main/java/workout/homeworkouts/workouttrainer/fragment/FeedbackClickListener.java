/*
 * Click handler that records a feedback tap under the owning ResultFragment's page name with both
 * the event tracker and the crash reporter, then asks that fragment to show its empty toast.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import app.tracking.EventTracker;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class FeedbackClickListener implements View.OnClickListener {
    final ResultFragment parent;

    FeedbackClickListener(ResultFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        EventTracker.logEvent(parent.context, parent.getPageName(), "点击反馈", "");
        CrashReporter.getInstance().logMessage(parent.getPageName() + "-点击反馈");
        parent.showEmptyToast();
    }
}
