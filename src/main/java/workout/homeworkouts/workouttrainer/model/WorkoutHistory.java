/*
 * One saved workout record: id, rating, timestamp and the sessions parsed from a JSON array, with
 * totals derived from them. Elements with a "start" key become WorkoutSessions, and elements with
 * "end_time" are read separately. totalDuration is fixed at parse time, while getDuration,
 * getExerciseCount and getCalories walk the sessions on each call. toJsonString writes the
 * sessions back out as a JSON array.
 */
package workout.homeworkouts.workouttrainer.model;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;

public class WorkoutHistory {

  public int id = -1;
  public long timestamp;
  public ArrayList<WorkoutSession> sessions = new ArrayList<>();
  public long totalDuration = 0;
  public int rating;

  public WorkoutHistory(Context context, int id, int rating, long timestamp, JSONArray dataArray) {
    this.id = id;
    this.rating = rating;
    this.timestamp = timestamp;
    parseSessions(context, dataArray);
  }

  private void parseSessions(Context context, JSONArray dataArray) {

    if (dataArray == null) {
      return;
    }

    try {

      ArrayList<Long> endTimestamps = new ArrayList<>();
      for (int i = 0; i < dataArray.length(); i++) {
        JSONObject objData = dataArray.getJSONObject(i);
        // Elements are told apart by key, and "start" wins when both keys are present. A parse
        // error stops the loop but keeps the sessions already added: if the third element is not
        // an object, the first two stay.
        if (objData.has("start")) {
          WorkoutSession session = new WorkoutSession(objData);
          // totalDuration counts every parsed session, including those without exercise records,
          // whereas getDuration skips those, so the two totals can differ.
          totalDuration += session.getActiveDuration();
          sessions.add(session);
        } else if (objData.has("end_time")) {
          long endTime = objData.getLong("end_time");
          endTimestamps.add(endTime);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public int getCalories(Context context) {
    int calories = 0;

    try {
      if (sessions != null) {
        for (WorkoutSession session : sessions) {
          // Calories are computed from each session's active time separately and summed as ints.
          calories += CalorieCalculator.getDailyCalories(context, session.getActiveDuration());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return calories;
  }

  public long getTimestamp() {
    return timestamp;
  }

  /**
   * The count and total getters treat null sessions as empty.
   */
  public void setSessions(ArrayList<WorkoutSession> sessions) {
    this.sessions = sessions;
  }

  public ArrayList<WorkoutSession> getSessions() {
    return sessions;
  }

  public int getSessionCount() {
    return sessions != null ? sessions.size() : 0;
  }

  public long getDuration() {

    long duration = 0;

    try {
      if (sessions != null) {
        for (WorkoutSession session : sessions) {
          if (session.exercises.size() > 0) {
            duration += session.getActiveDuration();
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return duration;
  }

  public int getExerciseCount() {

    int count = 0;

    try {
      if (sessions != null) {
        for (WorkoutSession session : sessions) {
          count += session.exercises.size();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return count;
  }

  public String toJsonString() {
    JSONArray allSessions = new JSONArray();
    for (WorkoutSession session : sessions) {
      // A session whose start is -1 appears in the array as {}.
      JSONObject objSession = session.toJson();
      allSessions.put(objSession);
    }
    return allSessions.toString();
  }
}
