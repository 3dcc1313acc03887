/*
 * Runs on the worker thread started by LWHistoryActivity.setUp. It reads the weekly records
 * through WorkoutDao and posts them to the UI thread as a ShowListRunnable.
 */
package workout.homeworkouts.workouttrainer;

import java.util.List;

import workout.homeworkouts.workouttrainer.database.WorkoutDao;

class LoadListRunnable implements Runnable {
    final LWHistoryActivity activity;

    LoadListRunnable(LWHistoryActivity lWHistoryActivity) {
        this.activity = lWHistoryActivity;
    }

    @Override
    public void run() {
        List workouts = WorkoutDao.getWeeklyRecords(activity);
        activity.runOnUiThread(new ShowListRunnable(this, workouts));
    }
}
