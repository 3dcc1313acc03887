/*
 * Runs on the UI thread and passes the weekly records loaded by LoadListRunnable to setWorkouts,
 * through that runnable's activity.
 */
package workout.homeworkouts.workouttrainer;

import java.util.List;

class ShowListRunnable implements Runnable {

    final LoadListRunnable outer;
    final List items;

    ShowListRunnable(LoadListRunnable loadListRunnable, List list) {
        this.outer = loadListRunnable;
        this.items = list;
    }

    @Override
    public void run() {
        this.outer.activity.setWorkouts(items);
    }
}
