/*
 * Gson model for a named meal and its list of recipe summaries, read from the JSON keys "name" and
 * "recipes".
 */
package com.zj.lib.recipes.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Meal {

    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Stays null when the JSON has no recipes key, so callers of getRecipes must handle null.
     */
    @Expose
    @SerializedName("recipes")
    private List<RecipeSummary> recipes = null;

    /**
     * @return The name
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * @return The recipes
     * 
     */
    public List<RecipeSummary> getRecipes() {
        return recipes;
    }

}
