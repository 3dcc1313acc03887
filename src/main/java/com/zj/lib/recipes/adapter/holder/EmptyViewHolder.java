/*
 * Wraps an item view without looking up any of its child views.
 */
package com.zj.lib.recipes.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Desc 空item的holder
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder {

  public EmptyViewHolder(View itemView) {
    super(itemView);
  }
}
