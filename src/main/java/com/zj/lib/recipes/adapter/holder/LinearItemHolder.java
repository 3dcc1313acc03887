/*
 * Looks up the view_item LinearLayout once and exposes it as viewItem for binding.
 */
package com.zj.lib.recipes.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.ViewIds;

/**
 * Desc Linear Layout 类型的holder
 */
public class LinearItemHolder extends RecyclerView.ViewHolder {

  public final LinearLayout viewItem;

  public LinearItemHolder(View itemView) {
    super(itemView);
    // findViewById runs once per holder, not on every bind.
    viewItem = itemView.findViewById(ViewIds.view_item);
  }
}
