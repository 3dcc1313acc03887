// Stand-in for the promote library's R: its banner layout and views among the app's resources.
package com.cc.promote;

public final class R {
    public static final class layout {
        public static final int native_admob_banner = workout.homeworkouts.workouttrainer.R.layout.native_admob_banner;
    }

    public static final class id {
        public static final int admob_native_title = workout.homeworkouts.workouttrainer.R.id.admob_native_title;
        public static final int admob_native_desc = workout.homeworkouts.workouttrainer.R.id.admob_native_desc;
        public static final int admob_native_btn = workout.homeworkouts.workouttrainer.R.id.admob_native_btn;
        public static final int admob_native_icon = workout.homeworkouts.workouttrainer.R.id.admob_native_icon;
    }
}
