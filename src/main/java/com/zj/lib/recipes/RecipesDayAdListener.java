package com.zj.lib.recipes;

import android.content.Context;
import android.view.View;

class RecipesDayAdListener implements d.h.b.a.b.d_2 {
    final RecipesDayActivity activity;

    RecipesDayAdListener(RecipesDayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {}

    @Override
    public void a(Context context, View view) {
        // A delivered ad view replaces everything in contentLayout and is forced visible. A null
        // view or missing container leaves the layout as it was.
        if (view != null && this.activity.contentLayout != null) {
            this.activity.contentLayout.removeAllViews();
            this.activity.contentLayout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            this.activity.contentLayout.addView(view);
        }
    }

    @Override
    public void a(Context context, d.h.b.a.b_2 error) {}
}
