/*
 * Background task that loads the cached day plans and hands the result to the UI thread. There,
 * ShowRecipesRunnable puts it into the adapter.
 */
package com.zj.lib.recipes.fragment;

import com.zj.lib.recipes.model.MealPlanDay;
import com.zj.lib.recipes.util.AnalyticsLogger;

import java.util.List;

class LoadRecipesRunnable implements Runnable {
    final RecipesFragment fragment;

    LoadRecipesRunnable(RecipesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Runs off the main thread; it reads the fragment's cache through loadCachedRecipes.
        List<MealPlanDay> dayRecipes = this.fragment.loadCachedRecipes();
        AnalyticsLogger.getInstance().log("dayRecipes = null? " + (dayRecipes == null));
        // View updates must happen on the UI thread. The list is passed along even when null, and
        // the adapter decides how to show it.
        this.fragment.activity.runOnUiThread(new ShowRecipesRunnable(this,
                dayRecipes));
    }
}
