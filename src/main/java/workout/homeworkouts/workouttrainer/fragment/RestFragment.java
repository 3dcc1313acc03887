/*
 * Rest screen of the exercise flow. It reads the current workout type and cached task position
 * from Prefs, maps the position through getAdjustedRound, and shows that exercise's name and a
 * dimmed animated preview. It also shows a ring counter seeded from the cached total_counts and
 * left_counts values. onCreateView binds the views, fills them in setupContent, hides the ad
 * layout on very short screens and then starts the inherited timer. The ActionPlayer follows the
 * lifecycle: it is paused in onPause and pause, resumed in onResume and pauseExercise, and stopped
 * in onDestroy. The click listeners on the root and the buttons each receive this fragment as
 * their owner.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import workout.homeworkouts.workouttrainer.ExerciseActivity;
import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.ActionPlayer;
import workout.homeworkouts.workouttrainer.utils.AnalyticsUtils;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseAtLoader;
import workout.homeworkouts.workouttrainer.utils.loaders.ExerciseNamesLoader;
import workout.homeworkouts.workouttrainer.model.ExerciseSet;
import workout.homeworkouts.workouttrainer.view.RingCounterView;

public class RestFragment extends AnimatedFragment {

    private View root;
    private TextView restTip;
    private ImageView actionImage;
    private TextView taskText;
    private ImageView videoButton;
    private ImageView descriptionButton;
    private LinearLayout countView;
    private TextView exerciseValue;
    private ImageView soundButton;
    /**
     * Null until setupContent builds it, and it stays null if loading runs out of memory, so each
     * later use null-checks it.
     */
    private ActionPlayer frameAnimator;

    private void bindViews(View root) {
        restTip = (TextView) root.findViewById(R.id.rest_tip);
        taskText = (TextView) root.findViewById(R.id.frag_task_text);
        actionImage = (ImageView) root.findViewById(R.id.action_image);
        videoButton = (ImageView) root.findViewById(R.id.btn_video);
        descriptionButton = (ImageView) root.findViewById(R.id.btn_description);
        countView = (LinearLayout) root.findViewById(R.id.count_view);
        exerciseValue = (TextView) root.findViewById(R.id.exercise_value);
        soundButton = (ImageView) root.findViewById(R.id.btn_sound);
    }

    /**
     * Fills every bound view from Prefs and the loaders. It needs activity and the bound views set
     * first, which is why onCreateView calls it after bindViews.
     */
    private void setupContent() {
        if (TypefaceManager.getInstance().isLatinLanguage(activity)) {
            restTip.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
            taskText.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(activity));
        }
    		int currentWorkout = Prefs.getCurrentType(activity);
        // The raw position (0 when absent) drives the "n/total" text. The adjusted index from
        // getAdjustedRound picks the name and the animation.
        int task_index = Prefs.getCacheInt(activity, "current_task", 0);
        int adjustedIndex = Prefs.getAdjustedRound(activity, task_index);
        String[] names = new ExerciseNamesLoader().loadExerciseNames(activity, currentWorkout);

        // Clamps a stale position past the end of the name list to the last entry and writes it
        // back; for example, 10 names and current_task 12 becomes 9. The adjusted index is then
        // recomputed from the clamped value.
        if (task_index >= names.length) {
            task_index = names.length - 1;
            Prefs.putCacheInt(activity, "current_task", task_index);
            adjustedIndex = Prefs.getAdjustedRound(activity, task_index);
        }

        String taskName = names[adjustedIndex];
        taskText.setText(taskName);

        // Each listener gets this fragment; a tap anywhere on root goes to
        // PauseButtonClickListener.
        videoButton.setOnClickListener(new WatchVideoClickListener(this));
        descriptionButton.setOnClickListener(new DescriptionClickListener(this));
        soundButton.setOnClickListener(new SoundSettingsClickListener(this));
        root.setOnClickListener(new PauseButtonClickListener(this));
        // Usable height is the screen height minus 25 dp; for example, 1920 px at density 3 gives
        // 1845.
        float scale = activity.getResources().getDisplayMetrics().density;
        int h = activity.getResources().getDisplayMetrics().heightPixels - (int) (25 * scale);
        ViewGroup.LayoutParams actionParams = actionImage.getLayoutParams();
        // The preview takes 4.5/13 of the usable height, scaled by the zoom-in dimension, and its
        // width keeps a 480:420 ratio. With h = 1300 and a factor of 1, that is 450 by 514 px.
        actionParams.height = (int) (h * 4.5f / 13 * activity.getResources()
                .getDimension(R.dimen.fragment_pause_view_zoom_in_factor));
        actionParams.width = (int) (actionParams.height * 480.0f / 420.0f);
        actionImage.setLayoutParams(actionParams);

        // The preview is drawn at 60% opacity.
        actionImage.setAlpha(0.6f);
        // If loading the exercise or building the player runs out of memory, the error is printed
        // and the screen continues with no animation.
        try {
        		ExerciseSet action = new ExerciseAtLoader(adjustedIndex).loadExercise(activity, currentWorkout);
            frameAnimator = new ActionPlayer(activity, actionImage, action,
                    actionParams.width, actionParams.height);
            frameAnimator.start();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        
        // The ring's size is 3/12 of the usable height scaled by the zoom-out dimension; for
        // example, 325 px for h = 1300 and a factor of 1.
        exerciseView = new RingCounterView(activity,
                (int) (h * 3.0f / 12 * activity.getResources()
                        .getDimension(R.dimen.fragment_pause_view_zoom_out_factor)));

        exerciseView.setCountChangeListener(new LeftCountProvider(this));
        exerciseView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        countView.addView(exerciseView);
        // 30 and 0 are the fallbacks passed to getCacheInt when the total_counts and left_counts
        // keys are missing.
        int totalCounts = Prefs.getCacheInt(activity, "total_counts", 30); 
        exerciseView.setSpeed(totalCounts);
        
        // The ring starts at the amount already used, total_counts minus left_counts; for example,
        // 30 − 12 = 18.
        exerciseView.setElapsedSeconds(totalCounts - Prefs.getCacheInt(activity, "left_counts", 0));
        
        int exerciseTotalValue = Prefs.getCacheInt(activity, "current_total_task", 13);
        // Shows the one-based raw position over current_total_task (fallback 13); for example,
        // index 2 gives "3/13".
        exerciseValue.setText((task_index + 1) + "/" + String.valueOf(exerciseTotalValue)); 
    }

    @Override
    public void onDestroy() {
        // Detaches the ring counter and stops the animation before the base class tears down.
        if (countView != null) {
            countView.removeAllViews();
        }
        if (frameAnimator != null) {
            frameAnimator.stop();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // activity must be assigned before setupContent, which reads resources and Prefs through
        // it.
        activity = getActivity();
        AnalyticsUtils.logEvent(activity, "休息界面");
        root = inflater.inflate(R.layout.fragment_rest, null);
        bindViews(root);
        setupContent();
        // On screens 320 px tall or less, the ad layout is hidden when present.
        if (activity.getResources().getDisplayMetrics().heightPixels <= 320)
            if (null != adLayout)
                adLayout.setVisibility(View.GONE);
        // The timer starts only after setupContent has set the ring's elapsed value.
        startTimer();
        return root;
    }

    @Override
    public void onPause() {
        // Freezing the animation here and resuming it in onResume keeps it from running while the
        // fragment is not resumed.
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
        return "FragmentRest";
    }

    @Override
    public void pauseExercise() {
        paused = false;
        if (exerciseView != null) {
            exerciseView.setElapsedSeconds(Prefs.getCacheInt(activity, "total_counts", 30)
                    - Prefs.getCacheInt(activity, "left_counts", 0));
        }
        startTimer();
        if (frameAnimator != null) {
            frameAnimator.setPaused(false);
        }
    }

    @Override
    public void redraw() {
        super.redraw();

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
