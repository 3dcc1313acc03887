/*
 * Gson model for a recipe entry inside a meal, with a name and a numeric type read from the keys
 * "name" and "type".
 */
package com.zj.lib.recipes.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RecipeSummary {

    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Boxed, so getType returns null when the type key is absent.
     */
    @Expose
    @SerializedName("type")
    private Integer type;

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The type
     */
    public Integer getType() {
        return type;
    }

}
