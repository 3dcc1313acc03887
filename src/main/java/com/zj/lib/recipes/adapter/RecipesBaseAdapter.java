/*
 * Base RecyclerView adapter that wraps a list of items with extra rows: a diet-type chip row at
 * position 0, one ad row that receives a shared container at bind time, and a trailing footer row.
 * Subclasses supply the item layout, holder creation and binding, and the updateData hook, which
 * runs after setItems and after a diet change. Choosing a different diet chip saves the type in
 * RecipePrefs, logs it, and rebinds the whole list.
 */
package com.zj.lib.recipes.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.lib.recipes.DimenIds;
import com.zj.lib.recipes.LayoutIds;
import com.zj.lib.recipes.RecipeDrawableIds;
import com.zj.lib.recipes.StyleIds;
import com.zj.lib.recipes.adapter.holder.DietTypeViewHolder;
import com.zj.lib.recipes.adapter.holder.EmptyViewHolder;
import com.zj.lib.recipes.adapter.holder.LinearItemHolder;
import com.zj.lib.recipes.config.RecipePrefs;
import com.zj.lib.recipes.diet.DietTypeDialog;
import com.zj.lib.recipes.util.AnalyticsLogger;
import com.zj.lib.recipes.util.DisplayUtils;
import com.zj.lib.recipes.util.StatsHelper;
import com.zj.lib.recipes.util.TrackingHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class RecipesBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter implements DietTypeViewHolder.DietClickListener, DietTypeDialog.OnDietTypeConfirmedListener {
    private int headerCount = 1;
    private int footerCount = 1;
    /**
     * Rows that are not items (diet row, ad row and footer), so 3 when both flags are true.
     */
    private int extraCount;
    /**
     * Adapter position of the ad row; setItems sets it to the item count.
     */
    private int adPosition;
    /**
     * One shared container that each bind of the ad row moves into its holder.
     */
    private LinearLayout adContainer;
    protected Context context;
    protected List<T> items;

    protected abstract void bindItem(T t, VH vh);

    protected abstract RecyclerView.ViewHolder createItemViewHolder(View view);

    protected abstract int getLayoutId();

    protected abstract String getPageName();

    protected abstract boolean hasFooter();

    protected abstract boolean hasHeader();

    protected abstract void updateData();

    public RecipesBaseAdapter(Context context, LinearLayout adContainer) {
        // This first pass uses the field defaults, and the pass below replaces it; hasHeader and
        // hasFooter are called from this constructor, so overrides must not rely on subclass
        // fields.
        this.extraCount = this.headerCount + 1 + this.footerCount;
        this.adPosition = 4;
        this.context = context;
        this.items = new ArrayList();
        this.adContainer = adContainer;
        this.headerCount = hasHeader() ? 1 : 0;
        this.footerCount = hasFooter() ? 1 : 0;
        this.extraCount = this.headerCount + 1 + this.footerCount;
    }

    private T getItemAt(int position) {
        // Position 0 is the diet row, so position 1 is index 0, and rows after the ad row shift
        // back one more; e.g. with 5 items and the ad at 5, position 6 gives 6 - 1 - 1 = 4.
        int itemPosition = position - 1;
        if (hasFooter() && position > this.adPosition) {
            itemPosition -= this.footerCount;
        }
        if (this.items == null || itemPosition >= this.items.size()) {
            return null;
        }
        return this.items.get(itemPosition);
    }

    protected boolean isSpecialPosition(int position) {
        if (isDietPosition(position)) {
            return true;
        }
        return isNativeAdPosition(position);
    }

    /**
     * Position 2 is the ad slot only when the diet is not type one, and isDietPosition takes
     * position 1 in the opposite case, so the two never both hold.
     */
    protected boolean isNativeAdPosition(int position) {
        return !RecipePrefs.isDietTypeOne(this.context) && position == 2;
    }

    protected boolean isDietPosition(int position) {
        return RecipePrefs.isDietTypeOne(this.context) && position == 1;
    }

    public void setItems(List<T> items2) {
        // A null list is ignored; otherwise the items are replaced and the ad row goes to position
        // n, e.g. with 5 items positions 1-4 show items 0-3, 5 is the ad, 6 shows item 4 and 7 is
        // the footer.
        if (items2 != null) {
            this.items.clear();
            this.items.addAll(items2);
            this.adPosition = this.items.size();
            updateData();
            notifyDataSetChanged();
        }
    }

    public int getItemCount() {
        return this.items.size() + this.extraCount;
    }

    // 3: diet type header, 2: native ad, 0: footer, 1: regular item
    public int getItemViewType(int position) {
        // Position 0 is the diet row whatever hasHeader returns.
        if (position == 0) {
            return 3;
        }
        if (hasFooter() && position == this.adPosition) {
            return 2;
        }
        // The last position, n + extraCount - 1, is the footer, e.g. 7 for 5 items with 3 extras.
        if (hasHeader() && position == (this.items.size() + this.extraCount) - 1) {
            return 0;
        }
        return 1;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            return new EmptyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.recipes_day_footer, viewGroup, false));
        }
        if (viewType == 2) {
            return new LinearItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.recipes_day_native_ad_item, viewGroup, false));
        }
        if (viewType == 3) {
            return new DietTypeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.recipes_day_header, viewGroup, false));
        }
        return createItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false));
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemValue;
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            T item = getItemAt(position);
            if (item != null) {
                bindItem(item, (VH) holder);
            }
        } else if (viewType == 2) {
            LinearItemHolder linearAdHolder = (LinearItemHolder) holder;
            LinearLayout container = this.adContainer;
            // A view can have only one parent, so the shared container is pulled out of whichever
            // holder last showed it, and removeAllViews empties that parent entirely.
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeAllViews();
            }
            linearAdHolder.viewItem.addView(container);
        } else if (viewType == 3) {
            DietTypeViewHolder headerHolder = (DietTypeViewHolder) holder;
            // Chip size follows the combined label length: under 33 characters on a screen that
            // isDisplayUtils.isSmallScreen rejects gives 15sp text and normal spacing; e.g. 12 +
            // 18 = 30 qualifies, while 20 + 15 = 35 falls back to 12sp and the small spacing.
            int textLength = headerHolder.standardDietText.getText().length() + headerHolder.vegetarianDietText.getText().length();
            if (!DisplayUtils.isSmallScreen(this.context) && textLength < 33) {
                headerHolder.standardDietText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                headerHolder.vegetarianDietText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
                itemValue = this.context.getResources().getDimensionPixelSize(DimenIds.recipes_chip_horizontal_spacing);
            } else {
                headerHolder.standardDietText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                headerHolder.vegetarianDietText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                itemValue = this.context.getResources().getDimensionPixelSize(DimenIds.recipes_chip_horizontal_spacing_small);
            }
            // Diet type 1 highlights the vegetarian chip, and any other stored value highlights
            // the standard chip; padding is set after setBackgroundResource because a background
            // drawable can replace the view's padding.
            if (RecipePrefs.getDietType(this.context) == 1) {
                headerHolder.standardDietText.setTextAppearance(this.context, StyleIds.recipes_chip_text_unchecked);
                headerHolder.vegetarianDietText.setTextAppearance(this.context, StyleIds.recipes_chip_text_checked);
                headerHolder.standardDietText.setBackgroundResource(RecipeDrawableIds.recipes_bg_chip_white);
                headerHolder.vegetarianDietText.setBackgroundResource(RecipeDrawableIds.recipes_bg_chip_green);
                headerHolder.standardDietText.setPadding(itemValue, 0, itemValue, 0);
                headerHolder.vegetarianDietText.setPadding(itemValue, 0, itemValue, 0);
            } else {
                headerHolder.standardDietText.setTextAppearance(this.context, StyleIds.recipes_chip_text_checked);
                headerHolder.vegetarianDietText.setTextAppearance(this.context, StyleIds.recipes_chip_text_unchecked);
                headerHolder.standardDietText.setBackgroundResource(RecipeDrawableIds.recipes_bg_chip_green);
                headerHolder.vegetarianDietText.setBackgroundResource(RecipeDrawableIds.recipes_bg_chip_white);
                headerHolder.standardDietText.setPadding(itemValue, 0, itemValue, 0);
                headerHolder.vegetarianDietText.setPadding(itemValue, 0, itemValue, 0);
            }
            headerHolder.listener = this;
        }
    }

    /**
     * Runs the subclass hook, then rebinds every row, which also redraws the chips for the new
     * diet.
     */
    public void onConfirmed() {
        updateData();
        notifyDataSetChanged();
    }

    public void onDietSelected(int dietType) {
        // Tapping the diet already stored does nothing and logs nothing; otherwise the choice is
        // logged to three analytics helpers, saved, then applied.
        if (RecipePrefs.getDietType(this.context) != dietType) {
            StatsHelper.logEventDetailed(this.context, getPageName(), "选择DietType", dietType + "");
            TrackingHelper.reportEventWithLabel(this.context, getPageName(), "选择DietType-" + dietType);
            AnalyticsLogger.getInstance().track(getPageName() + "-选择DietType" + dietType);
            RecipePrefs.setDietType(this.context, dietType);
            onConfirmed();
        }
    }
}
