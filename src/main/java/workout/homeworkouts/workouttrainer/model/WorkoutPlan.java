/*
 * Groups a plan's exercise sets with arrays of names, descriptions and image ids. The list and
 * arrays are stored and returned as given, so callers share the same instances, and nothing here
 * checks that their lengths match.
 */
package workout.homeworkouts.workouttrainer.model;

import java.util.List;

public class WorkoutPlan {

  private final int imageIds[];
  private final String[] names;
  private final String[] descriptions;
  private final List<ExerciseSet> exerciseSets;

  public WorkoutPlan(List<ExerciseSet> exerciseSets,
      String[] names, String[] descriptions, int[] imageIds) {
    this.exerciseSets = exerciseSets;
    this.names = names;
    this.descriptions = descriptions;
    this.imageIds = imageIds;
  }

  public List<ExerciseSet> getExerciseSets() {
    return exerciseSets;
  }

  public String[] getDescriptions() {
    return descriptions;
  }

  public String[] getNames() {
    return names;
  }

  public int[] getImageIds() {
    return imageIds;
  }
}
