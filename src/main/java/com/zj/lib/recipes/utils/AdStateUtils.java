package com.zj.lib.recipes.utils;

import android.content.Context;

import com.zj.lib.recipes.config.RecipePrefs;

/**
 * Whether the user closed the entry page's banner ad.
 */
public class AdStateUtils {

    public static void setClosed(Context context, boolean closed) {
        RecipePrefs.putBoolean2(context, "recipes_funny_ad_closed", closed);
    }
}
