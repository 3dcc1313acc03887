package workout.homeworkouts.workouttrainer.plan;

/**
 * One exercise of a plan asset: the exercise id and the count (seconds or reps) it is done for.
 */
public class PlanEntry {

    private int exerciseId;
    private int imageId;

    public int getExerciseId() {
        return exerciseId;
    }

    public int getImageId() {
        return imageId;
    }
}
