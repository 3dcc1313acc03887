/*
 * Main recipes screen: a three-column grid with a shopping list header at position 0 and one cell
 * per day. On first view creation it shows the refresh spinner and loads the cached plan on a
 * background thread via LoadRecipesRunnable. ShowRecipesRunnable then fills the adapter and
 * toggles the empty view on the UI thread. Tapping a day opens the day screen for result, and the
 * returned position is redrawn. The adapter lives in the fragment, so a recreated view reuses data
 * that is already loaded.
 */
package com.zj.lib.recipes.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zj.lib.recipes.ColorIds;
import com.zj.lib.recipes.DimenIds;
import com.zj.lib.recipes.LayoutIds;
import com.zj.lib.recipes.RecipesConfig;
import com.zj.lib.recipes.RecipesDayActivity;
import com.zj.lib.recipes.RecipesWeeklyShoppingListActivity;
import com.zj.lib.recipes.ViewIds;
import com.zj.lib.recipes.adapter.Recipes30DaysAdapter;
import com.zj.lib.recipes.adapter.holder.DayViewHolder;
import com.zj.lib.recipes.adapter.holder.HeaderViewHolder;
import com.zj.lib.recipes.challenge.ChallengeDay;
import com.zj.lib.recipes.interstitial.DayFinishedInterstitial;
import com.zj.lib.recipes.model.MealPlanDay;
import com.zj.lib.recipes.util.AnalyticsLogger;
import com.zj.lib.recipes.util.RecipeJsonLoader;
import com.zj.lib.recipes.util.StatsHelper;
import com.zj.lib.recipes.util.TrackingHelper;
import com.zj.lib.recipes.view.NoInternetConnectionView;

import java.util.List;

