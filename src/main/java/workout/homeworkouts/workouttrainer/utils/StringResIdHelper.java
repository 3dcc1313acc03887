/*
 * Looks up string resource ids by field name through reflection on the generated R$string class.
 * The class name is built from the application package name the first time getInstance runs. A
 * missing field returns -1 and writes a log line, and if the class was not found, every lookup
 * throws.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.util.Log;

public class StringResIdHelper {
    private static String packageName = null;
    private static StringResIdHelper instance = null;
    private static Class<?> resClass = null;

    public StringResIdHelper(String packageName) {
        try {
            resClass = Class.forName(packageName + ".R$string");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static StringResIdHelper getInstance(Context context) {
        if (instance == null) {
            packageName = packageName == null ? context.getApplicationContext().getPackageName() : packageName;
            instance = new StringResIdHelper(packageName);
        }
        return instance;
    }

    public int getStringResId(String field) {
        if (resClass == null) {
            throw new IllegalArgumentException("ResClass is not initialized. "
                    + "Please make sure you have added neccessary resources. "
                    + "Also make sure you have " + packageName
                    + ".R$* configured in obfuscation. field=" + field);
        }

        int stringId = -1;
        try {
            // The fields are static ints, so getInt ignores its object argument and returns the
            // resource id itself.
            stringId = resClass.getField(field).getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("StringResIdHelper", field + " not found!");
        }
        return stringId;
    }
}
