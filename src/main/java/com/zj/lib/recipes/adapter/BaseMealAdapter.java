/*
 * Lays out a RecyclerView list with a header row at position 0, an ad row at adPosition, a footer
 * row at the last position and data items everywhere else. Subclasses supply the item layout,
 * holder and binding, while this class maps adapter positions to list indexes around the extra
 * rows. The ad row hosts the footerLayout passed to the constructor. The header's diet-type chips
 * call back into onDietTypeChanged, which stores the choice and rebinds everything through
 * refresh.
 */
package com.zj.lib.recipes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zj.lib.recipes.R;
import com.zj.lib.recipes.adapter.holder.RecipesFooterHolder;
import com.zj.lib.recipes.adapter.holder.RecipesHeaderHolder;
import com.zj.lib.recipes.adapter.holder.RecipesNativeAdHolder;
import com.zj.lib.recipes.prefs.RecipesPrefs;
import com.zj.lib.recipes.utils.EventTracker;
import com.zj.lib.recipes.utils.LifecycleTracker;
import com.zj.lib.recipes.utils.RecipesLanguageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipes每日饮食详情页面显示
 */

public abstract class BaseMealAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter implements RecipesHeaderHolder.DietTypeListener {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_AD = 2;
    private static final int TYPE_HEADER = 3;
    private static final int TYPE_FOOTER = 0;

    /**
     * headerCount and footerCount are recomputed in the constructor. hasHeader and hasFooter run
     * there before any subclass constructor body, so their implementations must not read subclass
     * fields.
     */
    private int headerCount = 1;// Header数量，1个或者0个
    private int footerCount = 1;// Footer的个数，1个或者0个
    /**
     * The middle 1 always counts the ad row, so getItemCount is items.size() plus 1 to 3.
     */
    private int offset = headerCount + 1 + footerCount;// 向下偏移，偏移到正确的Item位置,1个header, 1个广告, 1个footer的偏移量
    /**
     * Replaced by the list size in setItems, so the ad row sits just before the last item.
     */
    private int adPosition = 4;

    protected Context context;
    protected List<T> items;
    private LinearLayout footerLayout;

