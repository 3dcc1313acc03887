package workout.homeworkouts.workouttrainer.model;

import java.io.Serializable;

/**
 * One frame of an exercise animation: the asset path of its image and how long it shows, in ms.
 */
public class WorkoutStep implements Serializable {

  private final String imagePath;
  private final int duration;

  public WorkoutStep(String imagePath, int duration) {
    this.imagePath = imagePath;
    this.duration = duration;
  }

  public String getImagePath() {
    return imagePath;
  }

  public int getDuration() {
    return duration;
  }
}
