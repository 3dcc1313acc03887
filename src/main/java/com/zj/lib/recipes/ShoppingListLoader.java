/*
 * Runs on a worker thread, reads the "rsl" data through RecipeJsonLoader as a list typed by
 * ShoppingListTypeToken, and hands it to the UI thread in a ShowListTask.
 */
package com.zj.lib.recipes;

import com.zj.lib.recipes.util.RecipeJsonLoader;

import java.util.List;

class ShoppingListLoader implements Runnable {
    final RecipesWeeklyShoppingListActivity activity;

    ShoppingListLoader(final RecipesWeeklyShoppingListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        final List list = (List) RecipeJsonLoader.loadJson(this.activity, "rsl", new ShoppingListTypeToken(this).getType());
        this.activity.runOnUiThread(new ShowListTask(this, list));
    }
}
