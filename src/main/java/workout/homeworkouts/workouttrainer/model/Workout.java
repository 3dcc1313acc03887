/*
 * A workout day: its id, the exercises loaded for it and a day index, built by loadWorkout from
 * WorkoutListLoader. loadWorkoutWithoutWarmUp loads the same day with the "do_warm_up" and
 * "do_stretch" preferences set to false for the duration of the load, then writes back the values
 * they had. Title, subtitle, texts, tip and visibility keep their defaults.
 */
package workout.homeworkouts.workouttrainer.model;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.WorkoutListLoader;

public class Workout implements Serializable {

  private int id;
  private ArrayList<Exercise> exercises;
  private int dayIndex;

  private int order = 0;
  private String title = "";
  private String subtitle = "";
  private String introText = "";
  private String outroText = "";
  private String tip = "";

  private boolean visible = true;

  /**
   * id is the index passed in, while dayIndex comes from WorkoutListLoader.getCount for that
   * index, so the two can differ.
   */
  public static Workout loadWorkout(Context context, int exerciseDayIndex) {
    Workout workout = new Workout();

    workout.setOrder(0);
    workout.setId(exerciseDayIndex);
    int workoutDay = WorkoutListLoader.getCount(context, exerciseDayIndex);
    workout.setDayIndex(workoutDay);

    workout.setExercises(WorkoutListLoader.loadWorkoutList(context, exerciseDayIndex));

    return workout;
  }

  public static Workout loadWorkoutWithoutWarmUp(Context context, int exerciseDayIndex,
      boolean skipWorkOuts) {
    // The current settings are read before both preferences are cleared, so the workout loads
    // while both are false and the stored values can be restored afterwards.
    if (skipWorkOuts) {
      boolean warmUpEnable = Prefs.isWarmUpEnabled(context);
      boolean stretchEnable = Prefs.isStretchEnabled(context);

      // disable warm-up and stretch
      Prefs.putBoolPref(context, "do_warm_up", false);
      Prefs.putBoolPref(context, "do_stretch", false);

      Workout workout = loadWorkout(context, exerciseDayIndex);

      // restore warm-up and stretch settings
      Prefs.putBoolPref(context, "do_warm_up", warmUpEnable);
      Prefs.putBoolPref(context, "do_stretch", stretchEnable);

      return workout;
    } else {
      return loadWorkout(context, exerciseDayIndex);
    }
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public ArrayList<Exercise> getExercises() {
    return exercises;
  }

  public void setExercises(ArrayList<Exercise> exercises) {
    this.exercises = exercises;
  }

  public void setDayIndex(int dayIndex) {
    this.dayIndex = dayIndex;
  }

  public int getDayIndex() {
    return dayIndex;
  }

  public void setOrder(int order) {
    this.order = order;
  }
}
