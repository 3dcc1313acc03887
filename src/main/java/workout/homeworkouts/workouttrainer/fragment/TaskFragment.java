/*
 * Exercise screen of the workout flow. It reads the cached task position, maps it through
 * getAdjustedRound, and uses that adjusted index to pick the exercise name, the animated
 * ActionPlayer preview and the value in the seconds field. onCreateView logs analytics, binds
 * views, sizes and starts the animation, then wires listeners and labels, draws the first progress
 * and starts the inherited timer. redraw shows left_counts on a progress bar whose max is
 * total_counts and never lets the shown value rise. pause and pauseExercise flip the shared paused
 * flag and the animation together.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.ExerciseActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.model.ExerciseSet;
import workout.homeworkouts.workouttrainer.utils.ActionPlayer;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseAtLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseIdsLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseNamesLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.WorkoutKeyLoader;

public class TaskFragment extends AnimatedFragment {

    private View root;
    private TextView taskText;
    private ImageView actionImage;
    private ImageView videoButton;
    private ImageView descriptionButton;
    private ProgressBar progressBar;
    private TextView progressText;
    private TextView exerciseLabel;
    private TextView exerciseValue;
    private TextView roundLabel;
    private TextView roundValue;
    private TextView timeLabel;
    private TextView timeValue;
    private LinearLayout statusLayout;
    private ImageView soundButton;
    /**
     * Null until setupActionImage builds it, and it stays null if loading runs out of memory, so
     * each later use null-checks it.
     */
    private ActionPlayer frameAnimator;

    private void bindViews(View root) {
        taskText = (TextView)root.findViewById(R.id.frag_task_text);
        actionImage = (ImageView)root.findViewById(R.id.action_image);
        videoButton = (ImageView)root.findViewById(R.id.btn_video);
        descriptionButton = (ImageView)root.findViewById(R.id.btn_description);
        progressBar = (ProgressBar)root.findViewById(R.id.progress_action);
        progressText = (TextView)root.findViewById(R.id.tv_action_progress);
        statusLayout = (LinearLayout)root.findViewById(R.id.status_layout);
        exerciseLabel = (TextView)root.findViewById(R.id.exercise);
        exerciseValue = (TextView)root.findViewById(R.id.exercise_value);
        roundLabel = (TextView)root.findViewById(R.id.round);
        roundValue = (TextView)root.findViewById(R.id.round_value);
        timeLabel = (TextView)root.findViewById(R.id.time);
        timeValue = (TextView)root.findViewById(R.id.time_value);
        soundButton = (ImageView)root.findViewById(R.id.btn_sound);
    }
    
    /**
     * Usable height is the screen height minus 25 dp. The preview gets 4.5/13 of it times the
     * zoom-in dimension, and its width keeps a 480:420 ratio; for example, h = 1300 at factor 1
     * gives 450 by 514 px.
     */
    private void setupActionImage() {
        float scale = activity.getResources().getDisplayMetrics().density;
        int h = activity.getResources().getDisplayMetrics().heightPixels - (int) (25 * scale);
        ViewGroup.LayoutParams actionParams = actionImage.getLayoutParams();
        actionParams.height = (int) (h * 4.5f / 13 * activity.getResources()
                .getDimension(R.dimen.fragment_pause_view_zoom_in_factor));
        actionParams.width = (int) (actionParams.height * 480.0f / 420.0f);
        actionImage.setLayoutParams(actionParams);
        
        int currentWorkout = Prefs.getCurrentType(activity);
        int task_index = Prefs.getCacheInt(activity, "current_task", 0);
        // The adjusted index, not the raw position, selects the exercise the ActionPlayer
        // animates.
        int adjustedIndex = Prefs.getAdjustedRound(activity, task_index);
        // Running out of memory while loading prints the error and leaves frameAnimator null, so
        // the screen shows no animation.
        try {
            ExerciseSet action = new ExerciseAtLoader(adjustedIndex).loadExercise(activity, currentWorkout);
            frameAnimator = new ActionPlayer(activity, actionImage, action,
                    actionParams.width, actionParams.height);
            frameAnimator.start();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        // The bar's max must be set here, before setupListeners ends in redraw, so the first
        // left_counts value is scaled against total_counts (fallback 30).
        int totalCounts = Prefs.getCacheInt(activity, "total_counts", 30);
        progressBar.setMax(totalCounts);
        progressText.setText(totalCounts + "\"");
    }
    
    /**
     * Sets the exercise name and fonts, attaches the four click listeners, upper-cases the status
     * labels, then fills the status row and draws the initial progress.
     */
    private void setupListeners() {
        if (TypefaceManager.getInstance().isLatinLanguage(activity)) {
            taskText.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
        }
        int task_index = Prefs.getCacheInt(activity, "current_task", 0);
        int adjustedIndex = Prefs.getAdjustedRound(activity, task_index);
        int currentWorkout = Prefs.getCurrentType(activity);

        String[] names = new ExerciseNamesLoader().loadExerciseNames(activity, currentWorkout);
        String name = names[adjustedIndex];
        taskText.setText(name);

        // A tap on the root pauses through TaskViewClickListener. The description and video
        // handlers also pause before leaving the screen; the sound handler does not.
        root.setOnClickListener(new TaskViewClickListener(this));
        videoButton.setOnClickListener(new TaskWatchVideoClickListener(this));
        descriptionButton.setOnClickListener(new TaskDescriptionClickListener(this));
        soundButton.setOnClickListener(new TaskSoundOptionClickListener(this));
        if (TypefaceManager.getInstance().isLatinLanguage(activity)) {
            exerciseLabel.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            exerciseValue.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            roundLabel.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            roundValue.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            timeLabel.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            timeValue.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
        }
        timeLabel.setText(getString(R.string.seconds).toUpperCase());
        exerciseLabel.setText(getString(R.string.exercise).toUpperCase());
        roundLabel.setText(getString(R.string.round).toUpperCase());
        updateRoundInfo();

        redraw();
    }

    @Override
    public void onDestroy() {
        if (frameAnimator != null) {
            frameAnimator.stop();
        }
        super.onDestroy();
    }
    
    /**
     * Fills the status row from cached values. The round shows as (current_round + 1)/task_round;
     * for example, 0 and 3 give "1/3". The seconds field takes the loadExerciseIds entry at the
     * adjusted index, and the exercise field shows the one-based raw position over
     * current_total_task (fallback 13).
     */
    private void updateRoundInfo() {
        int rounds = Prefs.getIntPref(activity, "task_round", 1);
        int current_round = Prefs.getCacheInt(activity, "current_round", 0);
        int exerciseTotalValue = Prefs.getCacheInt(activity, "current_total_task", 13);
        int task_index = Prefs.getCacheInt(activity, "current_task", 0);
        int adjustedIndex = Prefs.getAdjustedRound(activity, task_index);

        String roundText = (current_round + 1) + "/" + rounds;
        // When warm-up or stretch is enabled, the round count is replaced by "-/-".
        if(Prefs.isWarmUpEnabled(activity) || Prefs.isStretchEnabled(activity)) {
            roundText = "-/-";
        }
        roundValue.setText(roundText); 
        
        int currentWorkout = Prefs.getCurrentType(activity);
        int[] timelist = new ExerciseIdsLoader().loadExerciseIds(activity, currentWorkout);
        timeValue.setText(String.valueOf(timelist[adjustedIndex]));        
        exerciseValue.setText((task_index + 1) + "/" + String.valueOf(exerciseTotalValue));        
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The position and workout are read here only to tag the analytics events; the setup
        // methods read them again themselves.
        int task_index = Prefs.getCacheInt(activity, "current_task", 0);
        int adjustedIndex = Prefs.getAdjustedRound(activity, task_index);
        int currentWorkout = Prefs.getCurrentType(activity);
        String workoutName = new WorkoutKeyLoader().load(activity, currentWorkout);
        // The shown exercise is logged three times, keyed by workout key and adjusted index: once
        // per screen, once by category and once as a combined total.
        AnalyticsUtils.logEvent(getActivity(), "运动界面:"+workoutName +"_"+adjustedIndex);
        //分析当前练习的数量
        AnalyticsUtils.logEvent(getActivity(), "动作次数统计-按分类-" + workoutName, String.valueOf(adjustedIndex));
        AnalyticsUtils.logEvent(getActivity(), "动作次数统计-总-" + workoutName + adjustedIndex, "");

        // The order matters: views must be bound and the bar's max set before setupListeners,
        // because it ends in redraw, which needs progressBar and its max.
        root = inflater.inflate(R.layout.fragment_task, null);
        bindViews(root);
        setupActionImage();
        setupListeners();
        // The timer starts only after the first redraw has shown the current progress.
        startTimer();
        if (activity.getResources().getDisplayMetrics().heightPixels <= 320)
            if (null != adLayout)
                adLayout.setVisibility(View.GONE);
        return root;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (frameAnimator != null) {
            frameAnimator.setPaused(true);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        if (frameAnimator != null) {
            frameAnimator.setPaused(false);
        }
    }

    @Override
    protected String getScreenName() {
        return "FragmentTask";
    }

    @Override
    public void pauseExercise() {
        paused = false;
        startTimer();
        if (frameAnimator != null) {
            frameAnimator.setPaused(false);
        }
    }

    /**
     * Last progress shown. It starts at Integer.MAX_VALUE so the first reading is always accepted,
     * then acts as a ceiling so the bar only moves down.
     */
    int thisProgress = Integer.MAX_VALUE;
    @Override
    public void redraw() {
        super.redraw();
        int progress = Prefs.getCacheInt(activity, "left_counts", 0);
        if (progress > thisProgress) {
        		progress = thisProgress;
        }
        progressBar.setProgress(progress);
        progressText.setText(progress + "\"");
        thisProgress = progress;

    }

    /**
     * Flags the fragment paused, asks the host to pause the workout and freezes the animation. The
     * cast requires the host activity to be an ExerciseActivity.
     */
    public void pause() {
        paused = true;
        ((ExerciseActivity) activity).pauseWorkout(true);
        if (frameAnimator != null) {
            frameAnimator.setPaused(true);
        }
    }
}