    public BaseMealAdapter(Context context, LinearLayout footerContent) {
        this.context = context;
        this.items = new ArrayList<>();
        this.footerLayout = footerContent;

        headerCount = hasHeader() ? 1 : 0;
        footerCount = hasFooter() ? 1 : 0;
        offset = headerCount + 1 + footerCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipes_day_footer, parent, false);
            return new RecipesFooterHolder(itemView);
        } else if (viewType == TYPE_AD) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipes_day_native_ad_item, parent, false);
            return new RecipesNativeAdHolder(itemView);
        } else if (viewType == TYPE_HEADER) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recipes_day_header, parent, false);
            return new RecipesHeaderHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
            return createViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ITEM) {
            final T item = getItem(position);
            if (item != null) {

                bindItem(item, (VH) holder);

            }
        } else if (itemViewType == TYPE_AD) {
            // A View may have only one parent, so the footer content is detached first;
            // removeAllViews clears every child of that old parent, not just this one.
            LinearLayout loadMoreContent = footerLayout;
            if (loadMoreContent.getParent() != null) {
                ((ViewGroup) loadMoreContent.getParent()).removeAllViews();
            }
            ((RecipesNativeAdHolder) holder).adContainer.addView(loadMoreContent);
        } else if (itemViewType == TYPE_HEADER) {
            RecipesHeaderHolder recipesHeaderHolder = (RecipesHeaderHolder) holder;
            // 设置两个Chip的字号和样式
            int textLength = recipesHeaderHolder.firstChip.getText().length() + recipesHeaderHolder.secondChip.getText().length();
            int hPadding;
            if (RecipesLanguageUtils.isLongTextLanguage(context) || textLength >= 33) {
                recipesHeaderHolder.firstChip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                recipesHeaderHolder.secondChip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                hPadding = context.getResources().getDimensionPixelSize(R.dimen.recipes_chip_horizontal_spacing_small);
            } else {
                recipesHeaderHolder.firstChip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                recipesHeaderHolder.secondChip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                hPadding = context.getResources().getDimensionPixelSize(R.dimen.recipes_chip_horizontal_spacing);
            }

            // Diet type 1 marks the second chip as checked, and any other value marks the first.
            if (RecipesPrefs.getDietType(context) == 1) {
                recipesHeaderHolder.firstChip.setTextAppearance(context, R.style.recipes_chip_text_unchecked);
                recipesHeaderHolder.secondChip.setTextAppearance(context, R.style.recipes_chip_text_checked);
                recipesHeaderHolder.firstChip.setBackgroundResource(R.drawable.recipes_bg_chip_white);
                recipesHeaderHolder.secondChip.setBackgroundResource(R.drawable.recipes_bg_chip_green);
                // Padding is set after the background because setBackgroundResource can replace
                // padding with the drawable's own.
                recipesHeaderHolder.firstChip.setPadding(hPadding, 0, hPadding, 0);
                recipesHeaderHolder.secondChip.setPadding(hPadding, 0, hPadding, 0);
            } else {
                recipesHeaderHolder.firstChip.setTextAppearance(context, R.style.recipes_chip_text_checked);
                recipesHeaderHolder.secondChip.setTextAppearance(context, R.style.recipes_chip_text_unchecked);
                recipesHeaderHolder.firstChip.setBackgroundResource(R.drawable.recipes_bg_chip_green);
                recipesHeaderHolder.secondChip.setBackgroundResource(R.drawable.recipes_bg_chip_white);
                recipesHeaderHolder.firstChip.setPadding(hPadding, 0, hPadding, 0);
                recipesHeaderHolder.secondChip.setPadding(hPadding, 0, hPadding, 0);
            }

            // Chip taps come back to onDietTypeChanged on this adapter.
            recipesHeaderHolder.listener = this;

        }
    }

    protected abstract int getLayoutRes();

    protected abstract RecyclerView.ViewHolder createViewHolder(View itemView);

    protected abstract void bindItem(final T item, final VH holder);

    /**
     * Worked case with 3 items: adPosition is 3, so positions 1 and 2 map to indexes 0 and 1,
     * position 3 is the ad, and position 4 maps to 4 - 1 - 1 = 2. An index past the end yields
     * null, which onBindViewHolder skips.
     */
    private T getItem(int position) {
        int index = position - 1;
        if (hasFooter() && position > adPosition) {
            index = index - footerCount;
        }
        return items != null && index < items.size() ? items.get(index) : null;
    }

    protected abstract boolean hasHeader();

    protected abstract boolean hasFooter();

    @Override
    public int getItemCount() {
        return items.size() + offset;
    }

    @Override
    public int getItemViewType(int position) {
        // 因为总是会有一个header, 所以，可以认为所有的position-1，刚好能够对应list数组的i
        return position == 0
                ? TYPE_HEADER
                :
                (hasFooter() && position == adPosition
                        ? TYPE_AD
                        :
                        (hasHeader() && position == items.size() + offset - 1 ? TYPE_FOOTER : TYPE_ITEM));
    }

    /**
     * A null list is ignored and leaves the old items. Otherwise the contents are copied into the
     * adapter's own list, and onDataChanged runs before the notify so subclasses can update first.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            adPosition = this.items.size();
            onDataChanged();
            notifyDataSetChanged();
        }
    }

    protected abstract void onDataChanged();

    protected abstract String getScreenName();

    @Override
    public void onDietTypeChanged(int newDietType) {
        // Tapping the chip that is already selected does nothing; only a real change is logged,
        // saved and followed by a full refresh.
        if (RecipesPrefs.getDietType(context) != newDietType) {
            EventTracker.logEvent(context, getScreenName(), "选择DietType", newDietType + "");
            LifecycleTracker.getInstance().record(getScreenName() + "-选择DietType" + newDietType);

            RecipesPrefs.setDietType(context, newDietType);
            refresh();
        }
    }

    public void refresh() {
        onDataChanged();
        notifyDataSetChanged();
    }

    /**
     * For a given id and preference state, at most one of the primary and secondary checks can be
     * true, because they test opposite values of isPrimaryDiet.
     */
    protected boolean isPrimaryDietItem(int ingredientId) {
        return RecipesPrefs.isPrimaryDiet(context) && ingredientId == 1;
    }

    protected boolean isSecondaryDietItem(int ingredientId) {
        return !RecipesPrefs.isPrimaryDiet(context) && ingredientId == 2;
    }

    protected boolean isDietItem(int ingredientId) {
        return isPrimaryDietItem(ingredientId) || isSecondaryDietItem(ingredientId);
    }
}
