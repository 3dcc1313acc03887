/*
 * Runnable whose run calls refreshGoalIcons on the owning ReportFragment, so that refresh can be
 * passed around as a task.
 */
package workout.homeworkouts.workouttrainer.fragment;

class CalendarRunnable implements Runnable {
    final ReportFragment owner;
    
    CalendarRunnable(ReportFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        owner.refreshGoalIcons();
    }
}
