/*
 * Screen showing one week's shopping list. newInstance stores the list as JSON in the fragment
 * arguments, and onCreate parses it back. setupViews then builds a vertical list with a
 * ShoppingListAdapter keyed by the week. Pull-to-refresh is kept off, and reloadData lets the host
 * ask the adapter to refresh through onConfirmed.
 */
package com.zj.lib.recipes.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zj.lib.recipes.DimenIds;
import com.zj.lib.recipes.LayoutIds;
import com.zj.lib.recipes.ViewIds;
import com.zj.lib.recipes.adapter.ShoppingListAdapter;
import com.zj.lib.recipes.model.detail.WeeklyShoppingList;

public class WeeklyShoppingListFragment extends BaseRecipesFragment {

    RecyclerView recyclerView;

    private Activity activity;
    private WeeklyShoppingList weeklyData;
    private LinearLayoutManager layoutManager;
    private ShoppingListAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The list goes through Gson to JSON, because the Bundle carries it as a String under
     * ARG_RECIPES_WEEKLY_DATA.
     */
    public static Fragment newInstance(WeeklyShoppingList weeklyShoppingList) {
        String data = new Gson().toJson(weeklyShoppingList);
        Bundle bundle = new Bundle();
        bundle.putString("ARG_RECIPES_WEEKLY_DATA", data);

        Fragment fragment = new WeeklyShoppingListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getScreenName() {
        return "RecipesWeeklyShoppingListFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // weeklyData is only set when arguments exist. setupViews reads it, so the fragment
            // must be created through newInstance.
            weeklyData = new Gson().fromJson(getArguments().getString("ARG_RECIPES_WEEKLY_DATA"),
                    WeeklyShoppingList.class);
        }
    }

    private void bindViews(View root) {
        recyclerView = (RecyclerView) root.findViewById(ViewIds.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(ViewIds.swipeRefreshLayout);
    }

    private void initPlaceholder() {

    }

    private void setupViews() {
        // The layout includes a SwipeRefreshLayout, but this screen never refreshes, so the
        // gesture is turned off.
        swipeRefreshLayout.setEnabled(false);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addItemDecoration(new WeeklyItemDecoration(
                activity.getResources().getDimensionPixelSize(DimenIds.recipes_day_item_left_spacing),
                activity.getResources().getDimensionPixelSize(DimenIds.recipes_day_item_right_spacing),
                activity.getResources().getDimensionPixelSize(DimenIds.recipes_day_item_vertical_spacing)));

        // The adapter receives the week's key along with null as its second argument, and the
        // items are supplied separately just after.
        adapter = new ShoppingListAdapter(activity, null, weeklyData.getKey());
        recyclerView.setAdapter(adapter);
        // The adapter is attached before its items are set, so the first layout pass already sees
        // the list.
        adapter.setItems(weeklyData.getShoppingList());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned again here even though onAttach already set it.
        this.activity = getActivity();
        View root = inflater.inflate(LayoutIds.fragment_recipes_video_list, null);
        bindViews(root);
        initPlaceholder();
        setupViews();
        return root;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    /**
     * Does nothing unless the fragment is attached and its views and adapter exist, so the host
     * may call it at any time.
     */
    public void reloadData() {
        if (isAdded() && activity != null && adapter != null) {
            adapter.onConfirmed();
        }
    }

    /**
     * Side and bottom spacing for shopping list rows. Rows of view type 3 are drawn flush with
     * zero offsets.
     */
    private static class WeeklyItemDecoration extends RecyclerView.ItemDecoration {

        private final int leftSpacing;
        private final int rightSpacing;
        private final int bottomSpacing;

        WeeklyItemDecoration( int leftSpacing, int rightSpacing, int bottomSpacing) {
            this.leftSpacing = leftSpacing;
            this.rightSpacing = rightSpacing;
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);
            // The view type is looked up from the adapter at the child's layout position.
            int viewType = parent.getAdapter().getItemViewType(position);

            // View type 3 rows have every offset cleared, so they run edge to edge with no gap
            // below.
            if (viewType == 3) {
                // no spacing for items of view type 3
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            } else {
                // Other rows get no top offset; vertical gaps come only from the bottom spacing.
                outRect.left = this.leftSpacing;
                outRect.right = this.rightSpacing;
                outRect.bottom = this.bottomSpacing;
            }
        }
    }
}
