/*
 * Runs on the UI thread with the loaded lists. It hides the progress view, then builds the tabs
 * through the loader's activity reference.
 */
package com.zj.lib.recipes;

import android.view.View;

import java.util.List;

class ShowListTask implements Runnable {
    final List shoppingItems;
    final ShoppingListLoader owner;

    ShowListTask(final ShoppingListLoader shoppingListLoader, final List l) {
        super();
        this.owner = shoppingListLoader;
        this.shoppingItems = l;
    }

    @Override
    public void run() {
        this.owner.activity.progressView.setVisibility(View.GONE);
        this.owner.activity.showTabs(this.shoppingItems);
    }
}
