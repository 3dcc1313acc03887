/*
 * Holds the two diet choice labels and turns a tap on either one into a call to
 * DietClickListener.onDietSelected.
 */
package com.zj.lib.recipes.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.ViewIds;

/**
 * Desc 饮食类型选择的holder
 */
public class DietTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public final TextView standardDietText;
  public final TextView vegetarianDietText;
  public DietClickListener listener;

  public DietTypeViewHolder(View itemView) {
    super(itemView);
    standardDietText = itemView.findViewById(ViewIds.text_standard_diet);
    standardDietText.setOnClickListener(this);
    vegetarianDietText = itemView.findViewById(ViewIds.text_vegetarian_diet);
    vegetarianDietText.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    if (listener != null) {
      if (v.getId() == ViewIds.text_standard_diet) {
        // The standard diet maps to 0 and the vegetarian diet to 1; taps are dropped while
        // listener is null.
        listener.onDietSelected(0);
      } else if (v.getId() == ViewIds.text_vegetarian_diet) {
        listener.onDietSelected(1);
      }
    }
  }

  public interface DietClickListener {

    /**
     * Receives 0 or 1, the only values this holder passes.
     */
    void onDietSelected(int diet);
  }
}
