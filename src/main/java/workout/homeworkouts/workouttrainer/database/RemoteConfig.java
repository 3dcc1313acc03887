/*
 * Reads flags and numbers out of the extra-data JSON string returned by the inherited getExtData.
 * Every getter fetches and reparses that string on each call and looks up a single key. It falls
 * back to a fixed default when the string is empty, the key is absent, or parsing or type
 * conversion throws. Exceptions are printed and never reach the caller.
 */
package workout.homeworkouts.workouttrainer.database;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;



public class RemoteConfig extends lib.common.config.remote.RemoteConfig {

    /**
     * True only when show_rate is present and equals 1. The raw extra data is also logged at error
     * level on every call.
     */
    public static boolean isShowRate(Context context) {
        String ppData = getExtData(context);
        Log.e("--ext data==", ppData);
        if (!ppData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(ppData);
                if (jsonObject.has("show_rate")) {
                    if (jsonObject.getInt("show_rate") == 1) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Same pattern as isShowRate: app_wall must be exactly 1, and any other value or a failure
     * gives false.
     */
    public static boolean isAppWallEnabled(Context context) {
        String ppData = getExtData(context);
        if (!ppData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(ppData);
                if (jsonObject.has("app_wall")) {
                    if (jsonObject.getInt("app_wall") == 1) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return false;
    }

    /**
     * Inverted switch: a tts_1 value of 1 turns text-to-speech off. Any other value, a missing key
     * or unreadable data leaves it on.
     */
    public static boolean isTtsEnabled(Context context) {
        String ppData = getExtData(context);
        if (!ppData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(ppData);
                if (jsonObject.has("tts_1")) {
                    if (jsonObject.getInt("tts_1") == 1) {
                        return false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return true;
    }

    /**
     * The configured number is returned as is, with no unit conversion. The fallback 55 * 60 *
     * 1000 evaluates to 3,300,000, which is fifty-five minutes in milliseconds and fits in int
     * arithmetic.
     */
    public static long getInterstitialAdTimeoutInterval(Context context) {
        String ppData = getExtData(context);
        if (!ppData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(ppData);
                if (jsonObject.has("interstitialad_timeout_interval")) {
                    return jsonObject.getLong("interstitialad_timeout_interval");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return 55 * 60 * 1000;
    }

    /**
     * Both rate getters default to 0, so callers cannot tell an explicit 0 from a missing key or
     * bad data.
     */
    public static int getMobvistaRateIndex(Context context) {
        String ppData = getExtData(context);
        if (!ppData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(ppData);
                if (jsonObject.has("mobvista_rate_index")) {
                    return jsonObject.getInt("mobvista_rate_index");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return 0;
    }

    public static int getMobvistaRateResult(Context context) {
        String ppData = getExtData(context);
        if (!ppData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(ppData);
                if (jsonObject.has("mobvista_rate_result")) {
                    return jsonObject.getInt("mobvista_rate_result");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return 0;
    }

    /**
     * optString supplies the empty default when video_urls is absent, so only malformed JSON
     * reaches the catch. A non-string value comes back in its string form.
     */
    public static String getVideoUrls(Context context){
        String ppData = getExtData(context);
        if (!ppData.equals("")) {
            try {
                JSONObject jsonObject = new JSONObject(ppData);
                return  jsonObject.optString("video_urls","");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return "";
    }


}
