/*
 * Logs an analytics event and asks ExerciseVideoUrls to play the video for a row. It passes the
 * value Prefs.getAdjustedRound gives for the row position, along with the adapter's totalDuration.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.view.View;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.ExerciseVideoUrls;

/**
 * 视频按钮点击监听器
 */
class VideoClickListener implements View.OnClickListener {
    final InstructionAdapter adapter;
    final int position;

    VideoClickListener(InstructionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.logEvent(adapter.activity, "checklist", "youtube视频点击数 From instruction");
        // The position is the one captured when the row was bound, not read from the clicked view.
        ExerciseVideoUrls.getInstance(adapter.activity).watchVideo(adapter.activity, Prefs.getAdjustedRound(adapter.activity, this.position), adapter.totalDuration);
    }

}
