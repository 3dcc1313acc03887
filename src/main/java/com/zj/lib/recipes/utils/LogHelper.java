package com.zj.lib.recipes.utils;

import android.util.Log;

/**
 * Step log of the recipes screens, written to the Android log.
 */
public class LogHelper {

    private static LogHelper instance;

    public static synchronized LogHelper getInstance() {
        if (instance == null) {
            instance = new LogHelper();
        }
        return instance;
    }

    public void log(String message) {
        Log.d("RecipesLog", message);
    }
}
