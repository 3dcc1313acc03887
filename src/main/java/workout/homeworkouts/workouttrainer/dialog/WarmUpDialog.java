/*
 * Asks the user whether to add a warm-up or, when its type is 1, a stretch, and reports the choice
 * to the host activity through WarmUpDialogListener. The listener is taken in onAttach only when
 * the activity implements the interface, so with any other host the buttons just dismiss. The
 * apply and skip buttons call onApply or onSkip and then dismiss, while canceling by back press or
 * outside touch calls onDismissed instead.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import workout.homeworkouts.workouttrainer.R;

public class WarmUpDialog extends DialogFragment {
    private int type = 0;

    WarmUpDialogListener listener;

    final void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_material_background_light);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_warm_up, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView description = (TextView) view.findViewById(R.id.description);
        View cancelButton = view.findViewById(R.id.button_cancel);
        View applyButton = view.findViewById(R.id.button_apply);
        TextView applyText = (TextView) view.findViewById(R.id.text_apply);
        if (savedInstanceState != null) {
            // After recreation, the saved type overrides the one from setType, so the text matches
            // what was first shown.
            type = savedInstanceState.getInt("key_type", type);
        }
        // Any value other than 1, including the default 0, shows the warm-up texts.
        if (type != 1) {
            title.setText(R.string.warm_up_dialg_title2);
            description.setText(R.string.warm_up_dialg_description);
            applyText.setText(R.string.warm_up_dialg_btn_apply);
        } else {
            title.setText(R.string.stretch_dialg_title2);
            description.setText(R.string.stretch_dialg_description);
            applyText.setText(R.string.stretch_dialg_btn_apply);
        }
        cancelButton.setOnClickListener(new WarmUpCancelListener(this));
        applyButton.setOnClickListener(new WarmUpApplyListener(this));
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof WarmUpDialogListener) {
            listener = (WarmUpDialogListener)activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.v7_alert_dialog_theme);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_type", type);
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // The width is set to match the parent once the window exists in onStart; any failure
            // is only logged.
            getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setType(int n) {
        // This must be called before the dialog's view is created for it to affect the texts.
        type = n;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // dismiss does not run onCancel, so the button paths never also trigger onDismissed.
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public interface WarmUpDialogListener {
        void onApply();

        void onSkip();

        void onDismissed();
    }
}
