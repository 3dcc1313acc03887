/*
 * Shows a confirm dialog in one of two modes. Mode 1 shows the stretch texts and reports
 * onStretchApply; any other value, including the default 0, shows the warm-up texts and reports
 * onWarmUpApply. The Cancel button or a system cancel reports onCancelled. setMode and setListener
 * must be called before the view is created, since onCreateView reads mode and the click handlers
 * read listener.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;

public class WarmStretchDialog extends DialogFragment {

    private WarmStretchListener listener;
    private int mode;

    public WarmStretchDialog() {
        mode = 0;
    }

    private void dismissDialog() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(WarmStretchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both preference flags are reset to false each time the dialog attaches, before either
        // button can be pressed.
        PrefsHelper.putBoolean(activity, "do_warm_up", false);
        PrefsHelper.putBoolean(activity, "do_stretch", false);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_TITLE, R.style.v7_alert_dialog_theme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.dialog_material_background_light);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_warm_up, null);
        TextView title = (TextView) v.findViewById(R.id.title);
        TextView description = (TextView) v.findViewById(R.id.description);
        View cancelButton = v.findViewById(R.id.button_cancel);
        View applyButton = v.findViewById(R.id.button_apply);
        TextView apply = (TextView) v.findViewById(R.id.text_apply);

        // Only mode 1 picks the stretch strings; the default branch covers 0 and every other
        // value.
        switch (mode){
            case 1:
                title.setText(R.string.stretch_dialg_title2);
                description.setText(R.string.stretch_dialg_description);
                apply.setText(R.string.stretch_dialg_btn_apply);
                break;
            default:
                title.setText(R.string.warm_up_dialg_title2);
                description.setText(R.string.warm_up_dialg_description);
                apply.setText(R.string.warm_up_dialg_btn_apply);
                break;
        }


        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelled();
                }
                dismissDialog();
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The same mode test as the texts picks the callback, so the callback always
                    // matches the title shown.
                    if (mode == 1) {
                        listener.onStretchApply();
                    } else {
                        listener.onWarmUpApply();
                    }
                }
                dismissDialog();
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Runs once the dialog window exists; the window spans the full width and wraps its
        // content height.
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public interface WarmStretchListener {
        void onWarmUpApply();

        void onStretchApply();

        void onCancelled();
    }
}
