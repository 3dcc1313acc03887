package workout.homeworkouts.workouttrainer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped exercise in the preview screen, which reads the list position as "pos".
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final AllExerciseActivity activity;

    ItemClickListener(AllExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ActionPreviewActivity.class);
        intent.putExtra("pos", position);
        activity.startActivity(intent);
    }
}
