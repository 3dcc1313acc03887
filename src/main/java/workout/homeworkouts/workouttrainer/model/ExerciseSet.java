/*
 * Wraps a list of WorkoutSteps and exposes indexed access and the count. hasMultiple is true only
 * for two or more steps, and the list is stored as given.
 */
package workout.homeworkouts.workouttrainer.model;

import java.io.Serializable;
import java.util.List;

public class ExerciseSet implements Serializable {

  private final List<WorkoutStep> items;

  public ExerciseSet(List<WorkoutStep> items) {
    this.items = items;
  }

  public WorkoutStep getItem(int index) {
    // An index outside 0..getCount()-1 throws, as List.get does.
    return items.get(index);
  }

  public boolean hasMultiple() {
    return getCount() > 1;
  }

  public int getCount() {
    return items.size();
  }
}
