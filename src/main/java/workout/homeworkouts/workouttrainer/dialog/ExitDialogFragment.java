/*
 * Shows the confirmation dialog for leaving an exercise session. onCreateView picks one of six or
 * seven quit messages, sizes the root layout to a share of the screen and wires four buttons.
 * Close and continue just dismiss. Quit, snooze and every dismissal are passed to the host
 * activity when it implements ExitDialogListener. With AppFlags.enabled, the static showCount,
 * advanced in show(), picks the message in rotation instead of at random.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import lib.common.analytics.EventLogger;
import workout.homeworkouts.workouttrainer.AppFlags;
import workout.homeworkouts.workouttrainer.ExerciseActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.utils.ViewUtils;

public class ExitDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Shared by all instances. It cycles 0 to 5 in show() and, when AppFlags.enabled, indexes
     * quitTexts, so it always lands on one of the six base messages.
     */
    public static int showCount = 0;
    private int dialogHeight;
    private int dialogWidth;
    private ArrayList<Integer> quitTexts = new ArrayList<>();

    public interface ExitDialogListener {
        void dismiss();

        void quit();

        void snooze();
    }

    private void initViews(View view) {
    }

    public static ExitDialogFragment newInstance() {
        Bundle args = new Bundle();
        ExitDialogFragment fragment = new ExitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        quitTexts.add(Integer.valueOf(R.string.quit_text_1));
        quitTexts.add(Integer.valueOf(R.string.quit_text_2));
        quitTexts.add(Integer.valueOf(R.string.quit_text_3));
        quitTexts.add(Integer.valueOf(R.string.quit_text_4));
        quitTexts.add(Integer.valueOf(R.string.quit_text_5));
        quitTexts.add(Integer.valueOf(R.string.quit_text_6));
        // A seventh message is offered only when LanguageUtils reports English.
        if (LanguageUtils.isEnglish(getContext())) {
            quitTexts.add(Integer.valueOf(R.string.quit_text_7_en));
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // Default size is 7/8 of the screen width by 70% of its height, so 1080x1920 gives
        // 945x1344. Screens 480px wide or narrower use 90% in both directions, so 480x800 gives
        // 432x720.
        dialogWidth = (screenWidth * 7) / 8;
        dialogHeight = (screenHeight * 70) / 100;
        if (screenWidth <= 480) {
            dialogWidth = (screenWidth * 9) / 10;
            dialogHeight = (screenHeight * 90) / 100;
        }
        View view = null;
        try {
            // Any Throwable from inflation is caught, so a failure falls through to the null-view
            // branch below.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exercise_exit, container);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (view == null) {
            // Without a view there is nothing to show, so the host is cast to ExerciseActivity and
            // sent back to the main screen; a failed cast or call is printed and ignored, and null
            // is returned.
            try {
                ((ExerciseActivity) getActivity()).returnToMain(0);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            RelativeLayout editText = (RelativeLayout) view.findViewById(R.id.ly_root);
            TextView textview = (TextView) view.findViewById(R.id.tv_tip);
            int tag;
            // A random index is drawn on every call, but it is used only when AppFlags.enabled is
            // false.
            int index = ViewUtils.randomInt(quitTexts.size());
            if (AppFlags.enabled) {
                tag = showCount;
            } else {
                tag = index;
            }
            // Applies the saved language index, or -1 when none is stored, before getString, so
            // the message resolves in that language.
            LanguageUtils.applyLanguage(getContext(), Prefs.getIntPref(getContext(), "langage_index", -1));
            textview.setText(getString(quitTexts.get(tag).intValue()));
            ImageView ibClose = (ImageView) view.findViewById(R.id.iv_bg);
            view.findViewById(R.id.iv_close).setOnClickListener(this);
            view.findViewById(R.id.btn_quit).setOnClickListener(this);
            view.findViewById(R.id.btn_continue).setOnClickListener(this);
            TextView snoozeTextView = (TextView) view.findViewById(R.id.btn_snooze);
            snoozeTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            snoozeTextView.getPaint().setAntiAlias(true);
            snoozeTextView.setOnClickListener(this);
            try {
                ibClose.setImageResource(R.drawable.bg_exit_dialog);
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
            // Writes the computed size into the root layout's existing LayoutParams.
            editText.getLayoutParams().width = dialogWidth;
            editText.getLayoutParams().height = dialogHeight;
            initViews(view);
            ensureAdded();
            getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
            getDialog().getWindow().requestFeature(1);
        }
        return view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The counter advances before the dialog shows and wraps from 6 to 0. Starting at 0, the
        // first show uses index 1 and the sixth uses index 0.
        if (AppFlags.enabled) {
            showCount++;
            if (showCount >= 6) {
                showCount = 0;
            }
        }
        // Does nothing when no manager is given or this dialog is already visible; exceptions from
        // super.show are printed, not thrown.
        if (manager != null && (getDialog() == null || !getDialog().isShowing())) {
            try {
                super.show(manager, tag);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks while the fragment is not added to an activity.
        if (!isAdded()) {
            return;
        }
        if (v.getId() == R.id.iv_close) {
            AnalyticsUtils.logEvent(getActivity(), "运动退出弹窗", "点击close");
            dismiss();
        } else if (v.getId() == R.id.btn_quit) {
            AnalyticsUtils.logEvent(getActivity(), "运动退出弹窗", "点击quit");
            // Quit only notifies the host; this dialog does not dismiss itself here.
            if (!(getActivity() == null || !(getActivity() instanceof ExitDialogListener))) {
                ((ExitDialogListener) getActivity()).quit();
            }
        } else if (v.getId() == R.id.btn_continue) {
            EventLogger.logEvent(getActivity(), "运动退出弹窗", "点击continue");
            dismiss();
        } else if (v.getId() == R.id.btn_snooze) {
            AnalyticsUtils.logEvent(getActivity(), "运动退出弹窗", "点击snooze");
            if (!(getActivity() == null || !(getActivity() instanceof ExitDialogListener))) {
                ((ExitDialogListener) getActivity()).snooze();
            }
            // The snooze toast is shown whether or not the host implements ExitDialogListener.
            Toast.makeText(getActivity().getApplicationContext(), R.string.snooze_reminder, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tells the host about the dismissal before the base class handles it.
        if (!(getActivity() == null || !(getActivity() instanceof ExitDialogListener))) {
            ((ExitDialogListener) getActivity()).dismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void dismiss() {
        // Routes dismiss through the state-loss variant, so it can run after the activity has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            // Dismisses only a dialog that exists and is showing, so repeated calls do nothing;
            // exceptions are printed.
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void ensureAdded() {
        if (!isAdded()) {
        }
    }
}
