/*
 * Answers each swipe-to-refresh gesture by calling RecipesDayActivity.updateView, and keeps no
 * state of its own.
 */
package com.zj.lib.recipes;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RecipesDayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecipesDayActivity activity;

    RecipesDayRefreshListener(RecipesDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.updateView();
    }
}
