/*
 * Builds the exercise screen for the current task: its name, animated frames, a progress bar and
 * text counting down the left_counts preference, and fields for exercise position, round and time.
 * onCreateView picks an analytics label from the workout type and logs it. It then inflates the
 * layout and calls setupAnimation before setupControls, so the progress bar's max is set before
 * invalidateView first sets its progress. pause and onCountdownTick toggle the inherited running
 * flag, ExerciseActivity's pause state and the animation. Lifecycle callbacks pause, resume and
 * release the animator.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.ExerciseActivity;
import workout.homeworkouts.workouttrainer.InstructionActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.model.FrameSet;
import workout.homeworkouts.workouttrainer.model.WorkoutFactory;
import workout.homeworkouts.workouttrainer.utils.Analytics;
import workout.homeworkouts.workouttrainer.utils.EventLogger;
import workout.homeworkouts.workouttrainer.utils.ExerciseData;
import workout.homeworkouts.workouttrainer.utils.FontManager;
import workout.homeworkouts.workouttrainer.utils.FrameAnimator;
import workout.homeworkouts.workouttrainer.utils.FrameFactory;
import workout.homeworkouts.workouttrainer.utils.VideoLauncher;

public class FragmentTask extends FragmentCountdown {


    private TextView taskText;
    private ProgressBar progressBar;
    private TextView progressText;
    private ImageView actionImage;
    private ImageView videoButton;
    private ImageView descriptionButton;
    private LinearLayout statusLayout;
    private TextView exerciseLabel;
    private TextView exerciseValue;
    private TextView roundLabel;
    private TextView roundValue;
    private TextView timeLabel;
    private TextView timeValue;

    /**
     * Null if frame loading ran out of memory in setupAnimation; every use checks first.
     */
    private FrameAnimator imageAnimator;
    private View rootView;

    private void bindViews(View rootView) {
        taskText = (TextView) rootView.findViewById(R.id.frag_task_text);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_action);
        progressText = (TextView) rootView.findViewById(R.id.tv_action_progress);
        actionImage = (ImageView) rootView.findViewById(R.id.action_image);
        videoButton = (ImageView) rootView.findViewById(R.id.btn_video);
        descriptionButton = (ImageView) rootView.findViewById(R.id.btn_description);
        statusLayout = (LinearLayout) rootView.findViewById(R.id.status_layout);
        exerciseLabel = (TextView) rootView.findViewById(R.id.exercise);
        exerciseValue = (TextView) rootView.findViewById(R.id.exercise_value);
        roundLabel = (TextView) rootView.findViewById(R.id.round);
        roundValue = (TextView) rootView.findViewById(R.id.round_value);
        timeLabel = (TextView) rootView.findViewById(R.id.time);
        timeValue = (TextView) rootView.findViewById(R.id.time_value);
    }

    @Override
    protected String getScreenName() {
        return "FragmentTask";
    }

    private void setupAnimation(){
        float density = activity.getResources().getDisplayMetrics().density;
        // Same sizing as the rest screen: usable height minus 25 density-scaled pixels, image
        // height 4.5/13 of it times the zoom-in dimension, width at a 480:420 ratio.
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels - (int) (25 * density);

        ViewGroup.LayoutParams lParams = actionImage.getLayoutParams();
        lParams.height = (int) ((float) screenHeight * 4.5f / 13.0f * activity.getResources().getDimension(R.dimen.fragment_pause_view_zoom_in_factor));
        lParams.width = (int) ((float) lParams.height * 480f / 420f);

        actionImage.setLayoutParams(lParams);

        int actionType = PrefsHelper.readInt(activity, "current_type", 0);
        int task = PrefsHelper.getInt(activity, "current_task", 0);
        int dayIndex = PrefsHelper.getActionIndex(activity, task);
        // Warm-up and stretch frames come from their own sets, -1 and -2, as for the video.
        if (PrefsHelper.getBoolean(activity, "do_warm_up", false)) {
            actionType = -1;
        } else if (PrefsHelper.getBoolean(activity, "do_stretch", false)) {
            actionType = -2;
        }
        // On out-of-memory the error is printed and imageAnimator stays null.
        try {
            FrameSet set = FrameFactory.loadFrames(activity, actionType, dayIndex);
            imageAnimator = new FrameAnimator(activity, actionImage, set, lParams.width, lParams.height);
            imageAnimator.start();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }


        int totalCounts = PrefsHelper.getInt(activity, "total_counts", 30);
        // The bar's range is the total count, and invalidateView then fills it with the counts
        // left, e.g. 30 and 18.
        progressBar.setMax(totalCounts);
        // Text shows the seconds followed by a double-quote mark, e.g. 30 becomes 30".
        progressText.setText(totalCounts + "\"");
    }

    private void setupControls() {
        if(FontManager.getInstance().isCustomFontEnabled(activity)) {
            taskText.setTypeface(FontManager.getInstance().getTypeface(activity));
        }

        // dayIndex from getActionIndex indexes the name array chosen below.
        int task = PrefsHelper.getInt(activity, "current_task", 0);
        int dayIndex = PrefsHelper.getActionIndex(activity, task);

        String[] tasks;
        if (PrefsHelper.getBoolean(activity, "do_warm_up", false)) {
            tasks = getResources().getStringArray(R.array.warm_up);
            taskText.setText(tasks[dayIndex]);
        } else if (PrefsHelper.getBoolean(activity, "do_stretch", false)){
            tasks = getResources().getStringArray(R.array.stretch);
            taskText.setText(tasks[dayIndex]);
        } else {
            int actionType = PrefsHelper.readInt(activity, "current_type", 0);

            int stringId;
            // current_type values outside 1 to 9 fall back to full_body_1.
            switch (actionType) {
                case 1:
                    stringId = R.array.full_body_2;
                    break;
                case 2:
                    stringId = R.array.full_body_3;
                    break;
                case 3:
                    stringId = R.array.full_body_4;
                    break;
                case 4:
                    stringId = R.array.abs_1;
                    break;
                case 5:
                    stringId = R.array.upper_body_1;
                    break;
                case 6:
                    stringId = R.array.upper_body_2;
                    break;
                case 7:
                    stringId = R.array.lower_body_1;
                    break;
                case 8:
                    stringId = R.array.lower_body_2;
                    break;
                case 9:
                    stringId = R.array.lower_body_3;
                    break;
                default:
                    stringId = R.array.full_body_1;
                    break;
            }

            tasks = getResources().getStringArray(stringId);
            taskText.setText(tasks[dayIndex]);
        }

        // A tap anywhere on the screen pauses the exercise.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, "运动界面", "点击view", "");
                Analytics.getInstance().log("运动界面-点击view");
                pause();
            }
        });

        // Preferences are read again at click time; warm-up plays video set -1, stretch -2, and
        // anything else the workout type.
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, "运动界面", "点击watchvideo", "");
                Analytics.getInstance().log("运动界面-点击watchvideo");
                EventLogger.logEvent(activity, "youtube视频点击数", "From 运动界面");
                pause();

                int actionType = PrefsHelper.readInt(activity, "current_type", 0);
                int task = PrefsHelper.getInt(activity, "current_task", 0);
                int dayIndex = PrefsHelper.getActionIndex(activity, task);
                if (PrefsHelper.getBoolean(activity, "do_warm_up", false)) {
                    VideoLauncher.getInstance(activity).playVideo(getActivity(), dayIndex, -1);
                } else if(PrefsHelper.getBoolean(activity, "do_stretch", false)) {
                    VideoLauncher.getInstance(activity).playVideo(getActivity(), dayIndex, -2);
                } else {
                    VideoLauncher.getInstance(activity).playVideo(getActivity(), dayIndex, actionType);
                }
            }
        });

        descriptionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pause();
                int actionType = PrefsHelper.readInt(activity, "current_type", 0);
                int task = PrefsHelper.getInt(activity, "current_task", 0);
                PrefsHelper.getActionIndex(activity, task);
                Intent instructionIntent = new Intent(activity, InstructionActivity.class);
                // WorkoutFactory.create gets only current_type, whatever the warm-up and stretch
                // flags are; the scroll target is the task position.
                instructionIntent.putExtra("model", WorkoutFactory.create(activity, actionType));
                instructionIntent.putExtra("SHOW_INSTRUCTION_ONLY", true);
                instructionIntent.putExtra("SCROLL_TO_INSTRUCTION_INDEX", task);
                activity.startActivity(instructionIntent);
            }
        });

        if(FontManager.getInstance().isCustomFontEnabled(activity)) {
            exerciseLabel.setTypeface(FontManager.getInstance().getTypeface(activity));
            exerciseValue.setTypeface(FontManager.getInstance().getTypeface(activity));
            roundLabel.setTypeface(FontManager.getInstance().getTypeface(activity));
            roundValue.setTypeface(FontManager.getInstance().getTypeface(activity));
            timeLabel.setTypeface(FontManager.getInstance().getTypeface(activity));
            timeValue.setTypeface(FontManager.getInstance().getTypeface(activity));
        }

        // toUpperCase uses the device's default locale.
        timeLabel.setText(getString(R.string.seconds).toUpperCase());

        exerciseLabel.setText(getString(R.string.exercise).toUpperCase());
        roundLabel.setText(getString(R.string.round).toUpperCase());

        // Fills the value fields, then sets the progress bar, whose max setupAnimation already
        // set.
        updateRoundInfo();
        invalidateView();
    }

    private void updateRoundInfo() {
        // task_round is the number of rounds and current_round is a 0-based index.
        int taskRound = PrefsHelper.readInt(activity, "task_round", 1);
        int currentRound = PrefsHelper.getInt(activity, "current_round", 0);
        int totalTasks = PrefsHelper.getInt(activity, "current_total_task", ExerciseData.fullBody1Counts.length);
        int task = PrefsHelper.getInt(activity, "current_task", 0);
        int dayIndex = PrefsHelper.getActionIndex(activity, task);

        if (PrefsHelper.getBoolean(activity, "do_warm_up", false)){
            roundValue.setText("-/-");
            // Warm-up and stretch have no rounds, so the round shows "-/-" and the time comes from
            // their own count arrays at dayIndex.
            timeValue.setText(String.valueOf(ExerciseData.warmUpCounts[dayIndex]));
        } else if(PrefsHelper.getBoolean(activity, "do_stretch", false)) {
            roundValue.setText("-/-");
            timeValue.setText(String.valueOf(ExerciseData.stretchCounts[dayIndex]));
        } else {
            // The addition runs before the string join, so round 0 of 3 reads "1/3".
            roundValue.setText(currentRound + 1 + "/" + taskRound);

            int actionType = PrefsHelper.readInt(activity, "current_type", 0);
            int[] counts;
            // Picks the count array matching the name array chosen in setupControls, with the same
            // full_body_1 default.
            switch (actionType) {
                case 1:
                    counts = ExerciseData.fullBody2Counts;
                    break;
                case 2:
                    counts = ExerciseData.fullBody3Counts;
                    break;
                case 3:
                    counts = ExerciseData.fullBody4Counts;
                    break;
                case 4:
                    counts = ExerciseData.abs1Counts;
                    break;
                case 5:
                    counts = ExerciseData.upperBody1Counts;
                    break;
                case 6:
                    counts = ExerciseData.upperBody2Counts;
                    break;
                case 7:
                    counts = ExerciseData.lowerBody1Counts;
                    break;
                case 8:
                    counts = ExerciseData.lowerBody2Counts;
                    break;
                case 9:
                    counts = ExerciseData.lowerBody3Counts;
                    break;
                default:
                    counts = ExerciseData.fullBody1Counts;
                    break;
            }

            timeValue.setText(String.valueOf(counts[dayIndex]));
        }

        // Again addition first: task 4 of 12 reads "5/12".
        exerciseValue.setText(task + 1 + "/" + String.valueOf(totalTasks));
    }

    /**
     * The last value shown; starting at Integer.MAX_VALUE means the first reading is never
     * clamped.
     */
    int lastLeftCounts = Integer.MAX_VALUE;

    @Override
    public void invalidateView() {
        super.invalidateView();

        int leftCounts = PrefsHelper.getInt(activity, "left_counts", 0);
        // The shown count can stay the same or fall, never rise: if 12 was shown and the
        // preference now holds 15, 12 is shown again.
        if (leftCounts > lastLeftCounts) {
            leftCounts = lastLeftCounts;
        }
        progressBar.setProgress(leftCounts);
        progressText.setText(leftCounts + "\"");
        lastLeftCounts = leftCounts;
    }

    @Override
    public void onCountdownTick() {
        // Sets the inherited running flag to false, as opposed to pause, before restarting the
        // timer.
        running = false;
        startTimer();
        if (imageAnimator != null) {
            imageAnimator.setPaused(false);
        }
    }


    public void pause() {
        // The host must be an ExerciseActivity, or the cast throws ClassCastException.
        running = true;
        ((ExerciseActivity) activity).setPaused(true);

        if (imageAnimator != null) {
            imageAnimator.setPaused(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // activity must be assigned first; every helper below reads preferences through it.
        activity = getActivity();

        // name is used only in analytics labels; workout type 1 with day index 3 logs the screen
        // as full_body_2_3.
        String name;
        int task = PrefsHelper.getInt(activity, "current_task", 0);
        int dayIndex = PrefsHelper.getActionIndex(activity, task);
        if (PrefsHelper.getBoolean(activity, "do_warm_up", false)) {
            name = "warm_up_1";
        } else if(PrefsHelper.getBoolean(activity, "do_stretch", false)){
            name = "stretch_1";
        } else {
            int actionType = PrefsHelper.readInt(activity, "current_type", 0);

            switch (actionType) {
                case 1:
                    name = "full_body_2";
                    break;
                case 2:
                    name = "full_body_3";
                    break;
                case 3:
                    name = "full_body_4";
                    break;
                case 4:
                    name = "abs_1";
                    break;
                case 5:
                    name = "upper_body_1";
                    break;
                case 6:
                    name = "upper_body_2";
                    break;
                case 7:
                    name = "lower_body_1";
                    break;
                case 8:
                    name = "lower_body_2";
                    break;
                case 9:
                    name = "lower_body_3";
                    break;
                default:
                    name = "full_body_1";
                    break;
            }
        }

        EventLogger.logScreen(getActivity(), "运动界面:" + name + "_" + dayIndex);

        EventLogger.logEvent(getActivity(), "动作次数统计-按分类", name, String.valueOf(dayIndex));
        EventLogger.logEvent(getActivity(), "动作次数统计-总", name+dayIndex, "");

        rootView = inflater.inflate(R.layout.fragment_task, null);
        bindViews(rootView);
        // Must run before setupControls, whose invalidateView sets progress against the max set
        // here.
        setupAnimation();
        setupControls();

        // The timer starts only once the views and listeners exist.
        startTimer();

        int height = activity.getResources().getDisplayMetrics().heightPixels;

        // The inherited ad container is hidden on screens 320 px tall or less.
        if(height <= 320 && adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }

        return rootView;
    }

    @Override
    public void onDestroy() {

        if (imageAnimator != null) {
            imageAnimator.release();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (imageAnimator != null) {
            imageAnimator.setPaused(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageAnimator != null) {
            imageAnimator.setPaused(false);
        }
    }

}
