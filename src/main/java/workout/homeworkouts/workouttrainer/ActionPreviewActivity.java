/*
 * Shows one exercise at a time from the shared list built by AllExerciseActivity: a frame
 * animation sized to a third of the screen width, an id_name title, the description, a video entry
 * and a list of coach tips. onCreate restores the saved position, binds views, then loadExercise
 * picks the start index and wires the listeners. showNext and showPrevious move the index and
 * redraw through showCurrentExercise. The position is saved under "pos" so a recreated activity
 * returns to the same exercise, and onDestroy stops the animation and releases cached images.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.Glide;

import lib.workout.core.model.CoachTip;
import workoutlib.data.model.vo.Exercise;
import workout.homeworkouts.workouttrainer.model.ExerciseSet;
import workout.homeworkouts.workouttrainer.utils.ActionPlayer;
import workout.homeworkouts.workouttrainer.utils.DataManager;
import workout.homeworkouts.workouttrainer.utils.SessionTable;

/**
 * 动作预览
 */
public class ActionPreviewActivity extends ToolbarActivity {


    /**
     * Assigned in loadExercise to the same list object as AllExerciseActivity.exercises, not a
     * copy, so indexes match that screen's rows.
     */
    private ArrayList<Exercise> exerciseList = new ArrayList<>();

    Exercise exercise;

    private TextView introTitleView;
    private TextView introContentView;
    private ImageView actionImage;
    private LinearLayout videoLayout;
    private ScrollView scrollView;
    private GestureDetector gestureDetector;

    private ActionPlayer animator;

    @Override
    protected int getLayoutId() {
        return R.layout.td_activity_action_preview;
    }

    private boolean destroyed = false;
    private int tempIndex = 0;


