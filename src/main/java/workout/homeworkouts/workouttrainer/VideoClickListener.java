/*
 * Looks up the shown exercise by id in DataManager's map and opens its video with an ACTION_VIEW
 * intent. If the exercise is missing from the map or has no video link, the tap does nothing.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import workout.homeworkouts.workouttrainer.utils.DataManager;
import workoutlib.data.model.vo.Exercise;

/**
 * Opens the shown exercise's video link.
 */
class VideoClickListener implements View.OnClickListener {
    final ActionPreviewActivity activity;

    VideoClickListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Exercise exercise = DataManager.getInstance(activity).exerciseMap.get(activity.exercise.id);
        if (exercise != null && !TextUtils.isEmpty(exercise.video)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(exercise.video)));
        }
    }
}
