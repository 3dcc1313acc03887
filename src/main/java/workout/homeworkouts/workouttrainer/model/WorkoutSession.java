/*
 * One workout session parsed from JSON: type, start and end times, optional day and feel level, a
 * list of ids and the ExerciseRecords with their pauses. getActiveDuration returns elapsed time
 * minus completed pauses. toJson writes the same keys parseJson reads.
 */
package workout.homeworkouts.workouttrainer.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutSession {

  public long start = -1;
  public long end = -1;
  public int type = 0;
  public int feelLevel = -1;
  public ArrayList<Integer> ids = new ArrayList<>();
  public ArrayList<ExerciseRecord> exercises = new ArrayList<>();

  /**
   * Holds only the last computed value; every call to getActiveDuration recomputes it.
   */
  private long activeDuration;

  /**
   * Stays -1 when the JSON has no "day", and toJson still writes that -1.
   */
  public int day = -1;

  public WorkoutSession(JSONObject obj) {
    parseJson(obj);
  }

  private void parseJson(JSONObject obj) {
    if (null == obj || obj.equals("")) {
      return;
    }

    try {
      // "type" and "feelLevel" are optional, with defaults 0 and -1. start, end, ids and exercises
      // are required: a missing one throws and leaves the later fields, such as feelLevel, at
      // their defaults.
      this.type = obj.optInt("type", 0);
      this.start = obj.getLong("start");
      this.end = obj.getLong("end");
      if (obj.has("day")) {
        this.day = obj.getInt("day");
      }

      JSONArray jsonIds = obj.getJSONArray("ids");
      for (int i = 0; i < jsonIds.length(); i++) {
        Integer id = jsonIds.getInt(i);
        this.ids.add(id);
      }

      JSONArray jsonExercises = obj.getJSONArray("exercises");
      for (int i = 0; i < jsonExercises.length(); i++) {
        JSONObject objExercise = jsonExercises.getJSONObject(i);
        ExerciseRecord workout = new ExerciseRecord(objExercise);
        exercises.add(workout);
      }

      this.feelLevel = obj.optInt("feelLevel", -1);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public long getActiveDuration() {

    // An end earlier than start is clamped by writing start into end. This changes the object
    // itself, so a later toJson writes the clamped end.
    if (end < start) {
      end = start;
    }

    activeDuration = end - start;

    for (int i = 0; i < exercises.size(); i++) {
      ExerciseRecord exercise = exercises.get(i);
      for (int j = 0; j < exercise.pauses.size(); j++) {
        Pause pause = exercise.pauses.get(j);
        // Pauses missing either time are skipped. A pause whose end is before its start is clamped
        // to zero length in the same way.
        if (pause.start != -1 && pause.end != -1) {

          if (pause.end < pause.start) {
            pause.end = pause.start;
          }

          // Example: start 1000, end 61000 and one pause from 10000 to 20000 gives 60000 - 10000 =
          // 50000.
          activeDuration -= pause.end - pause.start;
        }
      }
    }

    // Overlapping or out-of-range pauses can push the total below zero, so it is floored at 0.
    if (activeDuration < 0) {
      activeDuration = 0;
    }

    return activeDuration;
  }

  public JSONObject toJson() {
    JSONObject obj = new JSONObject();
    // An unparsed session (start -1) yields {}.
    if (start != -1) {
      try {
        obj.put("type", this.type);
        obj.put("start", this.start);
        obj.put("end", this.end);
        obj.put("day", this.day);
        JSONArray jsonIds = new JSONArray();
        for (Integer id : ids) {
          jsonIds.put(id);
        }
        obj.put("ids", jsonIds);
        JSONArray jsonExercises = new JSONArray();
        for (ExerciseRecord workout : exercises) {
          JSONObject jsonExercise = workout.toJson();
          jsonExercises.put(jsonExercise);
        }
        obj.put("exercises", jsonExercises);
        obj.put("feelLevel", feelLevel);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return obj;
  }
}
