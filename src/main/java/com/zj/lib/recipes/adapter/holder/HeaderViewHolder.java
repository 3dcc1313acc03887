/*
 * Exposes the header image for binding and forwards clicks on the shopping-list card to a
 * HeaderClickListener.
 */
package com.zj.lib.recipes.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.ViewIds;

/**
 * Desc header viewholder
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public final ImageView headerImage;
  private final View card;
  /**
   * The owner assigns this after construction; while it is null, card clicks do nothing.
   */
  public HeaderClickListener listener;

  public HeaderViewHolder(View itemView) {
    super(itemView);
    headerImage = itemView.findViewById(ViewIds.image_header);
    // Kept private because only its click is used, through onClick.
    card = itemView.findViewById(ViewIds.card_shopping_list);
    card.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == ViewIds.card_shopping_list) {
      if (listener != null) {
        listener.onHeaderClick();
      }
    }
  }

  public interface HeaderClickListener {

    void onHeaderClick();
  }
}
