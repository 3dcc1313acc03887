package workout.homeworkouts.workouttrainer;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import workout.homeworkouts.workouttrainer.database.Prefs;

/**
 * Base screen with a toolbar. Subclasses supply the layout and the action bar setup, which onCreate
 * uses in that order.
 */
public abstract class ToolbarActivity extends BaseActivity {

    protected Toolbar toolbar;

    protected abstract int getLayoutId();

    protected abstract void setupActionBar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        setupActionBar();
    }

    /**
     * Keeps the screen on while this screen shows, as the keep_screen_on setting says.
     */
    protected void applyKeepScreenOn() {
        if (Prefs.getBoolPref(this, "keep_screen_on", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
