/*
 * Builds a countdown screen that shows the current exercise's name, animated frames and its place
 * in the workout. setupContent reads the workout type, task index and warm-up or stretch flags
 * from PrefsHelper, then sets the name, the frame animation and a CountView fed by the
 * total_counts and left_counts preferences. onCreateView must assign activity before setupContent
 * runs, and starts the inherited timer afterwards. Tapping the screen or the video or description
 * button calls pause, which pauses ExerciseActivity and the animation. onCountdownTick undoes this
 * by redrawing the count, restarting the timer and unpausing the animation, and the lifecycle
 * callbacks pause, resume and release the animator.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.ExerciseActivity;
import workout.homeworkouts.workouttrainer.InstructionActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.ads.AdManager;
import workout.homeworkouts.workouttrainer.ads.AdManager2;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.data.WorkoutState;
import workout.homeworkouts.workouttrainer.model.FrameSet;
import workout.homeworkouts.workouttrainer.model.WorkoutFactory;
import workout.homeworkouts.workouttrainer.utils.Analytics;
import workout.homeworkouts.workouttrainer.utils.EventLogger;
import workout.homeworkouts.workouttrainer.utils.ExerciseData;
import workout.homeworkouts.workouttrainer.utils.ExerciseInfo;
import workout.homeworkouts.workouttrainer.utils.FontManager;
import workout.homeworkouts.workouttrainer.utils.FrameAnimator;
import workout.homeworkouts.workouttrainer.utils.FrameFactory;
import workout.homeworkouts.workouttrainer.utils.VideoLauncher;
import workout.homeworkouts.workouttrainer.view.CountView;

public class FragmentRest extends FragmentCountdown {

    private TextView tipText;
    private TextView taskText;
    private ImageView actionImage;
    private ImageView videoButton;
    private ImageView descriptionButton;
    private LinearLayout countView;
    private TextView exerciseValue;
    /**
     * Stays null when loading frames runs out of memory in setupContent, so every later use checks
     * it first.
     */
    private FrameAnimator imageAnimator;

    /**
     * Inflated layout; setupContent gives it the listener that pauses on any tap.
     */
    private View rootView;

    @Override
    protected String getScreenName() {
        return "FragmentRest";
    }

    /**
     * Must run before setupContent, which dereferences every field set here.
     */
    private void bindViews(View rootView) {
        tipText = (TextView) rootView.findViewById(R.id.rest_tip);
        taskText = (TextView) rootView.findViewById(R.id.frag_task_text);
        actionImage = (ImageView) rootView.findViewById(R.id.action_image);
        videoButton = (ImageView) rootView.findViewById(R.id.btn_video);
        descriptionButton = (ImageView) rootView.findViewById(R.id.btn_description);

        countView = (LinearLayout) rootView.findViewById(R.id.count_view);

        exerciseValue = (TextView) rootView.findViewById(R.id.exercise_value);

    }

    private void setupContent() {
        if(FontManager.getInstance().isCustomFontEnabled(activity)) {
            tipText.setTypeface(FontManager.getInstance().getTypeface(activity));
            taskText.setTypeface(FontManager.getInstance().getTypeface(activity));
        }
        // current_type picks the exercise-name array below, and any value outside 1 to 9 falls
        // back to full_body_1; task is the position in the workout, and dayIndex is what
        // getActionIndex returns for it.
        int actionType = PrefsHelper.readInt(activity, "current_type", 0);
        int task = PrefsHelper.getInt(activity, "current_task", 0);
        int dayIndex = PrefsHelper.getActionIndex(activity, task);
        String[] tasks;
        if (PrefsHelper.getBoolean(activity, "do_warm_up", false)) {
            tasks = getResources().getStringArray(R.array.warm_up);
            // A stored task past the end is clamped to the last index and written back, e.g. task
            // 15 with a 12-entry array becomes 11; dayIndex is then looked up again for the
            // clamped task.
            if (task >= tasks.length) {
                task = tasks.length - 1;
                PrefsHelper.putInt(activity, "current_task", task);
                dayIndex = PrefsHelper.getActionIndex(activity, task);
            }
            // dayIndex, not task, indexes the name array.
            taskText.setText(tasks[dayIndex]);
        } else if(PrefsHelper.getBoolean(activity, "do_stretch", false)){
            tasks = getResources().getStringArray(R.array.stretch);
            if (task >= tasks.length) {
                task = tasks.length - 1;
                PrefsHelper.putInt(activity, "current_task", task);
                dayIndex = PrefsHelper.getActionIndex(activity, task);
            }
            taskText.setText(tasks[dayIndex]);
        } else {

            int stringId;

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

            // Same clamping as the warm-up and stretch branches.
            tasks = getResources().getStringArray(stringId);
            if (task >= tasks.length) {
                task = tasks.length - 1;
                PrefsHelper.putInt(activity, "current_task", task);
                dayIndex = PrefsHelper.getActionIndex(activity, task);
            }

            // Preload ads once the last exercise of the workout is reached
            if (!WorkoutState.getInstance(activity).adsPreloaded) {
                // Runs at most once per shared WorkoutState: on the last task, e.g. task 11 of a
                // 12-entry array, both ad managers are asked to load and the flag is set, so later
                // rest screens skip this.
                if(task == tasks.length - 1 && !PrefsHelper.getBoolean(activity, "do_stretch", false)) {
                    AdManager.getInstance().loadAd(activity, null);
                    AdManager2.getInstance().loadAd(activity);
                    WorkoutState.getInstance(activity).adsPreloaded = true;
                }
            }

            taskText.setText(tasks[dayIndex]);
        }

        // Reads the preferences again at click time rather than reusing the values above; warm-up
        // maps to video set -1, stretch to -2, and anything else to current_type.
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, "休息界面", "点击watchvideo", "");
                Analytics.getInstance().log("休息界面-点击watchvideo");
                EventLogger.logEvent(activity, "youtube视频点击数", "From 休息界面");
                // Pausing first stops the countdown and the animation before the video is
                // launched.
                pause();
                int actionType = PrefsHelper.readInt(activity, "current_type", 0);
                int task = PrefsHelper.getInt(activity, "current_task", 0);
                int dayIndex = PrefsHelper.getActionIndex(activity, task);
                if (PrefsHelper.getBoolean(activity, "do_warm_up", false)) {
                    VideoLauncher.getInstance(activity).playVideo(getActivity(), dayIndex, -1);
                } else if(PrefsHelper.getBoolean(activity, "do_stretch", false)){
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

                // The model is always built for day 0, with warm-up and stretch again mapped to
                // types -1 and -2.
                WorkoutFactory model = new WorkoutFactory();
                model.setDay(0);
                if (PrefsHelper.getBoolean(activity, "do_warm_up", false)) {
                    model.setType(-1);
                    model.setName(ExerciseInfo.getName(-1));
                    model.setExercises(ExerciseInfo.getExercises(activity, -1));
                } else if(PrefsHelper.getBoolean(activity, "do_stretch", false)) {
                    model.setType(-2);
                    model.setName(ExerciseInfo.getName(-2));
                    model.setExercises(ExerciseInfo.getExercises(activity, -2));
                } else {
                    model.setType(actionType);
                    model.setName(ExerciseInfo.getName(actionType));
                    model.setExercises(ExerciseInfo.getExercises(activity, actionType));
                }

                Intent instructionIntent = new Intent(activity, InstructionActivity.class);
                instructionIntent.putExtra("model", model);
                instructionIntent.putExtra("SHOW_INSTRUCTION_ONLY", true);
                // The scroll target is the task position, not dayIndex.
                instructionIntent.putExtra("SCROLL_TO_INSTRUCTION_INDEX", task);
                activity.startActivity(instructionIntent);
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventLogger.logEvent(activity, "休息界面", "点击pause", "");
                Analytics.getInstance().log("休息界面-点击pause");
                pause();
            }
        });

        float density = activity.getResources().getDisplayMetrics().density;
        // Usable height is the screen height minus 25 density-scaled pixels.
        int screenHeight = activity.getResources().getDisplayMetrics().heightPixels - (int) (25 * density);

        ViewGroup.LayoutParams lParams = actionImage.getLayoutParams();
        // Image height is 4.5/13 of that height times the zoom-in dimension, e.g. 1000 px and a
        // factor of 1.0 give 346 px; width keeps a 480:420 ratio, so 346 becomes 395.
        lParams.height = (int) ((float) screenHeight * 4.5f / 13.0f * activity.getResources().getDimension(R.dimen.fragment_pause_view_zoom_in_factor));
        lParams.width = (int) ((float) lParams.height * 480f / 420f);
        actionImage.setLayoutParams(lParams);
        actionImage.setAlpha(0.6f);

        // Warm-up and stretch frames come from their own sets, -1 and -2, as for the video.
        if (PrefsHelper.getBoolean(activity, "do_warm_up", false)) {
            // actionType is overwritten only after the name lookup above, which needed the real
            // workout type.
            actionType = -1;
        } else if (PrefsHelper.getBoolean(activity, "do_stretch", false)) {
            actionType = -2;
        }
        // If loading or building the animator runs out of memory, the error is only printed and
        // the image stays still.
        try {
            FrameSet set = FrameFactory.loadFrames(activity, actionType, dayIndex);
            imageAnimator = new FrameAnimator(activity, actionImage, set, lParams.width, lParams.height);
            imageAnimator.start();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        float zoomOut = activity.getResources().getDimension(R.dimen.fragment_pause_view_zoom_out_factor);
        // Countdown view height is 3/12 of the usable height times the zoom-out dimension, e.g.
        // 1000 px and 1.0 give 250.
        int viewHeight = (int) (screenHeight * 3f / 12f * zoomOut);
        countdownView = new CountView(activity, viewHeight);
        countdownView.setCountChangeListener(new CountView.CountChangeListener() {
            @Override
            public int getCount() {
                // Returns 0 when the fragment has no activity, so the view never reads preferences
                // through a null context.
                if (activity != null) {
                    return PrefsHelper.getInt(activity, "left_counts", 0);
                }
                return 0;
            }
        });

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countdownView.setLayoutParams(llp);
        // The view is added here and removed again in onDestroy.
        countView.addView(countdownView);


        int totalCounts = PrefsHelper.getInt(activity, "total_counts", 30);
        countdownView.setSpeed(totalCounts);
        // The count shown is the number already elapsed, e.g. total 30 and left 10 give 20.
        countdownView.setCount(totalCounts - PrefsHelper.getInt(activity, "left_counts", 0));

        // When current_total_task is unset, the length of fullBody1Counts is the default total.
        int totalTask = PrefsHelper.getInt(activity, "current_total_task", ExerciseData.fullBody1Counts.length);

        // Shown 1-based with the possibly clamped task, e.g. task 4 of 12 reads "5/12".
        exerciseValue.setText((task + 1) + "/" + String.valueOf(totalTask));

        Log.e("COUNTVIEW_REST", "total_count:" + totalCounts);
        Log.e("COUNTVIEW_REST", "resume:" + (totalCounts - PrefsHelper.getInt(activity, "left_counts", 0)));
    }


    @Override
    public void invalidateView() {
        super.invalidateView();
    }


    @Override
    public void onCountdownTick() {
        // Sets the inherited running flag back to false, as opposed to pause, then redraws the
        // elapsed count before restarting the timer.
        running = false;

        if (countdownView != null) {
            countdownView.setCount(PrefsHelper.getInt(activity, "total_counts", 30) - PrefsHelper.getInt(activity, "left_counts", 0));
        }

        startTimer();
        if (imageAnimator != null) {
            imageAnimator.setPaused(false);
        }
    }

    public void pause() {
        // The host activity must be an ExerciseActivity, or the cast below throws
        // ClassCastException.
        running = true;
        ((ExerciseActivity) activity).setPaused(true);

        if (imageAnimator != null) {
            imageAnimator.setPaused(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity must be set before setupContent, which uses it throughout.
        activity = getActivity();

        EventLogger.logScreen(activity, "休息界面");

        rootView = inflater.inflate(R.layout.fragment_rest, null);
        bindViews(rootView);
        setupContent();

        int height = activity.getResources().getDisplayMetrics().heightPixels;

        // The inherited ad container is hidden on screens 320 px tall or less.
        if (height <= 320 && adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }

        // The timer starts only after the countdown view and preferences have been read.
        startTimer();


        return rootView;
    }

    @Override
    public void onDestroy() {
        // Detaches the CountView added in setupContent before the animator's frames are released.
        if (countView != null) {
            countView.removeAllViews();
        }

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
