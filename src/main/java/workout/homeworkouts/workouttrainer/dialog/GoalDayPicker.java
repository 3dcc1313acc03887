/*
 * Builds an alert dialog once, in the constructor, holding a non-wrapping wheel of day labels, and
 * shows it on request. selectedDay starts at the given index and is shared with the listener
 * objects created here, each of which receives this picker. The OK listener also gets the caller's
 * OnDaySelectedListener. Cancel, dismiss and each show are logged to AnalyticsUtils and
 * CrashReporter.
 */
package workout.homeworkouts.workouttrainer.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;
import ext.picker.core.popup.BasePopup;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.CrashReporter;

public class GoalDayPicker {
    private OnDaySelectedListener listener;
    private AlertDialog dialog;
    private String[] days = {"1", "2", "3", "4", "5", "6", "7"};

    /**
     * Package-private so the listener classes in this package can reach it; it starts equal to the
     * constructor's current index.
     */
    int selectedDay;


    /**
     * current is an index into days; for example, with labels 1 to 7, a current of 2 starts the
     * wheel on "3".
     */
    public GoalDayPicker(Activity activity, final String[] days, int current, OnDaySelectedListener listener) {
        this.listener = listener;
        this.days = days;

        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.dialog_goal_day_picker, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelview_single);
        wheelView.setItems(days, current);
        selectedDay = current;
        wheelView.setTextColor(activity.getResources().getColor(R.color.md_black_87));
        wheelView.setTextSize(24f);
        // With cycling disabled, the wheel stops at the last label instead of wrapping back to the
        // first.
        wheelView.setCycleDisable(true);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setRatio(.1f);
        config.setColor(activity.getResources().getColor(R.color.goal_color));
        config.setAlpha(100);
        // Converts 1 dp to pixels for the divider line.
        config.setThick((float) ConvertUtils.toPx(activity, 1.0f));
        wheelView.setDividerConfig(config);
        wheelView.setOnItemSelectListener(new WheelChangeListener(this));
        BasePopup helper = new BasePopup(activity);
        helper.setCallback(new DayPickerRef(this));

        builder.setView(view);
        builder.setPositiveButton(R.string.ttslib_OK, new DayPickerOkListener(this, activity, listener));
        builder.setNegativeButton(R.string.cancel, new GoalDayCancelListener(this, activity));
        builder.setOnDismissListener(new GoalDayDismissListener(this, activity));
        dialog = builder.create();
    }

    public void show(Context activity) {
        try {
            // The guard lets show be called repeatedly without reopening a visible dialog.
            // getButton is called after show, since AlertDialog creates its buttons when first
            // shown.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
                AnalyticsUtils.logEvent(activity, "一周运动天数对话框", "show");
                CrashReporter.getInstance().logMessage("一周运动天数对话框-show");
                Button btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btn.setTextColor(activity.getResources().getColor(R.color.goal_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnDaySelectedListener {
        void onDaySelected(int position);
    }
}
