/*
 * Stores one flag under key show_bmi in the private SevenMins shared preferences. isShowBmi reads
 * true until setShowBmi writes otherwise, and writes are applied asynchronously through apply().
 */
package app.tracking;

import android.content.Context;
import android.content.SharedPreferences;

public class BmiPreferences {
    private static synchronized SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("SevenMins", Context.MODE_PRIVATE);
    }

    public static void setShowBmi(Context context, boolean showAdvice) {
        SharedPreferences sp = getPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("show_bmi", showAdvice).apply();
    }

    public static boolean isShowBmi(Context context) {
        SharedPreferences sp = getPreferences(context);
        return sp.getBoolean("show_bmi", true);
    }
}
