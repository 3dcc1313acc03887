/*
 * Sends the day activity back through onBackClicked when the callback reports false, while a true
 * result does nothing.
 */
package com.zj.lib.recipes;

class RecipesDayLoadCallback implements d.h.b.a.c.c_2.a_2 {
    final RecipesDayActivity activity;

    RecipesDayLoadCallback(RecipesDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean result) {
        if (!result) {
            this.activity.onBackClicked();
        }
    }
}
