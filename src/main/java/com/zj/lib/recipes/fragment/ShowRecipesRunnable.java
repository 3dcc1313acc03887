package com.zj.lib.recipes.fragment;

import android.view.View;

import com.zj.lib.recipes.RecipesConfig;
import com.zj.lib.recipes.util.LocaleUtils;

import java.util.List;

/**
 * Runs on the UI thread. The locale is applied first so the items are bound in the configured
 * language.
 */
class ShowRecipesRunnable implements Runnable {
   final LoadRecipesRunnable task;
   final List recipes;

    ShowRecipesRunnable(LoadRecipesRunnable task, List recipes) {
        this.task = task;
        this.recipes = recipes;
    }

    @Override
    public void run() {
        LocaleUtils.applyLocale(this.task.fragment.activity,
                RecipesConfig.getLocale(this.task.fragment.activity));
        this.task.fragment.adapter.setItems(this.recipes);
        // After this load pull-to-refresh stays off, and the empty view is hidden even when
        // recipes is null.
        this.task.fragment.swipeRefreshLayout.setEnabled(false);
        this.task.fragment.swipeRefreshLayout.setRefreshing(false);
        this.task.fragment.emptyView.setVisibility(View.GONE);
        this.task.fragment.recyclerView.setVisibility(View.VISIBLE);
    }
}
