/*
 * UI-thread step after a background load. It applies the configured locale, puts the loaded days
 * into the adapter, stops the spinner and picks the list or the empty view.
 */
package com.zj.lib.recipes.fragment;

import com.zj.lib.recipes.RecipesConfig;
import com.zj.lib.recipes.util.LocaleUtils;

import java.util.List;

class ShowRecipesRunnable implements Runnable {
   final LoadRecipesRunnable task;
   final List recipes;

    ShowRecipesRunnable(LoadRecipesRunnable task, List recipes) {
        this.task = task;
        this.recipes = recipes;
    }

    @Override
    public void run() {
        // The locale is applied before setItems, so any text the adapter prepares uses the
        // configured language.
        LocaleUtils.applyLocale(this.task.fragment.activity,
                RecipesConfig.getLocale(this.task.fragment.activity));
        this.task.fragment.adapter.setItems(this.recipes);
        // Pull-to-refresh stays on only while no day is loaded, so an empty load can be retried.
        this.task.fragment.swipeRefreshLayout.setEnabled(this.task.fragment.adapter.isEmpty());
        // The spinner is stopped on every completed load, including one that returned null or an
        // empty list.
        this.task.fragment.swipeRefreshLayout.setRefreshing(false);
        // Runs last so visibility reflects the adapter after setItems.
        this.task.fragment.updateEmptyView();
    }
}
