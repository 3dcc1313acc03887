package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment base: keeps the host activity and the created view, then hands the view to
 * initViews.
 */
public class BaseDialog extends DialogFragment {
    protected Activity hostActivity;
    protected View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        initViews(view);
    }

    protected void initViews(View view) {
    }
}
