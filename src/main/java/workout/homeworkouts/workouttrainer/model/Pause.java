/*
 * A paused interval whose start and end are -1 until set, read from and written to JSON.
 */
package workout.homeworkouts.workouttrainer.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Pause {

  public long start = -1;
  public long end = -1;

  public Pause(JSONObject obj) {
    parseJson(obj);
  }

  private void parseJson(JSONObject obj) {

    if (null == obj || obj.equals("")) {
      return;
    }

    // If "end" is missing, start is kept and end stays -1. WorkoutSession.getActiveDuration then
    // skips the pause as incomplete.
    try {
      this.start = obj.getLong("start");
      this.end = obj.getLong("end");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public JSONObject toJson() {
    JSONObject obj = new JSONObject();
    // Only a pause with a start writes keys; otherwise toJson returns {}.
    if (this.start != -1) {
      try {
        obj.put("start", start);
        obj.put("end", end);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return obj;
  }
}
