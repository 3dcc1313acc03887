package workout.homeworkouts.workouttrainer;

/**
 * Made at the start of MainActivity.onCreate; it holds the activity and does no work.
 */
class EmptyMainTask {
    final MainActivity activity;

    EmptyMainTask(MainActivity activity) {
        this.activity = activity;
    }
}
