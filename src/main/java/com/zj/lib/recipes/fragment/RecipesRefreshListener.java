/*
 * Pull-to-refresh handler for RecipesFragment that starts a fresh background load of the cached
 * day plans.
 */
package com.zj.lib.recipes.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RecipesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final RecipesFragment fragment;

    RecipesRefreshListener(RecipesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadRecipesInBackground();
    }
}
