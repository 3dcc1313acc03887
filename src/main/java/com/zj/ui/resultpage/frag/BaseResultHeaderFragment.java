/*
 * Shows a workout result header: it inflates a fixed layout, binds its views and fills them from
 * abstract getters that a subclass supplies. onCreateView runs bindViews, setupViews and
 * initContent in that order, so the subclass hook sees bound views and the content step reads
 * subclass data last. Each button or calorie tap is passed to the host activity when it implements
 * OnHeaderActionListener, and is also logged through EventLogger and ResultPageTracker. A one-time
 * pre-draw check can swap the horizontal button row for a vertical one, and onResume plays a
 * slide-and-fade title animation once for each created view.
 */
package com.zj.ui.resultpage.frag;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.R;
import lib.common.analytics.EventLogger;
import com.zj.ui.resultpage.analytics.ResultPageTracker;

import java.util.Locale;

public abstract class BaseResultHeaderFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach and again in onCreateView, then used for button dispatch, string lookups,
     * the display width and the animation's screen width.
     */
    protected Activity activity;

    // 子类提供的数据方法
    protected abstract String getResultTitle();
    /**
     * The getters are read in initContent, and weight, birth date, duration and calories are read
     * again on every updateCalorieDisplay call, so they should reflect current data each time.
     */
    protected abstract int getWorkoutCount();
    protected abstract long getDurationMillis();
    protected abstract float getWeight();
    protected abstract long getBirthDate();
    protected abstract String getCupLabel();
    protected abstract double getCaloriesBurned();

    /**
     * Implemented by the host activity; onClick checks for it on every tap, so a host without it
     * still gets the event logging but no callback.
     */
    public interface OnHeaderActionListener {
        void onShareClick();
        void onSaveClick();
        void onReminderClick();
        void onCalorieClick();
    }

    // 标题区域
    protected TextView titleView;
    /**
     * Reset to false by initContent and set true on the first startTitleAnimation call, so each
     * newly created view animates once.
     */
    private boolean animated = false;

    // 锻炼数据区域
    protected TextView workoutsView;
    protected TextView durationView;
    protected TextView caloriesView;
    protected TextView calHintView;
    protected TextView tagCaloriesView;
    protected TextView tagWorkoutsView;
    protected TextView cupView;

    // 底部区域
    protected View bottomDivider;

    // 按钮组
    protected LinearLayout horButtons;
    protected Button saveButton;
    protected Button shareButton;
    protected Button reminderButton;

    /**
     * A stacked copy of the three buttons; its ids share the same onClick branches as the
     * horizontal ones.
     */
    protected LinearLayout verButtons;
    protected Button saveVerButton;
    protected Button shareVerButton;
    protected Button reminderVerButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.activity = getActivity();

        // Inflated with no parent, so the root's layout_* attributes get no LayoutParams until the
        // container adds the returned view.
        View rootView = inflater.inflate(R.layout.rp_fragment_result_header, null);
        bindViews(rootView);
        setupViews();
        initContent();

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * initContent dereferences every field bound here, so an override must still call this or bind
     * the same views.
     */
    protected void bindViews(View rootView) {
        titleView = (TextView) rootView.findViewById(R.id.tv_result_title);

        workoutsView = (TextView) rootView.findViewById(R.id.tv_workouts);
        durationView = (TextView) rootView.findViewById(R.id.tv_duration);
        caloriesView = (TextView) rootView.findViewById(R.id.tv_cal);
        tagCaloriesView = (TextView) rootView.findViewById(R.id.tv_tag_cal);
        calHintView = (TextView) rootView.findViewById(R.id.tv_cal_hint);
        cupView = (TextView) rootView.findViewById(R.id.tv_cup);

        saveButton = (Button) rootView.findViewById(R.id.btn_save);
        shareButton = (Button) rootView.findViewById(R.id.btn_share);
        reminderButton = (Button) rootView.findViewById(R.id.btn_set_reminder);

        saveVerButton = (Button) rootView.findViewById(R.id.btn_save_ver);
        shareVerButton = (Button) rootView.findViewById(R.id.btn_share_ver);
        reminderVerButton = (Button) rootView.findViewById(R.id.btn_set_reminder_ver);

        horButtons = (LinearLayout) rootView.findViewById(R.id.ly_btn_hor);
        verButtons = (LinearLayout) rootView.findViewById(R.id.ly_btn_ver);

        bottomDivider = rootView.findViewById(R.id.bottom_divider);

        tagWorkoutsView = (TextView) rootView.findViewById(R.id.tv_tag_workouts);
    }

    protected void setupViews() {
        // 子类可覆盖添加特有视图
    }

    protected void initContent() {
        // 监听按钮宽度，不够时改为竖排
        saveButton.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                adjustButtonLayout();
                saveButton.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        // 设置点击监听
        saveButton.setOnClickListener(this);
        saveVerButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        shareVerButton.setOnClickListener(this);
        reminderButton.setOnClickListener(this);
        reminderVerButton.setOnClickListener(this);
        tagCaloriesView.setOnClickListener(this);
        calHintView.setOnClickListener(this);

        // 标题初始隐藏
        titleView.setAlpha(0);
        animated = false;

        // 从子类读取数据并显示
        cupView.setText(getCupLabel());

        long duration = getDurationMillis();
        setWorkoutStats(getWorkoutCount(), duration);

        // The label is the "from" value that updateCalorieDisplay logs when it shows a calorie
        // number.
        updateCalorieDisplay("From 结果页");
    }

    /**
     * Compares against the full display width, not the parent view. Integer math keeps 6·buttons >
     * 5·display exact: on a 1080 px display the limit is 900, so buttons of 300+320+300 = 920 give
     * 5520 > 5400 and the vertical set is shown. It only switches to vertical, never back.
     */
    private void adjustButtonLayout() {
        int buttonsWidth = saveButton.getWidth() + shareButton.getWidth() + reminderButton.getWidth();
        int containerWidth = activity.getWindowManager().getDefaultDisplay().getWidth();

        if (buttonsWidth * 6 > containerWidth * 5) {
            // 按钮总宽超过屏幕宽度的5/6，改为竖排
            horButtons.setVisibility(View.GONE);
            verButtons.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Save, share and calorie taps call the listener before logging, while reminder logs first
        // and then calls the listener.
        int id = v.getId();
        if (id == R.id.btn_save || id == R.id.btn_save_ver) {
            if (activity instanceof OnHeaderActionListener) {
                ((OnHeaderActionListener) activity).onSaveClick();
            }
            String label = "运动结束弹窗点击save and exit";
            EventLogger.logEvent(activity, "结果页", label, "");
            ResultPageTracker.getInstance().track("结果页-" + label);

        } else if (id == R.id.btn_share || id == R.id.btn_share_ver) {
            if (activity instanceof OnHeaderActionListener) {
                ((OnHeaderActionListener) activity).onShareClick();
            }
            String label = "运动结束弹窗点击share";
            EventLogger.logEvent(activity, "结果页", label, "");
            ResultPageTracker.getInstance().track("结果页-" + label);

        } else if (id == R.id.btn_set_reminder || id == R.id.btn_set_reminder_ver) {
            String label = "运动结束设置reminder";
            EventLogger.logEvent(activity, "结果页", label, "");
            ResultPageTracker.getInstance().track("结果页-" + label);
            if (activity instanceof OnHeaderActionListener) {
                ((OnHeaderActionListener) activity).onReminderClick();
            }

        } else if (id == R.id.tv_cal_hint || id == R.id.tv_tag_cal) {
            if (activity instanceof OnHeaderActionListener) {
                ((OnHeaderActionListener) activity).onCalorieClick();
            }
            String label = "点击顶部卡路里";
            EventLogger.logEvent(activity, "结果页", label, "");
            ResultPageTracker.getInstance().track("结果页-" + label);
        }
    }

    /**
     * Only counts above 1 take the plural tag, so 0 and 1 use the singular. Duration is truncated
     * to whole seconds and minutes are not wrapped into hours: 125500 ms gives 125 s, which is
     * shown as "02:05", and 3723000 ms is shown as "62:03".
     */
    public void setWorkoutStats(int workouts, long durationMillis) {
        workoutsView.setText(String.valueOf(workouts));
        if (workouts > 1) {
            tagWorkoutsView.setText(R.string.rp_exercises);
        } else {
            tagWorkoutsView.setText(R.string.rp_exercise);
        }

        long sec = durationMillis / 1000;
        long min = sec / 60;
        sec = sec % 60;
        durationView.setText(String.format(Locale.ENGLISH, "%02d", min) + ":" + String.format(Locale.ENGLISH, "%02d", sec));
    }

    /**
     * A zero birth date or zero weight counts as missing data, so an underlined hint replaces the
     * number. Otherwise the calories are rounded half up (37.5 shows as 38) and a refresh event is
     * logged with the caller's "from" label; the hint branch logs nothing.
     */
    public void updateCalorieDisplay(String from) {
        float weight = getWeight();
        long birthDate = getBirthDate();
        double cycleTime = getDurationMillis() / 1000.0;

        if (birthDate == 0 || weight == 0) {
            caloriesView.setVisibility(View.GONE);
            calHintView.setVisibility(View.VISIBLE);
            calHintView.setText(Html.fromHtml("<u>" + activity.getString(R.string.rp_calorie) + "</u>"));
            // The underline is a flag on the view's shared paint, so each branch has to set it
            // explicitly when the same view switches modes.
            tagCaloriesView.getPaint().setUnderlineText(true);
            tagCaloriesView.setText(activity.getString(R.string.rp_cal_hint));
        } else {
            calHintView.setVisibility(View.GONE);
            caloriesView.setVisibility(View.VISIBLE);
            double calorieValue = getCaloriesBurned();
            caloriesView.setText(String.valueOf(Math.round(calorieValue)));
            tagCaloriesView.getPaint().setUnderlineText(false);
            tagCaloriesView.setText(activity.getString(R.string.rp_kcal));

            EventLogger.logEvent(activity, "体检单", "卡路里刷新数", from);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startTitleAnimation();
    }

    /**
     * Runs three chained legs. The title slides from off the left edge to the centre while fading
     * in, then slides off the right edge while fading out. It then restarts from the left with
     * getResultTitle() as its text and settles centred. The first text shown is whatever the
     * layout already holds.
     */
    private void startTitleAnimation() {
        // onResume runs on every return to the screen. The flag limits the title animation to once
        // per created view.
        if (!animated) {
            animated = true;
            // The delay of 500 ms lets the view be laid out, so getWidth below returns a real
            // width.
            titleView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    titleView.setVisibility(View.VISIBLE);
                    final int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
                    final int titleWidth = titleView.getWidth();
                    // With x = -titleWidth, a shift of screenWidth/2 + titleWidth/2 centres the
                    // title. For example, a 1080 px screen and a 400 px title move 740 px to x =
                    // 340, whose centre is 540; a second 740 px shift puts it at 1080, just off
                    // screen.
                    titleView.setX(-titleWidth);
                    titleView.animate()
                            .translationXBy(screenWidth / 2 + titleWidth / 2)
                            .alpha(1f)
                            .setDuration(1200)
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {}

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    try {
                                        titleView.animate()
                                                .translationXBy(screenWidth / 2 + titleWidth / 2)
                                                .alpha(0f)
                                                .setDuration(1200)
                                                .setListener(new Animator.AnimatorListener() {
                                                    @Override
                                                    public void onAnimationStart(Animator animation) {}

                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        try {
                                                            titleView.setX(-titleWidth);
                                                            // The text is swapped while the title is off screen
                                                            // and fully transparent, so the change is never
                                                            // seen.
                                                            titleView.setText(getResultTitle());
                                                            titleView.animate()
                                                                    .translationXBy(screenWidth / 2 + titleWidth / 2)
                                                                    .alpha(1f)
                                                                    .setDuration(1200)
                                                                    .setListener(null)
                                                                    .start();
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onAnimationCancel(Animator animation) {}

                                                    @Override
                                                    public void onAnimationRepeat(Animator animation) {}
                                                })
                                                .start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {}

                                @Override
                                public void onAnimationRepeat(Animator animation) {}
                            })
                            .start();
                }
            }, 500);
        }
    }
}
