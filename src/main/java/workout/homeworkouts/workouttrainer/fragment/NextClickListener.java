/*
 * Click handler for the card's NEXT button: it logs the tap under the owning ResultFragment's page
 * name to the event tracker and crash reporter, then calls saveAndShowHistory on that fragment.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.view.View;

import app.tracking.EventTracker;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

class NextClickListener implements View.OnClickListener {
    final ResultFragment parent;

    NextClickListener(ResultFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        EventTracker.logEvent(parent.context, parent.getPageName(), "点击NEXT-卡片按钮", "");
        CrashReporter.getInstance().logMessage(parent.getPageName() + "-点击NEXT-卡片按钮");
        parent.saveAndShowHistory();
    }
}
