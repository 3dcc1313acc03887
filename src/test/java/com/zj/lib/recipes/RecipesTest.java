/*
 * Drives the recipes module under Robolectric on a tall 360dp screen. It covers opening the 30-day
 * meal plan from a host activity, the one-time diet dialog, and marking a day finished so it shows
 * on the grid. It also covers the day-finished interstitial, the ad banner behind the toolbar
 * icon, the vegetarian filter, and the weekly shopping list. Helpers wait for asynchronous loading
 * by pumping the main looper, collect the visible texts of a view tree, and open the plan or a
 * given day the way the app launches them.
 */
package com.zj.lib.recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zj.lib.recipes.adapter.Recipes30DaysAdapter;
import com.zj.lib.recipes.config.RecipePrefs;
import com.zj.lib.recipes.interstitial.DayFinishedInterstitial;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.ads.base.core.NativeAdList;
import lib.ads.base.core.listener.NativeAdListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RecipesTest {

    /**
     * The application context used to read the preferences that the screens write.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs before each test; ACTION_MAIN is the intent the meal plan starts when the user leaves
     * it, which the first test checks, and the three ad lists have no listener.
     */
    @Before
    public void setUp() {
        // As BaseApp.onCreate configures the library.
        RecipesConfig.setRecipesData(new Intent(Intent.ACTION_MAIN), true,
                new NativeAdList((NativeAdListener) null), new NativeAdList((NativeAdListener) null),
                new NativeAdList((NativeAdListener) null));
    }

    /**
     * Polls up to 500 times, each time running queued main-looper tasks and then sleeping 10 ms,
     * which gives background loading about five seconds; the final assert fails the test if the
     * condition never holds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Collects TextView texts depth first; a view that is not VISIBLE is skipped together with its
     * whole subtree, so hidden rows do not count as shown.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Opens the meal plan the way the drawer item does and waits for the 30 days. */
    private ActivityController<RecipesMainActivity> openMealPlan() throws InterruptedException {
        // A plain activity acts as the host: startRecipes must finish it and start the plan
        // screen, and that started intent is then replayed into a real RecipesMainActivity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecipesConfig.startRecipes(host);
        assertTrue(host.isFinishing());
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<RecipesMainActivity> controller =
                Robolectric.buildActivity(RecipesMainActivity.class, started).setup();
        RecyclerView grid = controller.get().findViewById(R.id.recyclerView);
        // The grid is usable only once it is visible and its adapter holds items, which load
        // asynchronously.
        waitFor(() -> grid.getVisibility() == View.VISIBLE
                && !((Recipes30DaysAdapter) grid.getAdapter()).isEmpty());
        return controller;
    }

    @Test
    public void mealPlanOpensWithThirtyDaysAndAsksTheDietOnce() throws Exception {
        RecipesMainActivity main = openMealPlan().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        Recipes30DaysAdapter adapter = (Recipes30DaysAdapter) grid.getAdapter();
        // 31 items for 30 days: position 0 is not a day, so day n sits at position n.
        assertEquals(31, adapter.getItemCount());
        assertEquals("Day 1", adapter.getItem(1).getTitle());
        assertEquals("Day 30", adapter.getItem(30).getTitle());
        assertTrue(texts(grid, new ArrayList<>()).contains("Day 1"));

        // First visit: the diet dialog; picking vegetarian and Done stores it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On the first visit the diet dialog shows without any action.
        assertTrue(dialog.isShowing());
        RecyclerView choices = dialog.findViewById(ViewIds.recyclerView);
        // Clicking the second row and then Done must store diet type 1 and close the dialog.
        choices.getChildAt(1).performClick();
        dialog.findViewById(ViewIds.btn_done).performClick();
        assertEquals(1, RecipePrefs.getDietType(context));
        assertFalse(dialog.isShowing());

        // Second visit: no dialog; back leaves to the host's intent.
        ShadowDialog.reset();
        RecipesMainActivity again = openMealPlan().get();
        assertEquals(null, ShadowDialog.getLatestDialog());
        // The toolbar home button leaves the plan by starting the ACTION_MAIN intent from setUp
        // and finishing.
        shadowOf(again).clickMenuItem(android.R.id.home);
        assertEquals(Intent.ACTION_MAIN, shadowOf(again).getNextStartedActivity().getAction());
        assertTrue(again.isFinishing());
    }

    @Test
    public void firstEntryMovesOldDayRecordsOnceOnly() {
        // After the first startRecipes, the day 8 key is cleared and the day 3 key is set.
        RecipePrefs.putBoolean2(context, "recipes_30days_day_8", true);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecipesConfig.startRecipes(host);
        assertTrue(RecipePrefs.getBoolean2(context, "recipes_30days_day_3", false));
        assertFalse(RecipePrefs.getBoolean2(context, "recipes_30days_day_8", false));

        // A day 8 key set again survives a second entry, which shows the move runs only once.
        RecipePrefs.putBoolean2(context, "recipes_30days_day_8", true);
        RecipesConfig.startRecipes(Robolectric.buildActivity(Activity.class).setup().get());
        assertTrue(RecipePrefs.getBoolean2(context, "recipes_30days_day_8", false));
    }

    @Test
    public void dayFinishedAdReloadedAfterItsIntervalIsStillShown() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] shown = {false};
        DayFinishedInterstitial.getInstance().loadAd(activity, null);
        // Storing an old load time makes the interval look elapsed, so the second loadAd reloads;
        // showAd must still report the ad as shown.
        RecipePrefs.putLong2(activity, "last_interstitial_ad_load_time", 1L);
        DayFinishedInterstitial.getInstance().loadAd(activity, null);
        DayFinishedInterstitial.getInstance().showAd(activity, show -> shown[0] = show);
        assertTrue(shown[0]);
        DayFinishedInterstitial.getInstance().closeAd(activity);
    }

    @Test
    public void adIconShowsTheBannerAndBackClosesItFirst() throws Exception {
        RecipesMainActivity main = openMealPlan().get();
        // The menu item and its action view may not exist right after setup, so the test waits for
        // both.
        waitFor(() -> main.appWallItem != null && main.appWallItem.getActionView() != null);
        main.appWallItem.getActionView().performClick();
        ViewGroup banner = main.findViewById(R.id.ly_funny_ad);
        // After the click, the banner container holds a view with the text "Ad".
        assertTrue(texts(banner, new ArrayList<>()).contains("Ad"));

        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN,
                android.view.KeyEvent.KEYCODE_BACK);
        // The first back press is consumed (returns true) by emptying the banner, and the activity
        // does not finish.
        assertTrue(main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back));
        assertEquals(0, banner.getChildCount());
        assertFalse(main.isFinishing());
    }

    @Test
    public void finishedDayIsStoredAndShownOnTheGrid() throws Exception {
        RecipesMainActivity main = openMealPlan().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Position 3 is Day 3; the click starts the day screen for a result, with the plan id as a
        // string extra.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent dayIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("3", dayIntent.getStringExtra("extra_plan_id"));

        RecipesDayActivity day = Robolectric.buildActivity(RecipesDayActivity.class, dayIntent).setup().get();
        assertEquals("Day 3", day.getSupportActionBar().getTitle());
        // The finish button stores the day's key and shows a dialog with the day-finished text.
        day.findViewById(R.id.fab_finished).performClick();
        assertTrue(RecipePrefs.getBoolean2(context, "recipes_30days_day_3", false));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .contains(context.getString(R.string.recipes_day_finished)));

        shadowOf(day).clickMenuItem(android.R.id.home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(day.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(day).getResultCode());
        // The day's result is handed back to the plan screen by hand; the grid then marks day 3
        // finished and leaves day 2 unmarked.
        shadowOf(main).receiveResult(dayIntent, Activity.RESULT_OK, shadowOf(day).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        View finished = grid.findViewHolderForAdapterPosition(3).itemView.findViewById(ViewIds.image_finished_day);
        assertEquals(View.VISIBLE, finished.getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(2).itemView
                .findViewById(ViewIds.image_finished_day).getVisibility());
    }

    @Test
    public void backKeyWaitsForTheInterstitialBeforeLeavingTheDay() throws Exception {
        RecipesDayActivity day = openDay(2);
        day.findViewById(R.id.fab_finished).performClick();

        // Back is sent as a down/up pair through dispatchKeyEvent; the day does not finish at
        // once, only after the queued main-looper work runs, and then with RESULT_OK.
        day.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        day.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertFalse(day.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(day.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(day).getResultCode());
    }

    @Test
    public void vegetarianChipHidesMeatRecipes() throws Exception {
        RecipesDayActivity day = openDay(1);
        RecyclerView meals = day.findViewById(R.id.recyclerView);
        List<String> shown = texts(meals, new ArrayList<>());
        // With the default diet, day 1 lists the chicken salad and not the chickpea salad.
        assertTrue(shown.contains("Grilled chicken salad"));
        assertFalse(shown.contains("Chickpea salad"));

        // The vegetarian chip stores diet type 1 and refreshes the list: the meat dish goes, the
        // chickpea salad appears, and brown rice stays.
        day.findViewById(ViewIds.text_vegetarian_diet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, RecipePrefs.getDietType(context));
        shown = texts(meals, new ArrayList<>());
        assertFalse(shown.contains("Grilled chicken salad"));
        assertTrue(shown.contains("Chickpea salad"));
        assertTrue(shown.contains("Brown rice"));
    }

    private RecipesDayActivity openDay(int position) throws InterruptedException {
        RecipesMainActivity main = openMealPlan().get();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent dayIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(RecipesDayActivity.class, dayIntent).setup().get();
    }

    /**
     * Selects the tab and idles the looper so the pager builds that page, then returns the page's
     * ingredient list.
     */
    private RecyclerView weekList(RecipesWeeklyShoppingListActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.pagerAdapter.getItem(tab).getView().findViewById(ViewIds.recyclerView);
    }

    @Test
    public void shoppingListChecksAnIngredientAndRemembersTheTab() throws Exception {
        RecipesWeeklyShoppingListActivity list =
                Robolectric.buildActivity(RecipesWeeklyShoppingListActivity.class).setup().get();
        // The list loads asynchronously and is ready once the adapter exists and the progress view
        // is GONE.
        waitFor(() -> list.pagerAdapter != null && list.progressView.getVisibility() == View.GONE);
        TabLayout tabs = list.findViewById(R.id.sliding_tabs);
        assertEquals(4, tabs.getTabCount());
        assertEquals("Week 1", tabs.getTabAt(0).getText().toString());

        RecyclerView week1 = weekList(list, 0);
        assertTrue(texts(week1, new ArrayList<>()).contains("MEAT AND SEAFOOD"));
        // Each ingredient row is tagged with the same key that its checked state is stored under.
        View carrot = week1.findViewWithTag("w1_vegetables_carrot");
        carrot.performClick();
        assertTrue(RecipePrefs.getBoolean2(context, "w1_vegetables_carrot", false));

        // Selecting tab 2 before opening a new instance checks that the chosen tab is restored,
        // together with the carrot's checked state.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecipesWeeklyShoppingListActivity again =
                Robolectric.buildActivity(RecipesWeeklyShoppingListActivity.class).setup().get();
        waitFor(() -> again.pagerAdapter != null && again.progressView.getVisibility() == View.GONE);
        assertEquals(2, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(((android.widget.CheckBox) weekList(again, 0).findViewWithTag("w1_vegetables_carrot")
                .findViewById(ViewIds.checkbox)).isChecked());
    }

    @Test
    public void vegetarianShoppingListDropsTheMeatGroup() throws Exception {
        // With diet type 1 set before opening, week 1 has no meat group but still shows vegetables
        // and tofu; the tofu text has a CRLF break before its quantity.
        RecipePrefs.setDietType(context, 1);
        RecipesWeeklyShoppingListActivity list =
                Robolectric.buildActivity(RecipesWeeklyShoppingListActivity.class).setup().get();
        waitFor(() -> list.pagerAdapter != null && list.progressView.getVisibility() == View.GONE);
        List<String> shown = texts(weekList(list, 0), new ArrayList<>());
        assertFalse(shown.contains("MEAT AND SEAFOOD"));
        assertTrue(shown.contains("VEGETABLES"));
        assertTrue(shown.contains("Tofu \r\n(400 g)"));
    }
}
