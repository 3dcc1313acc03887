/*
 * Grid span rule for RecipesFragment's recipe list: the header at position 0 takes the full row
 * and each day takes one cell.
 */
package com.zj.lib.recipes.fragment;

import androidx.recyclerview.widget.GridLayoutManager;

class RecipesSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final RecipesFragment fragment;

    RecipesSpanSizeLookup(RecipesFragment fragment) {
        this.fragment = fragment;
    }

    // the header at position 0 spans the full row
    @Override
    public int getSpanSize(int position) {
        // 3 equals the GridLayoutManager span count set in setupViews, and the two must change
        // together.
        return position == 0 ? 3 : 1;
    }
}
