/*
 * Toggles which instruction row is selected: tapping the selected row clears the selection to -1,
 * and tapping any other row selects it. The list is then redrawn and scrolled to the tapped row.
 */
package workout.homeworkouts.workouttrainer;

import workout.homeworkouts.workouttrainer.adapter.InstructionAdapter;

class InstructionItemClickListener
        implements InstructionAdapter.OnItemClickListener {
    final InstructionActivity activity;

    InstructionItemClickListener(
            InstructionActivity instructionActivity
    ) {
        activity = instructionActivity;
    }
    @Override
    public void onItemClick(int i) {
        if (activity.adapter.getSelectedPosition() == i) {
            activity.adapter.setSelectedPosition(-1);
        } else {
            activity.adapter.setSelectedPosition(i);
        }
        activity.adapter.notifyDataSetChanged();
        activity.listView.smoothScrollToPosition(i);
    }
}
