/*
 * Gson model that groups ingredients under a key and a category for a shopping list. Each
 * ingredient is parsed as a RecipeDetail.
 */
package com.zj.lib.recipes.model.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IngredientGroup {

    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("category")
    private String category;
    /**
     * Each element is a RecipeDetail, so an ingredient can carry its own key, name, type and
     * descriptions. The list is null if the JSON has no ingredients key.
     */
    @Expose
    @SerializedName("ingredients")
    private List<RecipeDetail> ingredients = null;

    /**
     * @return The category
     * 
     */
    public String getCategory() {
        return category;
    }

    /**
     * @return The ingredients
     * 
     */
    public List<RecipeDetail> getIngredients() {
        return ingredients;
    }


    /**
     * @return The key
     * 
     */
    public String getKey() {
        return key;
    }

}
