// Stand-in for the report library's view id table: the app's ids of the result header layout.
package lib.workout.report.app;

import workout.homeworkouts.workouttrainer.R;

public final class IdRes {
    public static final int tv_result_title = R.id.tv_result_title;
    public static final int tv_workouts = R.id.tv_workouts;
    public static final int tv_duration = R.id.tv_duration;
    public static final int tv_cal = R.id.tv_cal;
    public static final int tv_tag_cal = R.id.tv_tag_cal;
    public static final int tv_cal_hint = R.id.tv_cal_hint;
    public static final int tv_cup = R.id.tv_cup;
    public static final int btn_save = R.id.btn_save;
    public static final int btn_share = R.id.btn_share;
    public static final int btn_set_reminder = R.id.btn_set_reminder;
    public static final int btn_save_ver = R.id.btn_save_ver;
    public static final int btn_share_ver = R.id.btn_share_ver;
    public static final int btn_set_reminder_ver = R.id.btn_set_reminder_ver;
    public static final int ly_btn_hor = R.id.ly_btn_hor;
    public static final int ly_btn_ver = R.id.ly_btn_ver;
    public static final int bottom_divider = R.id.bottom_divider;
    public static final int tv_tag_workouts = R.id.tv_tag_workouts;
}
