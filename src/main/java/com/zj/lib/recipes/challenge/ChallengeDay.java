/*
 * Holds one day of a meal-plan challenge, with an id, a title and its meals, and stores whether
 * the day is completed as a boolean preference keyed by the day id. isCompleted, setCompleted and
 * toggleCompleted all build their key through buildPrefKey, so each read and write for one id uses
 * the same key.
 */
package com.zj.lib.recipes.challenge;

import android.content.Context;

import com.zj.lib.recipes.config.RecipePrefs;
import com.zj.lib.recipes.model.Meal;

import java.util.List;

public class ChallengeDay {

    private final String dayId;
    private final String title;
    private final List<Meal> meals;

    public ChallengeDay(String dayId, String title, List<Meal> meals) {
        this.dayId = dayId;
        this.title = title;
        this.meals = meals;
    }

    /**
     * The key is the fixed prefix plus the id, so id "3" gives recipes_30days_day_3, and two days
     * with the same id share one completion flag.
     */
    private String buildPrefKey() {
        return "recipes_30days_day_" + getDayId();
    }

    public String getDayId() {
        return dayId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCompleted(Context context) {
        // Passes false to RecipePrefs as the default value for a day that has no stored flag.
        return RecipePrefs.getBoolean2(context, buildPrefKey(), false);
    }

    public void setCompleted(Context context, boolean completed) {
        RecipePrefs.putBoolean2(context, buildPrefKey(), completed);
    }

    /**
     * Reads and then writes in two separate preference calls and returns the new state, so a
     * stored false becomes true and true is returned.
     */
    public boolean toggleCompleted(Context context) {
        boolean completed = !isCompleted(context);
        setCompleted(context, completed);
        return completed;
    }

    public List<Meal> getMeals() {
        return meals;
    }
}
