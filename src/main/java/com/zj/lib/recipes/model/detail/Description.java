/*
 * Gson model for one description entry of a recipe detail, carrying a name and an integer type.
 */
package com.zj.lib.recipes.model.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Description {

    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Integer rather than int, so a missing type reads as null, and unboxing that null would
     * throw.
     */
    @Expose
    @SerializedName("type")
    private Integer type;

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
