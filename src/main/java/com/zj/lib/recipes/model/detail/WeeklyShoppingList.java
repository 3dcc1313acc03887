/*
 * Gson model for one week's shopping list: a key, a week label, and ingredient groups read from
 * the snake_case JSON key "shopping_list".
 */
package com.zj.lib.recipes.model.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeeklyShoppingList {

    @Expose
    @SerializedName("key")
    private String key;
    @Expose
    @SerializedName("week")
    private String week;
    /**
     * The Java name differs from the JSON name, so this field can be renamed freely as long as the
     * SerializedName value still matches the data. It is null when the key is absent.
     */
    @Expose
    @SerializedName("shopping_list")
    private List<IngredientGroup> shoppingList = null;

    /**
     * @return The key
     */
    public String getKey() {
        return key;
    }


    /**
     * @return The shoppingList
     */
    public List<IngredientGroup> getShoppingList() {
        return shoppingList;
    }


    /**
     * @return The week
     */
    public String getWeek() {
        return week;
    }

}
