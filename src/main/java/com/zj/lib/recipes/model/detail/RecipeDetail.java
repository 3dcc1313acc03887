/*
 * Gson model for a detailed item with a key, a name, a numeric type and a list of Description
 * entries. IngredientGroup uses it for each ingredient.
 */
package com.zj.lib.recipes.model.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecipeDetail {

    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Boxed, so it is null when the type key is missing.
     */
    @Expose
    @SerializedName("type")
    private Integer type;
    /**
     * Stays null rather than empty when the JSON has no descriptions key, so getDescriptions may
     * return null.
     */
    @Expose
    @SerializedName("descriptions")
    private List<Description> descriptions = null;

    /**
     * @return The descriptions
     * 
     */
    public List<Description> getDescriptions() {
        return descriptions;
    }


    /**
     * @return The key
     * 
     */
    public String getKey() {
        return key;
    }


    /**
     * @return The name
     * 
     */
    public String getName() {
        return name;
    }


    /**
     * @return The type
     * 
     */
    public Integer getType() {
        return type;
    }
}
