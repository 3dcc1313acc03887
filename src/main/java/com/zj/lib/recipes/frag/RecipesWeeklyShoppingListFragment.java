/*
 * Shows one week's shopping list in a vertical list. newInstance stores the week as a Gson JSON
 * string in the fragment arguments, onCreate parses it back into recipesData, and onCreateView
 * passes its id and items to a RecipesWeeklyAdapter. The fragment must therefore be created
 * through newInstance: without arguments, recipesData stays null and setupRecyclerView cannot run.
 * refreshIfChanged lets the host reload the adapter when the layout direction has changed since
 * the view was built.
 */
package com.zj.lib.recipes.frag;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.zj.lib.recipes.R;
import com.zj.lib.recipes.adapter.RecipesWeeklyAdapter;
import com.zj.lib.recipes.data.model.weekly.RecipesWeeklyData;
import com.zj.lib.recipes.layout.LayoutUtils;

public class RecipesWeeklyShoppingListFragment extends BaseFragment {

    private Activity activity;
    private RecipesWeeklyAdapter adapter;
    private LinearLayoutManager layoutManager;
    private RecipesWeeklyData recipesData;
    RecyclerView recyclerView;
    /**
     * Right-to-left state at view creation, compared against the current state by
     * refreshIfChanged.
     */
    boolean lastState;
    private SwipeRefreshLayout swipeRefreshLayout;

    private static final String ARG_RECIPES_WEEKLY_DATA = "ARG_RECIPES_WEEKLY_DATA";

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    public static Fragment newInstance(RecipesWeeklyData data) {
        // Serialized to a string so it fits in the Bundle arguments, which the framework keeps and
        // restores when the fragment is recreated.
        String json = new Gson().toJson(data);
        Bundle args = new Bundle();
        args.putString(ARG_RECIPES_WEEKLY_DATA, json);
        Fragment fragment = new RecipesWeeklyShoppingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recipesData = new Gson().fromJson(getArguments().getString(ARG_RECIPES_WEEKLY_DATA),
                    RecipesWeeklyData.class);
        }
    }

    @Override
    protected String getTrackingName() {
        return "RecipesWeeklyShoppingListFragment";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        lastState = LayoutUtils.isRtl(activity);

        // Reuses the video list layout; its swipe-to-refresh container is disabled below because
        // this page has nothing to refresh.
        View view = inflater.inflate(R.layout.fragment_recipes_video_list, null);

        bindViews(view);
        initData();
        setupRecyclerView();
        return view;
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
    }

    private void initData() {
    }

    private void setupRecyclerView() {
        swipeRefreshLayout.setEnabled(false);
        layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new LinearSpacingDecoration(
                activity.getResources().getDimensionPixelSize(R.dimen.recipes_day_item_left_spacing),
                activity.getResources().getDimensionPixelSize(R.dimen.recipes_day_item_right_spacing),
                activity.getResources().getDimensionPixelSize(R.dimen.recipes_day_item_vertical_spacing)
        ));

        adapter = new RecipesWeeklyAdapter(activity, null, recipesData.getId());

        recyclerView.setAdapter(adapter);
        // Items are set after the adapter is attached, taken directly from the parsed week.
        adapter.setData(recipesData.getItems());
    }

    public void refreshIfChanged() {
        // Before attach or after detach there is no activity to read the layout direction from.
        if (!isAdded() || activity == null) {
            return;
        }
        boolean currentState = LayoutUtils.isRtl(activity);
        if (lastState != currentState) {
            if (adapter != null) {
                adapter.reload();
                // Updated only when a reload happened, so a call made before the adapter exists
                // compares against the old state again next time.
                lastState = currentState;
            }
        }
    }

    /**
     * Each item gets fixed left, right and bottom space, and only the first also gets top space.
     * With a vertical space of 8px, the list starts 8px down and consecutive items are 8px apart.
     */
    private static class LinearSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spaceLeft;
        private final int spaceRight;
        private final int spaceVertical;

        LinearSpacingDecoration(int spaceLeft, int spaceRight, int spaceVertical) {
            this.spaceLeft = spaceLeft;
            this.spaceRight = spaceRight;
            this.spaceVertical = spaceVertical;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildLayoutPosition(view);

            int itemViewType = parent.getAdapter().getItemViewType(position);
            if (position == 0) {// header
                outRect.top = spaceVertical;
            }

            outRect.left = spaceLeft;
            outRect.right = spaceRight;
            outRect.bottom = spaceVertical;
        }
    }
}
