/*
 * A Serializable exercise with a name, a description, a duration and the ExerciseSet it belongs
 * to. The duration stays 30 until setDuration changes it. A Workout keeps a list of these and is
 * Serializable itself.
 */
package workout.homeworkouts.workouttrainer.model;

import java.io.Serializable;

public class Exercise implements Serializable {

  private String name = "";
  private String description = "";
  private int duration = 30;
  private ExerciseSet set;

  public ExerciseSet getSet() {
    return set;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public void setSet(ExerciseSet set) {
    this.set = set;
  }

  public String getDescription() {
    return description;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public int getDuration() {
    return duration;
  }
}
