/*
 * Base class for fragments that redraw a CountView on a fixed beat. A java.util.Timer sends
 * message 5 every 30 ms to a Handler, which calls invalidateView, so the redraw runs on the
 * Handler's thread and not on the timer thread. startTimer restarts the timer, while stopTimer and
 * onDestroy cancel it. onAttach stores the activity and applies the saved language index.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.utils.LanguageHelper;
import workout.homeworkouts.workouttrainer.view.CountView;

public abstract class FragmentCountdown extends BaseFragment {

    protected boolean running = false;
    protected Timer timer;
    protected Activity activity;
    protected CountView countdownView;

    /**
     * Subclasses must implement this; nothing in this class calls it.
     */
    public abstract void onCountdownTick();

    public void invalidateView() {
        if (countdownView != null) {
            countdownView.invalidate();
        }
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 5: {
                    invalidateView();
                }
                break;
                default:
                    break;
            }
        }
    };

    /**
     * A cancelled Timer cannot take new tasks, so a fresh one is created each time. The first tick
     * fires at once and then every 30 ms.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.cancel();
            timer = new Timer();
        }
        timer.schedule(new CountdownTask(), 0, 30);
    }

    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        if (activity != null) {
            // -1 is passed when no language index has been saved.
            LanguageHelper.setLanguage(activity, PrefsHelper.getInt(activity, "langage_index", -1));
        }
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        super.onDestroy();
    }

    public class CountdownTask extends TimerTask {
        @Override
        public void run() {
            handler.sendEmptyMessage(5);
        }
    }
}
