package workout.homeworkouts.workouttrainer;

import android.view.View;

import androidx.core.view.GravityCompat;

/**
 * The toolbar's menu icon (red-dot case) opens the drawer.
 */
class NavDrawerClickListener implements View.OnClickListener {
    final MainActivity activity;

    NavDrawerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
