/*
 * Gson type token that captures List<MealPlanDay> so that loadCachedRecipes can parse the cached
 * JSON into typed objects.
 */
package com.zj.lib.recipes.fragment;

import com.google.gson.reflect.TypeToken;
import com.zj.lib.recipes.model.MealPlanDay;

import java.util.List;

class RecipesTypeToken extends TypeToken<List<MealPlanDay>> {
    final RecipesFragment fragment;

    RecipesTypeToken(RecipesFragment fragment) {
        this.fragment = fragment;
    }
}
