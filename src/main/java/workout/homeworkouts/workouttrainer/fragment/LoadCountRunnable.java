/*
 * Reads the total calories from WorkoutDao for the workout tab and hands the number to
 * UpdateProgressRunnable on the UI thread.
 */
package workout.homeworkouts.workouttrainer.fragment;

import workout.homeworkouts.workouttrainer.database.WorkoutDao;

class LoadCountRunnable implements Runnable {

    final WorkoutTabFragment host;
    LoadCountRunnable(WorkoutTabFragment h) {
        host = h;
    }

    @Override
    public void run() {
        try {
            // Skips the query when the fragment is detached or has no adapter or activity.
            // Exceptions are printed and swallowed.
            if(!host.isAdded() || host.adapter == null||host.getActivity()==null){
                return;
            }
            int count = WorkoutDao.getTotalCalories(host.getActivity().getApplicationContext());
            host.getActivity().runOnUiThread(new UpdateProgressRunnable(this,count));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
