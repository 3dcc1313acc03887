/*
 * Builds an ImageView with the configured icon, starts the activity's menu animation on it,
 * attaches a click listener that reaches the activity through this runnable, pads it and sets it
 * as appWallItem's action view.
 */
package com.zj.lib.recipes;

import android.widget.ImageView;

class ActionViewInflater implements Runnable {
    final RecipesMainActivity activity;

    ActionViewInflater(RecipesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Any failure, including a null appWallItem, is only printed.
        try {
            ImageView actionView = new ImageView(this.activity);
            actionView.setImageResource(RecipesConfig.firstAdIcon);
            this.activity.startMenuAnimation(actionView);
            actionView.setOnClickListener(new RecipesMainTabClickListener(this));
            int itemPadding = this.activity.getResources().getDimensionPixelSize(DimenIds.recipes_video_list_tab_action_padding);
            actionView.setPadding(itemPadding, 0, itemPadding, 0);
            this.activity.appWallItem.setActionView(actionView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
