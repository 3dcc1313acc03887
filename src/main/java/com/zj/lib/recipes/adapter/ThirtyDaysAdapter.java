/*
 * Shows a 30-day calendar grid: one header row with an image and listener, then up to 30 day rows.
 * addDays converts RecipesDayItem entries into RecipesCalendarDay objects with localized labels.
 * Day rows sit one position after their list index because of the header. Each bind colours the
 * card by the day's checked state and hands the row the item listener, so click handling stays
 * with the caller.
 */
package com.zj.lib.recipes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.zj.lib.recipes.R;
import com.zj.lib.recipes.adapter.holder.RecipesThirtyDaysHeaderHolder;
import com.zj.lib.recipes.adapter.holder.RecipesThirtyDaysItemHolder;
import com.zj.lib.recipes.calendar.RecipesCalendarDay;
import com.zj.lib.recipes.data.model.RecipesDayItem;
import com.zj.lib.recipes.utils.LocaleUtil;

import java.util.ArrayList;
import java.util.List;

public class ThirtyDaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 2;
    private static final int TYPE_ITEM = 1;

    private Context context;
    private final RecipesThirtyDaysHeaderHolder.ThirtyDaysHeaderListener headerListener;
    private final RecipesThirtyDaysItemHolder.ThirtyDaysItemListener itemListener;
    private List<RecipesCalendarDay> days = new ArrayList<>();

    public ThirtyDaysAdapter(Context context, RecipesThirtyDaysItemHolder.ThirtyDaysItemListener listener,
                             RecipesThirtyDaysHeaderHolder.ThirtyDaysHeaderListener headerListener) {
        this.context = context;
        this.itemListener = listener;
        this.headerListener = headerListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipes_30days_header, parent, false);
            return new RecipesThirtyDaysHeaderHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipes_30days_day_item, parent, false);
            return new RecipesThirtyDaysItemHolder(context, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            RecipesThirtyDaysHeaderHolder headerholder = (RecipesThirtyDaysHeaderHolder) holder;
            // set header image
            Glide.with(context).load(Integer.valueOf(R.drawable.recipes_image_30days_header)).into(headerholder.headerImage);
            // set header listener
            headerholder.listener = headerListener;
        } else {
            RecipesThirtyDaysItemHolder dayholder = (RecipesThirtyDaysItemHolder) holder;
            dayholder.listener = itemListener;

            RecipesCalendarDay calendarDay = getDay(position);

            // A checked day gets the checked background, white text and the check icon; an
            // unchecked day reverts all three, as recycled rows may carry the old state.
            if (calendarDay.isChecked(context)) {
                dayholder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.recipes_day_bg_checked));
                dayholder.dayText.setTextColor(context.getResources().getColor(android.R.color.white));
                dayholder.checkedIcon.setVisibility(View.VISIBLE);
            } else {
                dayholder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.recipes_day_bg_unchecked));
                dayholder.dayText.setTextColor(context.getResources().getColor(R.color.recipes_gray_89));
                dayholder.checkedIcon.setVisibility(View.GONE);
            }

            // set day number text
            dayholder.dayText.setText(calendarDay.getDayText());
        }
    }

    @Override
    public int getItemCount() {
        // The header plus one row per loaded day, at most 30 day rows.
        return 1 + Math.min(days.size(), 30);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * Takes an adapter position, so day index 4 is position 5.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    public void addDays(List<RecipesDayItem> includeDays) {
        // A null or empty list adds nothing. Each added day triggers its own full notify.
        if (includeDays != null && includeDays.size() > 0) {
            for (RecipesDayItem day : includeDays) {
                days.add(new RecipesCalendarDay(day.getDay(), LocaleUtil.formatDay(context, day.getDay()), day.getState()));
                notifyDataSetChanged();
            }
        }
    }

    public boolean isEmpty() {
        return days.size() <= 0;
    }

    /**
     * Valid only for positions 1 and up; position 1 returns the first day.
     */
    public RecipesCalendarDay getDay(int position) {
        return days.get(position - 1);
    }
}
