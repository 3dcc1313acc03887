/*
 * Gson model for one plan day: a day string from the key "day" and its meals from the key "meals".
 */
package com.zj.lib.recipes.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MealPlanDay {

    @Expose
    @SerializedName("day")
    private String day;
    /**
     * Null, not an empty list, when the JSON has no meals key.
     */
    @Expose
    @SerializedName("meals")
    private List<Meal> meals = null;

    /**
     * @return The day
     * 
     */
    public String getDay() {
        return day;
    }

    /**
     * @return The meals
     * 
     */
    public List<Meal> getMeals() {
        return meals;
    }

}
