/*
 * Record of one exercise within a session: its id, start and end times, and the pauses taken
 * during it, read from and written to JSON. WorkoutSession builds these from its "exercises" array
 * and subtracts their pauses when it computes active time.
 */
package workout.homeworkouts.workouttrainer.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseRecord {

  public int id = 0;
  public long start = -1;
  public long end = -1;
  public ArrayList<Pause> pauses = new ArrayList<>();

  public ExerciseRecord(JSONObject obj) {
    parseJson(obj);
  }

  private void parseJson(JSONObject obj) {

    if (null == obj || obj.equals("")) {
      return;
    }

    // Keys are read in order, and a missing key throws. For example, if "end" is absent, id and
    // start are set, end stays -1 and no pauses are read.
    try {

      this.id = obj.getInt("id");
      this.start = obj.getLong("start");
      this.end = obj.getLong("end");

      JSONArray jsonPauses = obj.getJSONArray("pauses");
      for (int i = 0; i < jsonPauses.length(); i++) {
        JSONObject objPause = jsonPauses.getJSONObject(i);
        Pause pause = new Pause(objPause);
        pauses.add(pause);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public JSONObject toJson() {
    JSONObject obj = new JSONObject();
    // A record whose start is still -1 (never parsed) serializes as an empty object.
    if (start != -1) {
      try {
        obj.put("id", id);
        obj.put("start", start);
        obj.put("end", end);
        JSONArray jsonPauses = new JSONArray();
        for (Pause pause : pauses) {
          JSONObject jsonPause = pause.toJson();
          jsonPauses.put(jsonPause);
        }
        obj.put("pauses", jsonPauses);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    return obj;
  }
}
