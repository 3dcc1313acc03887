/*
 * Switches the expanded instruction row back to image mode by setting showImage; after the redraw
 * getView shows the animation view and hides the text.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.view.View;

/**
 * 图片按钮点击监听器，显示动画图片
 */
class ImageClickListener implements View.OnClickListener {
    final InstructionAdapter adapter;

    ImageClickListener(InstructionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.showImage = true;
        // 刷新整个列表以确保更改生效
        adapter.notifyDataSetChanged();
    }

}