public class RecipesFragment extends BaseRecipesFragment
        implements DayViewHolder.DayClickListener, HeaderViewHolder.HeaderClickListener {

    /**
     * The view fields are rebound on each onCreateView, while adapter persists for the fragment's
     * lifetime.
     */
    RecyclerView recyclerView;
    NoInternetConnectionView emptyView;
    SwipeRefreshLayout swipeRefreshLayout;
    Recipes30DaysAdapter adapter;

    /**
     * Set in both onAttach and onCreateView. Background runnables use it to reach runOnUiThread
     * and resources.
     */
    Activity activity;

    public static RecipesFragment newInstance() {
        return new RecipesFragment();
    }

    @Override
    protected String getScreenName() {
        return "食谱入口页";
    }

    private void bindViews(View root) {
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(ViewIds.swipeRefreshLayout);
        recyclerView = (RecyclerView) root.findViewById(ViewIds.recyclerView);
        emptyView = (NoInternetConnectionView) root.findViewById(ViewIds.emptyView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.activity = getActivity();
        // Inflated without a parent, so the layout's root params are not taken from the container.
        View root = inflater.inflate(LayoutIds.fragment_recipes_video_list, null);
        bindViews(root);
        initPlaceholder();
        setupViews();
        return root;
    }

    private void initPlaceholder() {

    }

    private void setupViews() {
        this.emptyView.setVisibility(View.GONE);
        this.swipeRefreshLayout.setColorSchemeResources(ColorIds.recipes_refresh_indicator_color);
        // A swipe starts another background load through loadRecipesInBackground.
        this.swipeRefreshLayout.setOnRefreshListener(new RecipesRefreshListener(this));

        // The span count of 3 must match the value RecipesSpanSizeLookup returns for the header,
        // or the header would not fill a row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 3);
        gridLayoutManager.setSpanSizeLookup(new RecipesSpanSizeLookup(this));

        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Change animations are turned off so that updateItem after returning from a day rebinds
        // the cell without a cross-fade.
        this.recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        this.recyclerView.addItemDecoration(new DayItemDecoration(
                getResources().getDimensionPixelSize(DimenIds.recipes_30days_vertical_space_between_header_and_item),
                getResources().getDimensionPixelSize(DimenIds.recipes_30days_item_edge_spacing),
                getResources().getDimensionPixelSize(DimenIds.recipes_30days_item_horizontal_spacing_sides),
                getResources().getDimensionPixelSize(DimenIds.recipes_30days_item_horizontal_spacing_middle),
                getResources().getDimensionPixelSize(DimenIds.recipes_30days_item_vertical_spacing)));
        // needLoadData is true only when the adapter is first created. A view rebuilt later keeps
        // its loaded items and skips the background load.
        boolean needLoadData = false;
        if (adapter == null) {
            adapter = new Recipes30DaysAdapter(this.activity, this, this);
            needLoadData = true;
        }

        // Attaches the adapter only to a fresh RecyclerView, which always happens after inflation.
        if (this.recyclerView.getAdapter() == null) {
            this.recyclerView.setAdapter(adapter);
        }
        // Loading state: the list and empty view are hidden and the spinner is shown until
        // ShowRecipesRunnable ends it.
        if (needLoadData) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.GONE);
            this.swipeRefreshLayout.setRefreshing(true);
            this.swipeRefreshLayout.setEnabled(true);
            this.loadRecipesInBackground();
        } else {
            // With data present pull-to-refresh is disabled. With an empty adapter it stays
            // enabled so the user can retry.
            if (!adapter.isEmpty()) {
                this.swipeRefreshLayout.setEnabled(false);
            }
            updateEmptyView();
        }
    }

    @SuppressWarnings("unchecked")
    final List<MealPlanDay> loadCachedRecipes() {
        List<MealPlanDay> mealPlanDays = (List<MealPlanDay>)
                RecipeJsonLoader.loadJson(this.activity, "r",
                        new RecipesTypeToken(this).getType());
        return mealPlanDays;
    }

    /**
     * Each call starts a new thread, so a refresh during a load runs two loads, and the later
     * result replaces the earlier one.
     */
    final void loadRecipesInBackground() {
        new Thread(new LoadRecipesRunnable(this)).start();
    }

    /**
     * Shows exactly one of the list or the empty view, depending on whether the adapter has items.
     */
    final void updateEmptyView() {
        if (adapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // closeAd only runs while the fragment is still attached, so getActivity() is non-null.
        if(isAdded()){
            DayFinishedInterstitial.getInstance().closeAd(getActivity());
        }
        super.onDestroy();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }




    /**
     * 10010 matches the request code used in onDayClick. Only a successful result carrying data
     * refreshes a cell.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the day screen returns the position of the day to update
        if (requestCode == 10010
                && resultCode == Activity.RESULT_OK
                && data != null
                && adapter != null) {
            // A missing extra yields -1, which is ignored, so only a real position is redrawn.
            int dayPosition = data.getIntExtra("extra_day_position", -1);
            if (dayPosition != -1) {
                adapter.updateItem(dayPosition);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // The interstitial is requested on every resume, before super.onResume(), and only while
        // attached.
        if(isAdded()){
            DayFinishedInterstitial.getInstance().loadAd((Activity) getActivity(), null);
        }
        super.onResume();

    }

    @Override
    public void onDayClick(int position) {
        StatsHelper.logEventDetailed(this.activity, "食谱入口页", "点击Day", "" + position);
        TrackingHelper.reportEventWithLabel(this.activity,"食谱入口页", "点击Day" + position);
        AnalyticsLogger.getInstance().log("食谱入口页-点击Day");
        // A null day means no item exists at that position, and the tap does nothing beyond the
        // logging above.
        ChallengeDay day = adapter.getItem(position);
        if (day != null) {
            Intent intent = new Intent(activity, RecipesDayActivity.class);
            // The position is sent so the day screen can return it in extra_day_position for
            // onActivityResult.
            intent.putExtra("extra_day_position", position);
            intent.putExtra("extra_plan_id", day.getDayId());
            intent.putExtra("extra_title", day.getTitle());
            // The meal list goes to the day screen as a JSON string serialized by Gson.
            intent.putExtra("extra_meals", new Gson().toJson(day.getMeals()));
            startActivityForResult(intent, 10010);

            // The first two entries are used as the enter and exit animation resources, so a
            // non-null array must hold at least two values.
            int[] ints = RecipesConfig.primaryAdIds;
            if (ints != null) {
                activity.overridePendingTransition(ints[0], ints[1]);
            }
        }
    }

    @Override
    public void onHeaderClick() {
        StatsHelper.logEventDetailed(this.activity, "食谱入口页", "点击ShoppingList入口", "");
        TrackingHelper.reportEventWithLabel(this.activity,"食谱入口页",  "点击ShoppingList入口");
        AnalyticsLogger.getInstance().log("食谱入口页-点击ShoppingList入口");
        // Unlike a day tap, the shopping list is started without a result, so nothing is refreshed
        // on return.
        Intent intent = new Intent(activity, RecipesWeeklyShoppingListActivity.class);
        activity.startActivity(intent);

        int[] ints = RecipesConfig.primaryAdIds;
        if (ints != null) {
            activity.overridePendingTransition(ints[0], ints[1]);
        }
    }

    /**
     * Spacing for the day grid. The header gets no offsets. Each day cell gets bottom spacing;
     * cells in the first row also get top spacing. Horizontal spacing is mirrored between the left
     * and right columns, and middle columns get equal spacing on both sides.
     */
    private static class DayItemDecoration extends RecyclerView.ItemDecoration {

        private final int topSpacing;
        private final int leftEdgeSpacing;
        private final int rightEdgeSpacing;
        private final int middleSpacing;
        private final int bottomSpacing;

        public DayItemDecoration(int verticalSpaceBetweenHeaderAndItem,
                                 int edgeSpacing,
                                 int horizontalSpacingSides,
                                 int horizontalSpacingMiddle,
                                 int verticalSpacing) {
            // The constructor maps edgeSpacing to the outer side of edge columns and
            // horizontalSpacingSides to their inner side.
            this.topSpacing = verticalSpaceBetweenHeaderAndItem;
            this.leftEdgeSpacing = edgeSpacing;
            this.rightEdgeSpacing = horizontalSpacingSides;
            this.middleSpacing = horizontalSpacingMiddle;
            this.bottomSpacing = verticalSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            if (position == 0) {
                // don't add spacing for the header
                return;
            }

            // index among the day items, excluding the header
            int itemIndex = position - 1;
            parent.getAdapter().getItemViewType(itemIndex);

            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            outRect.bottom = bottomSpacing;
            // Only indices 0 to spanCount-1 get top spacing, so only the first day row is pushed
            // down from the header.
            if (itemIndex < spanCount) {
                // set top of all first-row items
                outRect.top = this.topSpacing;
            }

            // Example with spanCount 3: position 4 gives index 3, column 0, with left edge and
            // right sides spacing. Position 5 gives column 1, with middle spacing on both sides.
            // Position 6 gives column 2, with sides on the left and edge on the right.
            int itemColumn = itemIndex % spanCount;
            if (itemColumn == 0) {
                // set edge spacing for left-most column
                outRect.left = leftEdgeSpacing;
                outRect.right = rightEdgeSpacing;
            } else if (itemColumn == spanCount - 1) {
                // set edge spacing for right-most column
                outRect.left = rightEdgeSpacing;
                outRect.right = leftEdgeSpacing;
            } else {
                // set middle spacing for middle columns
                outRect.right = outRect.left = middleSpacing;
            }

        }
    }
}