    /**
     * Recycles every cached bitmap and empties the cache; synchronized so two callers cannot walk
     * the map at once, and exceptions are only printed so teardown continues.
     */
    private synchronized void recycleBitmaps() {
        try {
            for (String key : bitmapCache.keySet()) {
                Bitmap bitmap = bitmapCache.get(key);
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showNext() {
        // Steps forward and clamps at the last index: with 5 items and position 4 it becomes 5, is
        // reset to 4, and a toast is shown without redrawing.
        position++;
        if (position > exerciseList.size() - 1) {
            position = exerciseList.size() - 1;
            Toast.makeText(this, "No more", Toast.LENGTH_SHORT).show();
        } else {
            exercise = exerciseList.get(position);
            showCurrentExercise();
        }

    }

    final void showPrevious() {
        // Mirror of showNext: below zero the index is reset to 0 and only a toast appears.
        position--;
        if (position < 0) {
            position = 0;
            Toast.makeText(this, "No more", Toast.LENGTH_SHORT).show();
        } else {
            exercise = exerciseList.get(position);
            showCurrentExercise();
        }

    }

    private void showCurrentExercise() {

        if (exercise == null) {
            return;
        }

        //先停止之前的动画
        if (animator != null) {
            animator.stop();
            animator = null;
        }
        // The player is square, a third of the screen width on each side; on a 1080-pixel-wide
        // screen that is 360 by 360.
        int width = getResources().getDisplayMetrics().widthPixels;

        // The primary session table wins; the alternate table is used only when the id is missing
        // from it, and with neither there is no animation.
        if (SessionTable.sessionsById.containsKey(exercise.id)) {
            ExerciseSet session = SessionTable.sessionsById.get(exercise.id);
            animator = new ActionPlayer(this, actionImage, session, width / 3, width / 3);
        } else if (SessionTable.alternateSessionsById.containsKey(exercise.id)) {
            ExerciseSet session = SessionTable.alternateSessionsById.get(exercise.id);
            animator = new ActionPlayer(this, actionImage, session, width / 3, width / 3);
        } else {
            animator = null;
        }
        if (animator != null) {
            animator.start();
            animator.setPaused(false);
        }


        // The body title joins id and name, so id 12 and name Squat give 12_Squat, while
        // setupActionBar shows only the name.
        String title = exercise.id + "_" + exercise.name;

        introTitleView.setText(title);

        String instr = exercise.description;

        introContentView.setText(instr);

        final DataManager manager = DataManager.getInstance(this);
        Exercise exerciseItemRuntimeData = manager.exerciseMap.get(exercise.id);

        // Without an entry in DataManager's exercise map the method returns here, so the video
        // row, action bar title and tips keep their previous state.
        if (exerciseItemRuntimeData == null) {
            return;
        }

        // The video row is shown only when that entry has a non-empty video value.
        if (TextUtils.isEmpty(exerciseItemRuntimeData.video)) {
            videoLayout.setVisibility(View.GONE);
        } else {
            videoLayout.setVisibility(View.VISIBLE);

        }
        setupActionBar();

        loadTips();
    }

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(this, new GestureListener(this));
    }

    private void loadTips() {
        // Old tip rows are removed first so switching exercises does not stack tips; each new row
        // gets its own speak listener bound to its tip.
        tipsLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        List<CoachTip> coachTips = DataManager.getInstance(this).getCoachTips(exercise.id);
        for (CoachTip coachTip : coachTips) {
            View tipItemView = inflater.inflate(R.layout.ly_item_debug_coach_tip, null);
            TextView textView = (TextView) tipItemView.findViewById(R.id.tv_tip);
            textView.setText(coachTip.getText());
            Button speakBtn = (Button) tipItemView.findViewById(R.id.btn_speak);
            speakBtn.setOnClickListener(new TipSpeakListener(this, coachTip));
            tipsLayout.addView(tipItemView);
        }
    }

    private int intervalMillis = 1000;
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    private boolean restored;
    private int position;
    private LinearLayout tipsLayout;

    public void loadExercise() {

        this.exerciseList = AllExerciseActivity.exercises;
        // A restored instance keeps the position read in onCreate; otherwise the "pos" intent
        // extra is used, defaulting to 0.
        if (!restored) {
            this.position = getIntent().getIntExtra("pos", 0);
        }

        // Bails out on a missing list, an index past the end or a null entry, which leaves the
        // gesture detector and every click listener unset.
        if (exerciseList == null || position >= exerciseList.size() || exerciseList.get(position) == null) {
            return;
        }

        initGestureDetector();

        this.exercise = exerciseList.get(position);

        int width = getResources().getDisplayMetrics().widthPixels;

        if (SessionTable.sessionsById.containsKey(exercise.id)) {
            ExerciseSet session = SessionTable.sessionsById.get(exercise.id);
            animator = new ActionPlayer(this, actionImage, session, width / 3, width / 3);
        } else if (SessionTable.alternateSessionsById.containsKey(exercise.id)) {
            ExerciseSet session = SessionTable.alternateSessionsById.get(exercise.id);
            animator = new ActionPlayer(this, actionImage, session, width / 3, width / 3);
        } else {
            animator = null;
        }
        if (animator != null) {
            animator.start();
            animator.setPaused(false);
        }
        // showCurrentExercise stops the player started above and starts a fresh one, then fills
        // the text, video row, title and tips.
        showCurrentExercise();

        videoLayout.setOnClickListener(new VideoClickListener(this));

        // Touches on the animation go to the gesture detector created above; the left and right
        // areas get their own click listeners.
        actionImage.setOnTouchListener(new TouchForwarder());
        findViewById(R.id.ly_left).setOnClickListener(new DateStrings(this));
        findViewById(R.id.ly_right).setOnClickListener(new NextClickListener(this));
        loadTips();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // restored must be set before loadExercise runs so the saved index is not replaced by the
        // intent extra.
        if (null != savedInstanceState) {
            restored = true;
            position = savedInstanceState.getInt("pos");
        }
        super.onCreate(savedInstanceState);
        initViews();
        loadExercise();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // The destroyed flag is set first; then the Glide memory cache is cleared, cached bitmaps
        // are recycled and the player is stopped before the base teardown.
        Glide.get((Context) this).clearMemory();
        recycleBitmaps();
        if (animator != null) {
            animator.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("pos", this.position);
        super.onSaveInstanceState(outState);
    }

    class TouchForwarder implements View.OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            gestureDetector.onTouchEvent(motionEvent);
            // Returning true consumes the touch so the image view does no further handling of it.
            return true;
        }
    }

    @Override
    public void setupActionBar() {
        if (exercise == null) {
            return;
        }
        // Sets the bar title to the exercise name and enables the up arrow, which
        // onOptionsItemSelected handles by finishing.
        String title = exercise.name;
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public void initViews() {
        introTitleView = (TextView) findViewById(R.id.tv_introduce_title);
        introContentView = (TextView) findViewById(R.id.tv_introduce_content);
        actionImage = (ImageView) findViewById(R.id.iv_action_imgs);
        videoLayout = (LinearLayout) findViewById(R.id.ly_video);
        scrollView = (ScrollView) findViewById(R.id.scroll);
        tipsLayout = (LinearLayout) findViewById(R.id.ly_tips);
    }
}
