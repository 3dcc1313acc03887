/*
 * Holds one alarm's hour, minute, on/off flag and seven repeat flags, and converts them to and
 * from a JSONObject. toJson writes the keys hour, minute, isSelected and repeat, and parseJson
 * reads the same keys back, so the two methods must stay in step.
 */
package workout.homeworkouts.workouttrainer.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmSetting {

  /**
   * -1 marks an unset time. parseJson replaces it with 0 when the key is absent, because optInt
   * defaults to 0.
   */
  public int hour = -1;
  public int minute = -1;
  public boolean selected;
  /**
   * One flag per weekday. Parsing overwrites only as many leading entries as the JSON array holds
   * and leaves the rest unchanged.
   */
  public boolean[] repeat = new boolean[7];

  public AlarmSetting() {
  }

  public AlarmSetting(JSONObject obj) {
    parseJson(obj);
  }

  public JSONObject toJson() {
    JSONObject obj = new JSONObject();
    try {
      obj.put("hour", hour);
      obj.put("minute", minute);
      obj.put("isSelected", selected);
      JSONArray jsonRepeat = new JSONArray();
      for (boolean selected : repeat) {
        jsonRepeat.put(selected);
      }
      obj.put("repeat", jsonRepeat);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return obj;
  }

  public void parseJson(JSONObject obj) {
    if (obj != null) {
      hour = obj.optInt("hour");
      minute = obj.optInt("minute");
      selected = obj.optBoolean("isSelected");
      JSONArray jsonRepeat = obj.optJSONArray("repeat");
      if (jsonRepeat != null) {
        try {
          for (int i = 0; i < jsonRepeat.length(); i++) {
            repeat[i] = jsonRepeat.getBoolean(i);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
