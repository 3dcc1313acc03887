/*
 * Shows the recipe-plan entry screen: a three-column grid whose first row is a full-width header,
 * filled with recipe summaries read from local storage. On the first view creation the adapter is
 * built, and refreshRecipes loads the cached list on a background thread. Back on the UI thread it
 * saves the locale, hands the data to the adapter and switches between the grid and the empty
 * view. Clicking a day opens RecipesDayActivity for a result, and when a position comes back only
 * that day is updated. Pull-to-refresh stays enabled only while the adapter is empty.
 */
package com.zj.lib.recipes.frag;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zj.lib.recipes.R;
import com.zj.lib.recipes.RecipesDayActivity;
import com.zj.lib.recipes.RecipesWeeklyShoppingListActivity;
import com.zj.lib.recipes.RecipesConfig;
import com.zj.lib.recipes.adapter.RecipesAdapter;
import com.zj.lib.recipes.adapter.holder.DayItemHolder;
import com.zj.lib.recipes.adapter.holder.ShoppingListHolder;
import com.zj.lib.recipes.data.model.RecipeSummary;
import com.zj.lib.recipes.plan.DayPlan;
import com.zj.lib.recipes.utils.Analytics;
import com.zj.lib.recipes.utils.Preferences;
import com.zj.lib.recipes.utils.Storage;
import com.zj.lib.recipes.utils.AnalyticsTracker;
import com.zj.lib.recipes.view.NoInternetConnectionView;

import java.util.List;

