/*
 * Switches the expanded instruction row to text mode by clearing the adapter's shared showImage
 * flag; the full redraw lets getView swap the button icons and visibilities.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.view.View;

/**
 * 描述按钮点击监听器，显示文字描述
 */
class DescriptionClickListener implements View.OnClickListener {
    final InstructionAdapter adapter;

    DescriptionClickListener(InstructionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showImage = false;
        // 刷新整个列表以确保更改生效
        adapter.notifyDataSetChanged();
    }

}
