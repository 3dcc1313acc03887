/*
 * Base for exercise screens that repaint a RingCounterView on a fixed beat. startTimer schedules a
 * RedrawTask on a Timer thread. The task posts message 5 to RedrawHandler, which calls redraw to
 * invalidate exerciseView. stopTimer or onDestroy cancels the timer.
 */
package workout.homeworkouts.workouttrainer.fragment;

import android.app.Activity;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;
import workout.homeworkouts.workouttrainer.view.RingCounterView;

public abstract class AnimatedFragment extends BaseAdFragment {



    protected RingCounterView exerciseView;
    protected Activity activity;
    protected boolean paused = false;
    protected Timer timer;

    public AnimatedFragment() {
    }



    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        if (activity != null) {
            // Applies the saved language index each time the fragment attaches, using -1 when none
            // is stored.
            int langage_index = Prefs.getIntPref(activity, "langage_index", -1);
            LanguageUtils.applyLanguage(activity, langage_index);
        }

    }






    public abstract void pauseExercise();

    public void startTimer() {

        // Any existing timer is cancelled and replaced, so repeated calls keep a single timer
        // scheduling redraws.
        if (timer == null) {
            timer = new Timer();//生成Timer实例
        } else {
            timer.cancel();
            timer = new Timer();
        }
        // A 30 ms period requests about 33 redraws per second.
        timer.schedule(new RedrawTask(), 0, 30);
    }

    public void stopTimer() {

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 计时任务
     */
    public class RedrawTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(5);
        }
    }

    /**
     * The no-arg Handler uses the looper of the thread that constructs the fragment, so invalidate
     * runs there and not on the Timer thread.
     */
    private Handler handler = new RedrawHandler(this);



    /**
     * 重绘视图
     */
    public void redraw() {
        if (exerciseView != null) {
            exerciseView.invalidate();
        }
    }
}
