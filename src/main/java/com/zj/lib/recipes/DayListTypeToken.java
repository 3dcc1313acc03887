/*
 * Captures the generic type List of Meal as a Gson TypeToken, so a JSON array can be read back as
 * a typed meal list.
 */
package com.zj.lib.recipes;

import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.zj.lib.recipes.model.Meal;

class DayListTypeToken extends TypeToken<List<Meal>> {

    final RecipesDayActivity activity;

    DayListTypeToken(RecipesDayActivity activity) {
        this.activity = activity;
    }
}
