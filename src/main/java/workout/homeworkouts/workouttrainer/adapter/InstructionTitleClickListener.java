/*
 * Reports a title tap with the position captured when the row was bound; if no OnItemClickListener
 * is registered, the tap does nothing.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.view.View;

/**
 * 标题点击监听器，通知外部回调当前点击的位置
 */
class InstructionTitleClickListener implements View.OnClickListener {
    final InstructionAdapter adapter;
    final int position;

    InstructionTitleClickListener(InstructionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }

}
