/*
 * Holds the views of one day cell and forwards clicks on its card to a DayClickListener, passing
 * the cell's layout position. The constructor sizes the day text and horizontal padding for the
 * screen. Small screens get 12sp text and the small padding dimension; other screens get 16sp and
 * the regular dimension.
 */
package com.zj.lib.recipes.adapter.holder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.DimenIds;
import com.zj.lib.recipes.ViewIds;
import com.zj.lib.recipes.util.DisplayUtils;

/**
 * Desc 每日item的holder
 */
public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public final TextView dayText;
  public final ImageView finishedImage;
  public final CardView card;
  /**
   * Public and not set by the constructor; the owner assigns it later, and card clicks are ignored
   * while it is null.
   */
  public DayClickListener listener;

  // 用于控制 item 的padding值
  private final FrameLayout frame;

  public DayViewHolder(Context context, View itemView) {
    super(itemView);
    card = itemView.findViewById(ViewIds.view_item);
    card.setOnClickListener(this);
    dayText = itemView.findViewById(ViewIds.text_day);
    frame = itemView.findViewById(ViewIds.view_item_frame);
    int padding;
    if (DisplayUtils.isSmallScreen(context)) {
      dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      padding = context.getResources().getDimensionPixelSize(DimenIds.recipes_padding_day_small);
    } else {
      dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
      padding = context.getResources().getDimensionPixelSize(DimenIds.recipes_padding_day);
    }
    frame.setPadding(padding, 0, padding, 0);

    finishedImage = itemView.findViewById(ViewIds.image_finished_day);
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == ViewIds.view_item) {
      if (listener != null) {
        // Passes the position in the current layout rather than the adapter position.
        listener.onDayClick(getLayoutPosition());
      }
    }
  }

  public interface DayClickListener {

    void onDayClick(int position);
  }
}
