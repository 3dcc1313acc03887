/*
 * Builds an alert dialog once, in the constructor, with a non-wrapping wheel of week-day labels,
 * and shows it on request. selectedIndex is the state shared with the listener classes.
 * StartDayWheelListener writes it on every wheel move, and StartDayOkListener passes it to the
 * caller's OnWeekStartSelectedListener. Cancel, dismiss and each show are logged to AnalyticsUtils
 * and CrashReporter.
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

public class WeekStartDayPicker {
    private OnWeekStartSelectedListener listener;
    private AlertDialog dialog;
    private String[] weekDays = null;
    private String dateFormat = "MMM dd";

    /**
     * Index into weekDays; package-private so the listeners can read and write it.
     */
    int selectedIndex;


    public WeekStartDayPicker(Activity activity, final String[] weekDays, int currentStartIndex, String dateFormat, OnWeekStartSelectedListener listener) {
        this.listener = listener;
        this.weekDays = weekDays;
        this.dateFormat = dateFormat;
        // Set before the wheel is filled, so OK reports the starting index when the wheel is never
        // moved.
        selectedIndex = currentStartIndex;

        AlertDialog.Builder builder = new ThemedAlertDialogBuilder(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        final View view = inflater.inflate(R.layout.dialog_goal_start_day_picker, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelview_single);
        wheelView.setItems(weekDays, this.selectedIndex);

        wheelView.setTextColor(activity.getResources().getColor(R.color.md_black_87));
        wheelView.setTextSize(20f);
        // With cycling off, the wheel stops at the first and last day instead of wrapping.
        wheelView.setCycleDisable(true);
        WheelView.DividerConfig config = new WheelView.DividerConfig();
        config.setRatio(.1f);
        config.setColor(activity.getResources().getColor(R.color.goal_color));
        config.setAlpha(100);
        // Converts 1 dp to pixels for the divider line.
        config.setThick((float) ConvertUtils.toPx(activity, 1.0f));
        wheelView.setDividerConfig(config);
        wheelView.setOnItemSelectListener(new StartDayWheelListener(this));
        BasePopup helper = new BasePopup(activity);
        helper.setCallback(new StartDayPickListener(this));

        builder.setView(view);
        builder.setPositiveButton(R.string.ttslib_OK, new StartDayOkListener(this, activity, listener));
        builder.setNegativeButton(R.string.cancel, new StartDayCancelListener(this, activity));
        builder.setOnDismissListener(new StartDayDismissListener(this, activity));
        dialog = builder.create();
    }

    public void show(Context activity) {
        try {
            // The guard keeps a visible dialog from being shown twice. The positive button is
            // recolored only after show, because AlertDialog creates its buttons then.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
                AnalyticsUtils.logEvent(activity, "一周第一天是周几对话框", "show");
                CrashReporter.getInstance().logMessage("一周第一天是周几对话框-show");
                Button btn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btn.setTextColor(activity.getResources().getColor(R.color.goal_color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnWeekStartSelectedListener {
        /**
         * position is the selected index into the weekDays array given to the constructor.
         */
        void onWeekStartSelected(int position);

    }
}
