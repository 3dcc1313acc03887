/*
 * Subclasses Gson's TypeToken so the full generic type List<WeeklyShoppingList> is kept for
 * deserializing a JSON array.
 */
package com.zj.lib.recipes;

import com.zj.lib.recipes.model.detail.WeeklyShoppingList;

import java.util.List;

class ShoppingListTypeToken extends com.google.gson.reflect.TypeToken<List<WeeklyShoppingList>> {
    final ShoppingListLoader outer;

    ShoppingListTypeToken(ShoppingListLoader shoppingListLoader) {
        this.outer = shoppingListLoader;
    }
}
