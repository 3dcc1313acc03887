/*
 * Runs the base dialog's view setup, then passes the host activity and root view to ScreenHelper
 * to adapt the layout.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.view.View;

import lib.common.ui.view.helper.ScreenHelper;

public class StyledDialogFragment extends BaseDialog {
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        ScreenHelper.adapt(hostActivity, rootView);
        ScreenHelper.adaptView(rootView);
    }
}
