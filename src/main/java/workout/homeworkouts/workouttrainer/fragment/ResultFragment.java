/*
 * Result screen shown after a workout, built on ResultBaseFragment. It saves the entered weight,
 * height and mood, then opens the history screen. For the week-based challenge type, it adds a row
 * showing progress through the current week of the challenge. It also manages a Google Fit toggle.
 * A click shows a loading dialog and starts sign-in or sign-out. The outcome arrives as a
 * ValueHolder posted on EventBus, which onEventMainThread handles on the main thread to update
 * prefs, the checkbox and the dialog. The EventBus registration made in setupContent is released
 * in onDestroyView.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.result.ResultBaseFragment;
import workout.homeworkouts.workouttrainer.LWHistoryActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.database.WeightDao;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.holder.ValueHolder;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;
import workout.homeworkouts.workouttrainer.service.GoogleFitService;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.FeedbackMailer;
import workout.homeworkouts.workouttrainer.utils.GoogleFitManager;

public class ResultFragment extends ResultBaseFragment {
    private ProgressDialog progressDialog;
    private GoogleFitManager googleFitClient;

    public static ResultFragment newInstance() {
        ResultFragment resultFragment = new ResultFragment();
        return resultFragment;
    }

    // 设置周挑战进度显示 
    private void addWeekProgressView() {
        // 周挑战数据加载 
        View inflate = LayoutInflater.from(activity).inflate(R.layout.view_result_week_progress, null);
        // The markers, lines and cup icon built below are appended to this layout in loop order.
        LinearLayout weekProgressLayout = inflate.findViewById(R.id.layout_week_progress);

        // 挑战总天数 
        int challengeLength = TwentyOneDayChallenge.getChallengeLength();
        // 每个周有几天 
        int daysOfWeek = challengeLength / 4;

        // 计算已经使用的天数 
        int selectedDayIndex = TwentyOneDayChallenge.getSelectedDayIndex(activity);

        // The challenge is split into four blocks of challengeLength / 4 days. For a length of 21,
        // each block has 5 days, and day index 12 falls in block 2, which starts at index 10.
        int weekIndex = selectedDayIndex / daysOfWeek;

        int startIndex = weekIndex * daysOfWeek;

        // 最后完成的天数索引 
        int lastCompletedIndex = TwentyOneDayChallenge.getLastCompletedDayIndex(activity);

        // When the length does not divide by 4, the leftover days join the last block. For a
        // length of 21, any index from 15 up (for example 20, whose quotient is 4) maps to block
        // 3, with 6 days starting at index 15. With no remainder, the values are left as computed.
        if (weekIndex >= 3) {
            int remainningCount = challengeLength % 4;
            if (remainningCount != 0) {// 不能整除时，剩余天数并入最后一周 
                daysOfWeek += remainningCount;
                startIndex = challengeLength - daysOfWeek;
                weekIndex = 3;
            }
        }

        // Zero-based position of the selected day within its block; formatWeekDayTitle shows it
        // one-based.
        int currentIndexOfWeek = selectedDayIndex - startIndex;

        // Days completed within the block, counted up to and including lastCompletedIndex. With
        // start 15 and lastCompletedIndex 17, this gives 3.
        int lastDayIndexOfWeek = lastCompletedIndex - startIndex + 1;

        // The count is capped at the block size, so a completed index past this block still shows
        // at most "6/6" for a 6-day block.
        if (lastDayIndexOfWeek >= daysOfWeek) {
            lastDayIndexOfWeek = daysOfWeek;
        }

        TextView currentDayInWeekTextView = inflate.findViewById(R.id.current_day_in_week_text);
        currentDayInWeekTextView.setText(formatWeekDayTitle(weekIndex, currentIndexOfWeek));

        TextView weekProgressTextView = inflate.findViewById(R.id.week_progress_text);

        // 设置周进度 
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(String.valueOf(lastDayIndexOfWeek));
        // Only the completed count is green and bold; the "/total" appended after it keeps the
        // default style.
        stringBuilder.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.green_30A46C)), 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0, stringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("/");
        stringBuilder.append(String.valueOf(daysOfWeek));
        weekProgressTextView.setText(stringBuilder);

        // Each day adds a marker followed by a connecting line, and only the last day also adds
        // the cup. For a 5-day block, this gives 11 children in the layout.
        for (int i = 0; i < daysOfWeek; i++) {
            int dayIndexOfWeek = startIndex + i;
            addDayMarker(weekProgressLayout, i, dayIndexOfWeek, lastCompletedIndex);

            // The final absolute index of the block is passed so that every line can turn green
            // once the whole block is done.
            addProgressLine(weekProgressLayout, dayIndexOfWeek, lastCompletedIndex, startIndex + daysOfWeek - 1);

            if (i == daysOfWeek - 1) {
                addCupIcon(weekProgressLayout, dayIndexOfWeek, lastCompletedIndex);
            }
        }

        // Index 0 places the progress row above everything already in contentLayout.
        contentLayout.addView(inflate, 0);
    }

    /**
     * True when the fragment is detached or has no activity; used to ignore events that arrive
     * after the view is gone.
     */
    private boolean isViewUnavailable() {
        return !isAdded() || (activity == null);
    }


    /**
     * Add cup icon
     */
    private void addCupIcon(LinearLayout weekProgressLayout, int dayIndexOfWeek, int lastCompletedIndex) {
        // The cup's size comes from dimension resources and it is centred in the row. It shows the
        // finished image only when lastCompletedIndex has reached the block's final day.
        ImageView cupImageView = new ImageView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.result_cup_width),
                activity.getResources().getDimensionPixelSize(R.dimen.result_cup_height));
        layoutParams.gravity = Gravity.CENTER;
        cupImageView.setLayoutParams(layoutParams);
        // 周挑战结束
        if (lastCompletedIndex >= dayIndexOfWeek) {
            cupImageView.setImageResource(R.drawable.ic_cup_finished);
        } else {
            cupImageView.setImageResource(R.drawable.ic_cup_unfinished);
        }

        weekProgressLayout.addView(cupImageView);
    }

    // 添加周挑战的天数
    private void addDayMarker(LinearLayout weekProgressLayout, int loopIndex, int dayIndex, int lastCompletedIndex) {
        // 天数图标的宽高
        int size = activity.getResources().getDimensionPixelSize(R.dimen.result_day_background_size);

        /**
         * 如果此时天数已经结束
         */
        if (dayIndex <= lastCompletedIndex) {
            // A completed day is shown as a green image. Its tag holds the absolute day index, not
            // the position within the block.
            ImageView dayImageView = new ImageView(activity);
            dayImageView.setId(R.id.day_finished_image);
            dayImageView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            dayImageView.setImageResource(R.drawable.ic_day_finished_green);
            dayImageView.setTag(dayIndex);
            weekProgressLayout.addView(dayImageView);
        } else {
            // An open day is shown as a gray circled number, numbered 1 to the block size by loop
            // position.
            TextView dayTextView = new TextView(activity);
            dayTextView.setId(R.id.day_unfinished_text);
            dayTextView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            dayTextView.setText(String.valueOf(loopIndex + 1));
            dayTextView.setTag(dayIndex);

            dayTextView.setTypeface(Typeface.SANS_SERIF);
            dayTextView.setGravity(Gravity.CENTER);
            dayTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            dayTextView.setTextColor(activity.getResources().getColor(R.color.gray_C5C6CC));
            dayTextView.setBackgroundResource(R.drawable.oval_gray_stroke);
            weekProgressLayout.addView(dayTextView);
        }
    }

    /**
     * Builds the "week - day" heading from zero-based indices, adding 1 to each. Only the day part
     * is upper-cased, using the configuration locale.
     */
    private String formatWeekDayTitle(int weekIndex, int dayIndex) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(activity.getResources().getString(R.string.week, weekIndex + 1));
        stringBuilder.append(" - ");
        stringBuilder.append(activity.getResources().getString(R.string.dayx, String.valueOf(dayIndex + 1)).toUpperCase(activity.getResources().getConfiguration().locale));
        return stringBuilder.toString();
    }

    /**
     * Adds a flexible line (weight 1, zero width) so the lines share the row's free width between
     * the fixed-size markers.
     */
    private void addProgressLine(LinearLayout dayLayout, int index, int lastCompleteIndex, int limitedIndex) {
        View line = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0,
                activity.getResources().getDimensionPixelSize(R.dimen.result_progress_line_height));
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        line.setLayoutParams(layoutParams);

        // 设置进度条颜色
        if ((index >= lastCompleteIndex) && (lastCompleteIndex != limitedIndex)) {
            line.setBackgroundResource(R.color.gray_C5C6CC);
        } else {
            line.setBackgroundResource(R.color.green_30A46C);
        }

        dayLayout.addView(line);
    }

    @Override
    protected void setupContent() {
        super.setupContent();
        // The registration is needed for onEventMainThread to receive Google Fit results;
        // onDestroyView undoes it.
        EventBus.getDefault().register(this);
        // 设置周挑战的进度条
        if (Prefs.isCurrentType21(activity)) {
            // The week progress row is added only for the week-based challenge type.
            addWeekProgressView();
        }
        feedbackButton.setOnClickListener(new FeedbackClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
        // Google Fit 开关
        googleFitContainer.setOnClickListener(new ForwardClickListener(this));
    }

    @Override
    protected void adjustButtonLayout() {
    }

    /**
     * The reference is cleared only when a showing dialog is dismissed. Exceptions during
     * dismissal are caught and printed so the caller continues.
     */
    public void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the feedback email with an empty body.
     */
    protected void showEmptyToast() {
        FeedbackMailer.sendFeedbackEmail(activity, "");
    }

    /**
     * The loading dialog is shown before branching and is dismissed when a ValueHolder result
     * reaches onEventMainThread. If Play services are unavailable or googleFitClient is null, no
     * sign-in starts. The dialog stays up until the user cancels it, which setCancelable(true)
     * allows.
     */
    protected void onGoogleFitClicked() {
        if (!isAdded()) return;
        AnalyticsUtils.logEvent(getActivity(), "Result-点击GoogleFit");
        showLoadingDialog();
        // The checkbox state decides the direction: unchecked starts sign-in, and checked signs
        // out.
        if (!googleFitCheckBox.isChecked()) {
            try {
                boolean googlePlayServiceAvaliable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity()) == ConnectionResult.SUCCESS;
                if (googlePlayServiceAvaliable) {
                    if (googleFitClient != null) {
                        googleFitClient.startSignIn();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        } else {
            if (googleFitClient != null) {
                googleFitClient.signOut();
            }
        }
    }

    /**
     * The history screen opens only when saveResult reports success; a rejected weight keeps the
     * user on this screen.
     */
    public void saveAndShowHistory() {
        if (saveResult()) {
            openHistory();
        }
    }

    public boolean saveResult() {
        Prefs.setWeightUnit(activity, weightUnit);

        double inputWeight = getInputWeight();
        // Only a positive weight is range-checked, so 0 (no input) passes. For example, 30 is
        // rejected and 70 is accepted; values between 44.09 and 2200 inclusive pass.
        if ((Double.compare(inputWeight, 0.0) > 0) && ((Double.compare(inputWeight, 44.09) < 0) || (Double.compare(inputWeight, 2200.0) > 0))) {
            Toast.makeText(activity.getApplicationContext(), R.string.rp_weight_invalid, Toast.LENGTH_SHORT).show();
            AnalyticsUtils.logEvent(activity, "checklist", "体重输入-失败-不合法");
            return false;
        }

        double inputHeight = getInputHeight();
        // The prefs copy and lastInputWeight are updated only for a positive weight. The analytics
        // event fires only when the value differs from the last one saved.
        if ((Double.compare(inputWeight, 0.0) > 0)) {
            if (Double.compare(inputWeight, lastInputWeight) != 0) {
                AnalyticsUtils.logEvent(activity, "checklist", "体重输入-成功");
            }
            Prefs.saveInputWeight(activity, (float) inputWeight);
            lastInputWeight = Prefs.getLastInputWeight(activity);
        }

        // The weight is filed under the day of today's workout if one exists, otherwise under
        // today, both truncated to the start of the day.
        WorkoutHistory workoutByDate = WorkoutDao.getWorkoutByDate(activity, DateUtils.truncateToDay(System.currentTimeMillis()));
        long truncateToDay;
        if (workoutByDate != null) {
            truncateToDay = DateUtils.truncateToDay(workoutByDate.getTimestamp());
        } else {
            truncateToDay = DateUtils.truncateToDay(System.currentTimeMillis());
        }

        boolean saveWeightAndHeight = WeightDao.saveWeightAndHeight(activity, truncateToDay, inputWeight, inputHeight);

        int moodIndex = getMoodIndex(moodGroup.getCheckedRadioButtonId());

        if (moodIndex != -1) {
            AnalyticsUtils.logEvent(activity, getTrackingName(), "心情输入-选择心情" + moodIndex);
        } else {
            AnalyticsUtils.logEvent(activity, getTrackingName(), "心情输入-没有选择心情");
        }

        // The mood is saved even when no mood is chosen (index -1). saveMood's result does not
        // affect the return value.
        saveMood(moodIndex);

        // The return value reflects only the weight and height save.
        return saveWeightAndHeight;
    }

    /**
     * Any earlier dialog is dismissed first so that progressDialog never holds more than one
     * dialog.
     */
    protected void showLoadingDialog() {
        dismissProgressDialog();

        progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.loading));
        progressDialog.setCancelable(true);
    }

    public void openHistory() {
        LWHistoryActivity.launch(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onContentShown() {
    }

    @Override
    public void onWeightAndHeightSaved(double weight, double height) {
        super.onWeightAndHeightSaved(weight, height);

        // Only positive values overwrite the stored weight and height. The header fragment, looked
        // up by tag, must be present for the calorie refresh that follows.
        if (Double.compare(weight, 0.0) > 0) {
            Prefs.saveInputWeight(activity, (float) weight);
        }

        if (Double.compare(height, 0.0) > 0) {
            Prefs.saveInputHeight(activity, (float) height);
        }
        ((ResultHeaderFragment) getFragmentManager().findFragmentByTag("BaseResultHeaderFragment")).showCalories(getTrackingName());
    }

    @Override
    public void onHeightUnitChanged(int heightUnit) {
        super.onHeightUnitChanged(heightUnit);
        Prefs.setHeightUnit(activity, heightUnit);
    }

    // google fit 绑定
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 3 is mapped to ValueHolder 0 for RESULT_OK and 1 for anything else. These
        // are posted on EventBus so that onEventMainThread handles sign-in the same way as other
        // results.
        if (requestCode == 3) {
            try {
                if (resultCode == Activity.RESULT_OK) {
                    ValueHolder valueHolder = new ValueHolder(0);
                    EventBus.getDefault().post(valueHolder);
                } else {
                    ValueHolder valueHolder = new ValueHolder(1);
                    EventBus.getDefault().post(valueHolder);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The values are stored under the same keys that loadSettings reads back, before the base
     * class and the header's calorie display use them.
     */
    @Override
    public void onGenderBirthSaved(int gender, long birthDate) {
        Prefs.putIntPref(activity, "user_gender", gender);
        Prefs.putLongPref(activity, "user_birth_date", birthDate);
        super.onGenderBirthSaved(gender, birthDate);
        ((ResultHeaderFragment) getFragmentManager().findFragmentByTag("BaseResultHeaderFragment")).showCalories(getTrackingName());
    }

    @Override
    public void onDestroyView() {
        // The check keeps unregister from running when setupContent never registered this
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    public void onWeightUnitChanged(int weightUnit) {
        super.onWeightUnitChanged(weightUnit);
        Prefs.setWeightUnit(activity, weightUnit);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Applies the mood to the last dayOffset sessions of today's workout and saves it. Returns
     * false when there is no workout or it has no sessions.
     */
    protected boolean saveMood(int moodIndex) {
        WorkoutHistory workoutByDate = WorkoutDao.getWorkoutByDate(activity, DateUtils.truncateToDay(System.currentTimeMillis()));
        if (workoutByDate == null || workoutByDate.sessions.size() < 1) return false;

        // With 5 sessions and dayOffset 2, sessions 3 and 4 are updated. If dayOffset is 0 or
        // larger than the session count, the range check skips the loop, but the workout is still
        // saved.
        int start = workoutByDate.sessions.size() - dayOffset;
        int end = workoutByDate.sessions.size() - 1;
        if (start >= 0 && end - start >= 0) {
            for (int i = start; i <= end; i++) {
                workoutByDate.sessions.get(i).feelLevel = moodIndex;
            }
        }
        return WorkoutDao.saveWorkout(activity, workoutByDate);
    }


    @Override
    protected String getScreenName() {
        return "ResultFragment";
    }

    @Override
    protected String getTrackingName() {
        return "运动结果输入界面";
    }

    /**
     * The container and googleFitClient are set up only when Play services report SUCCESS.
     * Otherwise the client stays null, which the null checks in onGoogleFitClicked rely on.
     */
    @Override
    protected void setupGoogleFit() {
        if (!isAdded()) return;
        boolean googlePlayServiceAvaliable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS;
        if (googlePlayServiceAvaliable) {
            googleFitContainer.setVisibility(View.VISIBLE);
            googleFitClient = new GoogleFitManager(activity);
            // The checkbox mirrors the stored "google_fit_option" flag, which defaults to off.
            boolean googleFitOption = Prefs.getBoolPref(activity, "google_fit_option", false);
            if (!googleFitOption) {
                googleFitCheckBox.setChecked(false);
            } else {
                googleFitCheckBox.setChecked(true);
            }
        } else {
            googleFitContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The fallbacks are gender 1 and birth date 0 when nothing has been saved yet.
     */
    @Override
    protected void loadSettings() {
        lastInputWeight = Prefs.getLastInputWeight(activity);
        weightUnit = Prefs.getWeightUnit(activity);
        lastInputHeight = Prefs.getLastInputHeight(activity);
        heightUnit = Prefs.getHeightUnit(activity);
        gender = Prefs.getIntPref(activity, "user_gender", 1);
        birthDate = Prefs.getLongPref(activity, "user_birth_date", 0L);
    }

    /**
     * Runs on the main thread because it touches views and toasts. Values 0 and 2 set both Google
     * Fit flags and the checkbox on or off; 1 and 3 only report failure. This method handles four
     * values, but onActivityResult posts only 0 or 1. Any other value just closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ValueHolder valueHolder) {
        if (isViewUnavailable()) return;
        try {
            dismissProgressDialog();
            if (valueHolder.value == 0) {
                Prefs.putBoolPref(activity, "google_fit_authed", true);
                Prefs.putBoolPref(activity, "google_fit_option", true);
                googleFitCheckBox.setChecked(true);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.connect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                Intent googleFitService = new Intent(activity, GoogleFitService.class);
                // The Google Fit service is started only after a successful connection.
                activity.startService(googleFitService);
                AnalyticsUtils.logEvent(activity, "Google Fit", "登陆成功");
            } else if (valueHolder.value == 1) {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.connect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
                AnalyticsUtils.logEvent(activity, "Google Fit", "登陆失败");
            } else if (valueHolder.value == 2) {
                Prefs.putBoolPref(activity, "google_fit_authed", false);
                Prefs.putBoolPref(activity, "google_fit_option", false);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.disconnect_to_google_fit_successfully), Toast.LENGTH_SHORT).show();
                googleFitCheckBox.setChecked(false);
                AnalyticsUtils.logEvent(activity, "Google Fit", "断开成功");
            } else if (valueHolder.value == 3) {
                AnalyticsUtils.logEvent(activity, "Google Fit", "断开失败");
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.disconnect_to_google_fit_failed), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