public class Recipes30DaysFragment extends BaseFragment
        implements DayItemHolder.OnDayClickListener, ShoppingListHolder.OnShoppingListClickListener {

    /**
     * Request code that ties onActivityResult back to a day opened by onDayClicked.
     */
    private static final int INTENT_DAY_CONTAINER = 10010;

    /**
     * Set on attach and again when the view is created; the background load and the click handlers
     * use it as their context.
     */
    private Activity activity;

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RecipesAdapter adapter;
    private NoInternetConnectionView emptyView;
    public static Recipes30DaysFragment newInstance() {
        Recipes30DaysFragment fragment = new Recipes30DaysFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activity = getActivity();

        View view = inflater.inflate(R.layout.fragment_recipes_video_list, null);

        // Views must be bound before setupRecyclerView, which dereferences each of them.
        bindViews(view);
        initExtras();
        setupRecyclerView();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void bindViews(View view) {
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        emptyView = (NoInternetConnectionView) view.findViewById(R.id.emptyView);
    }

    private void initExtras() {

    }

    private void setupRecyclerView() {
        emptyView.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeResources(R.color.recipes_refresh_indicator_color);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRecipes();
            }
        });

        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header at position 0 spans all three columns, so adapter positions 1 to 3
                // make up the first grid row.
                return position == 0 ? 3 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        recyclerView.addItemDecoration(
                new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.recipes_30days_vertical_space_between_header_and_item),
                        getResources().getDimensionPixelSize(R.dimen.recipes_30days_item_edge_spacing),
                        getResources().getDimensionPixelSize(R.dimen.recipes_30days_item_horizontal_spacing_sides),
                        getResources().getDimensionPixelSize(R.dimen.recipes_30days_item_horizontal_spacing_middle),
                        getResources().getDimensionPixelSize(R.dimen.recipes_30days_item_vertical_spacing)));

        // True only when this call creates the adapter; an adapter kept from an earlier view keeps
        // its data and is not reloaded.
        boolean fromCache = false;
        if (adapter == null) {
            fromCache = true;
            adapter = new RecipesAdapter(activity, this, this);
        }

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(adapter);
        }

        // First load: hide both the list and the empty view, and show the spinner until
        // refreshRecipes finishes.
        if (fromCache) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setEnabled(true);

            refreshRecipes();
        } else {
            // A reused adapter with data needs no pull-to-refresh; an empty one keeps it enabled
            // so the user can retry.
            if (!adapter.isEmpty()) {
                swipeRefreshLayout.setEnabled(false);
            }
            updateEmptyState();
        }
    }

    /**********************************Adapter 跳转相关**************************************/

    @Override
    public void onDayClicked(int position) {
        Analytics.logEvent(activity, "食谱入口页", "点击Day", position + "");
        AnalyticsTracker.getInstance().trackEvent("食谱入口页-点击Day");

        Intent intent = new Intent(activity, RecipesDayActivity.class);
        intent.putExtra("extra_day_position", position);

        // The clicked day's plan id, title and meals travel as extras; the meals are serialized to
        // a JSON string with Gson.
        DayPlan dayPlan = adapter.getDayPlan(position);
        intent.putExtra("extra_plan_id", dayPlan.getPlanId());
        intent.putExtra("extra_title", dayPlan.getTitle());
        String json = new Gson().toJson(dayPlan.getMeals());
        intent.putExtra("extra_meals", json);
        startActivityForResult(intent, INTENT_DAY_CONTAINER);
        // Index 0 is the enter animation and index 1 the exit animation of the transition.
        if (RecipesConfig.transitionAnim != null) {
            activity.overridePendingTransition(RecipesConfig.transitionAnim[0], RecipesConfig.transitionAnim[1]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INTENT_DAY_CONTAINER) {
            if (resultCode == Activity.RESULT_OK && data != null && adapter != null) {
                // -1 marks a result without a day position, which is then ignored.
                int position = data.getIntExtra("extra_day_position", -1);
                if (position != -1) {
                    adapter.updateDay(position);
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onShoppingListClicked() {
        Analytics.logEvent(activity, "食谱入口页", "点击ShoppingList入口", "");
        AnalyticsTracker.getInstance().trackEvent("食谱入口页-点击ShoppingList入口");

        // Started from the activity without a request code, so no result returns to this fragment.
        Intent intent = new Intent(activity, RecipesWeeklyShoppingListActivity.class);
        activity.startActivity(intent);
        if (RecipesConfig.transitionAnim != null) {
            activity.overridePendingTransition(RecipesConfig.transitionAnim[0], RecipesConfig.transitionAnim[1]);
        }
    }

    @Override
    protected String getTrackingName() {
        return "食谱入口页";
    }

    /**
     * 重新加载数据
     */
    private void refreshRecipes() {
        // Storage is read off the main thread; views and the adapter are touched only inside
        // runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<RecipeSummary> recipes = loadRecipes();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Saves the current recipes locale to preferences on each reload.
                        Preferences.save(activity, RecipesConfig.getLocale((Context) activity));
                        adapter.setData(recipes);
                        // Pull-to-refresh stays available only when the load produced nothing to
                        // show.
                        swipeRefreshLayout.setEnabled(adapter.isEmpty());
                        swipeRefreshLayout.setRefreshing(false);
                        updateEmptyState();
                    }
                });
            }
        }).start();
    }

    private void updateEmptyState() {
        if (adapter.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 从本地缓存中加载数据
     */
    @Nullable
    private List<RecipeSummary> loadRecipes() {
        // The TypeToken carries the full generic type List<RecipeSummary>, which a plain class
        // literal cannot express; @Nullable marks that the load may return nothing.
        List<RecipeSummary> recipes =
                (List<RecipeSummary>) Storage.load(activity, "recipes", new TypeToken<List<RecipeSummary>>() {
                }.getType());
        return recipes;
    }

    /**
     * Item offsets for the grid: the header gets none, first-row items get top space, every item
     * gets bottom space, and left and right space depend on the column, so outer edges can differ
     * from inner gaps.
     */
    private static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spaceTop;
        private final int spaceEdge;
        private final int spaceSide;
        private final int spaceMiddle;
        private final int spaceBottom;

        public GridSpacingDecoration(int spaceTop, int spaceEdge, int spaceSide, int spaceMiddle, int spaceBottom) {
            this.spaceTop = spaceTop;
            this.spaceEdge = spaceEdge;
            this.spaceSide = spaceSide;
            this.spaceMiddle = spaceMiddle;
            this.spaceBottom = spaceBottom;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int child = RecyclerView.NO_POSITION;
            int position = parent.getChildLayoutPosition(view);
            // The header is excluded, and later items are renumbered from 0 as child = position -
            // 1 so that rows and columns line up with the grid.
            if (position == 0) {// header 不设置间距
                return;
            } else {
                child = position - 1;
            }

            int itemViewType = parent.getAdapter().getItemViewType(child);

            GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
            int columns = lm.getSpanCount();
            outRect.bottom = spaceBottom;

            // With 3 columns, children 0 to 2 (positions 1 to 3) form the first row.
            if (child < columns) {// 第一行 top
                outRect.top = spaceTop;
            }

            // Example with 3 columns: position 5 gives child 4 and column 1, a middle item with
            // spaceMiddle on both sides. Position 3 gives child 2 and column 2, the last column,
            // with spaceSide on the left and spaceEdge on the right.
            int column = child % columns; // item column

            if (column == 0) {// first
                outRect.left = spaceEdge;
                outRect.right = spaceSide;
            } else if (column == columns - 1) {// last
                outRect.left = spaceSide;
                outRect.right = spaceEdge;
            } else {// middle
                outRect.left = spaceMiddle;
                outRect.right = spaceMiddle;
            }
        }
    }
}
