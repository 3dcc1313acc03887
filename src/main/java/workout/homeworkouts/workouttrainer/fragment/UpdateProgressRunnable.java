/*
 * Runs on the UI thread with the calorie total from LoadCountRunnable and passes it to the
 * adapter's updateGoal. The update is skipped if the adapter is null by then.
 */
package workout.homeworkouts.workouttrainer.fragment;

class UpdateProgressRunnable implements Runnable {


    final LoadCountRunnable owner;
    final int count;
    UpdateProgressRunnable(LoadCountRunnable l, int c) {
        owner = l;
        count = c;
    }

    @Override
    public void run() {
        if( owner.host.adapter!= null ){
            owner.host.adapter.updateGoal(count);
        }
    }
}
