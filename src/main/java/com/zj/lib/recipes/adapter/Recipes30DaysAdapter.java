/*
 * Feeds a RecyclerView with one header cell followed by thirty day cells, so the list has 31
 * positions however many days were loaded. setItems turns each MealPlanDay into a ChallengeDay
 * with a localized label and appends it, and binding then maps adapter position p to items[p - 1].
 * Day cells are colored by the ChallengeDay's completion state, and both click listeners are
 * handed to the holders at bind time.
 */
package com.zj.lib.recipes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.ColorIds;
import com.zj.lib.recipes.LayoutIds;
import com.zj.lib.recipes.RecipeDrawableIds;
import com.zj.lib.recipes.adapter.holder.DayViewHolder;
import com.zj.lib.recipes.adapter.holder.HeaderViewHolder;
import com.zj.lib.recipes.challenge.ChallengeDay;
import com.zj.lib.recipes.model.MealPlanDay;
import com.zj.lib.recipes.util.AnalyticsLogger;
import com.zj.lib.recipes.util.LocaleUtils;

import java.util.ArrayList;
import java.util.List;

public class Recipes30DaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private final DayViewHolder.DayClickListener dayClickListener;
    private final HeaderViewHolder.HeaderClickListener headerClickListener;
    /**
     * Filled only by setItems; index 0 belongs to adapter position 1.
     */
    private List<ChallengeDay> items = new ArrayList();

    public Recipes30DaysAdapter(Context context, DayViewHolder.DayClickListener dayClickListener, HeaderViewHolder.HeaderClickListener headerClickListener) {
        this.context = context;
        this.dayClickListener = dayClickListener;
        this.headerClickListener = headerClickListener;
    }

    public void setItems(List<MealPlanDay> result) {
        // Items are appended, not replaced, so two calls with the same 30 days leave 60 entries
        // and the cells keep showing the first batch.
        if (result != null && result.size() > 0) {
            AnalyticsLogger.getInstance().track("Recipes30DaysAdapter.setItems result.size= " + result.size());
            for (MealPlanDay it : result) {
                this.items.add(new ChallengeDay(it.getDay(), LocaleUtils.getDayLabelFromString(this.context, it.getDay()), it.getMeals()));
            }
        }
        // The refresh is skipped while nothing has been added, so a null or empty first call
        // leaves the list as it was.
        if (this.items.size() > 0) {
            AnalyticsLogger.getInstance().track("Recipes30DaysAdapter.setItems items.size()= " + this.items.size());
            notifyDataSetChanged();
        }
    }

    /**
     * One header plus 30 days; cells past the loaded items keep whatever their layout or previous
     * binding shows.
     */
    public int getItemCount() {
        return 31;
    }

    /**
     * Type 2 marks the header at position 0 and type 1 every day cell, and onCreateViewHolder
     * branches on these values.
     */
    public int getItemViewType(int position) {
        return position == 0 ? 2 : 1;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 2) {
            return new HeaderViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.recipes_30days_header, viewGroup, false));
        }
        return new DayViewHolder(this.context, LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.recipes_30days_day_item, viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            try {
                headerViewHolder.headerImage.setImageResource(RecipeDrawableIds.recipes_image_30days_header);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            headerViewHolder.listener = this.headerClickListener;
            return;
        }
        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        dayViewHolder.listener = this.dayClickListener;
        ChallengeDay item = getItem(position);
        // Null when the position is past the loaded days, e.g. position 15 with 10 items asks for
        // index 14, so the cell is left unstyled.
        if (item != null) {
            if (item.isCompleted(this.context)) {
                dayViewHolder.card.setCardBackgroundColor(this.context.getResources().getColor(ColorIds.recipes_day_bg_checked));
                dayViewHolder.dayText.setTextColor(this.context.getResources().getColor(android.R.color.white));
                dayViewHolder.finishedImage.setVisibility(View.VISIBLE);
            } else {
                dayViewHolder.card.setCardBackgroundColor(this.context.getResources().getColor(ColorIds.recipes_day_bg_unchecked));
                dayViewHolder.dayText.setTextColor(this.context.getResources().getColor(ColorIds.recipes_gray_89));
                dayViewHolder.finishedImage.setVisibility(View.GONE);
            }
            dayViewHolder.dayText.setText(item.getTitle());
        }
    }

    public ChallengeDay getItem(int position) {
        // The header shifts every day by one, so position 1 reads index 0; an index past the list
        // is logged and reported as an ArrayIndexOutOfBoundsException without being thrown, and
        // null is returned.
        int index = position - 1;
        if (index < this.items.size()) {
            return this.items.get(index);
        }
        String errMsg = "Recipes30DaysAdapter.getItem itemPosition=" + index + ",items.size=" + this.items.size();
        AnalyticsLogger.getInstance().track(errMsg);
        AnalyticsLogger.getInstance().trackError(new ArrayIndexOutOfBoundsException(errMsg));
        return null;
    }

    public boolean isEmpty() {
        return this.items.size() <= 0;
    }

    /**
     * Takes an adapter position, which is the item index plus one because of the header.
     */
    public void updateItem(int dayPosition) {
        notifyItemChanged(dayPosition);
    }
}
