/*
 * Debug screen listing a debug-mode toggle, three ad-network config pickers, a data-deletion
 * dialog and a jump to AllExerciseActivity. The items list backs a SettingListAdapter and is
 * rebuilt from DebugFlags and AdConfig's static arrays by refreshList on every resume, and clicks
 * are routed by comparing each row's title text. onCreate must run findViews before initList, and
 * initList before the first refreshList, since each step uses what the previous one set up.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.zj.lib.recipes.config.RecipePrefs;

import java.util.ArrayList;

import workout.homeworkouts.workouttrainer.adapter.SettingListAdapter;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.dialog.ThemedAlertDialogBuilder;
import workout.homeworkouts.workouttrainer.model.ExerciseProgress;
import workout.homeworkouts.workouttrainer.utils.AdConfig;
import workout.homeworkouts.workouttrainer.utils.LanguageUtils;

public class DebugActivity extends ToolbarActivity implements AdapterView.OnItemClickListener {
    private ArrayList<ExerciseProgress> items = new ArrayList<>();
    private SettingListAdapter adapter;
    private ListView listView;

    /**
     * Empties the SevenMins and sm_cache preference files, the recipe preferences and the workout
     * database; commit writes synchronously, so each preference file is cleared when its call
     * returns.
     */
    final void deleteAllData() {
        getSharedPreferences("SevenMins", Context.MODE_PRIVATE).edit().clear().commit();
        getSharedPreferences("sm_cache", Context.MODE_PRIVATE).edit().clear().commit();
        RecipePrefs.clearAll(this);
        WorkoutDao.clearAll(this);
    }

    private void findViews() {
        listView = (ListView) findViewById(R.id.setting_list);
    }

    /**
     * Rebuilds the rows from scratch so the toggle state and ad subtitles match the current
     * DebugFlags and AdConfig values; the titles set here must match the strings tested in
     * onItemClick, or a row stops responding.
     */
    final void refreshList() {
        items.clear();
        ExerciseProgress modeExerciseProgress = new ExerciseProgress();
        modeExerciseProgress.setCount(2);
        modeExerciseProgress.setTitle("DEBUG MODE");
        modeExerciseProgress.setEnabled(DebugFlags.debugMode);
        modeExerciseProgress.setVisible(true);
        items.add(modeExerciseProgress);


        ExerciseProgress cardAdsProgress = new ExerciseProgress();
        cardAdsProgress.setCount(0);
        cardAdsProgress.setTitle("CardAds Config");
        cardAdsProgress.setSubtitle(joinSelected(AdConfig.bannerNetworks, AdConfig.bannerLoaded));
        items.add(cardAdsProgress);

        ExerciseProgress bannerAdsProgress = new ExerciseProgress();
        bannerAdsProgress.setCount(0);
        bannerAdsProgress.setTitle("BannerAds Config");
        bannerAdsProgress.setSubtitle(joinSelected(AdConfig.cardNetworks, AdConfig.cardLoaded));
        items.add(bannerAdsProgress);


        ExerciseProgress interstitialAdProgress = new ExerciseProgress();
        interstitialAdProgress.setCount(0);
        interstitialAdProgress.setTitle("InterstitialAds Config");
        interstitialAdProgress.setSubtitle(joinSelected(AdConfig.interstitialNetworks, AdConfig.interstitialLoaded));
        items.add(interstitialAdProgress);


        ExerciseProgress deleteAllDataProgress = new ExerciseProgress();
        deleteAllDataProgress.setCount(0);
        deleteAllDataProgress.setTitle("Delete all data");
        items.add(deleteAllDataProgress);

        ExerciseProgress allExerciseProgress = new ExerciseProgress();
        allExerciseProgress.setCount(0);
        allExerciseProgress.setTitle("All Exercise");
        items.add(allExerciseProgress);

        adapter.notifyDataSetChanged();
    }

    private void initList() {
        adapter = new SettingListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Joins the names whose flag is set, comma-separated: configs {A, B, C} with flags {true,
     * false, true} give "A,C", and no set flag gives an empty string. adInitStatus must be at
     * least as long as configs or the loop throws.
     */
    private String joinSelected(String[] configs, boolean[] adInitStatus) {
        StringBuilder lb = new StringBuilder();
        for (int i = 0; i < configs.length; i++) {
            if (adInitStatus[i]) {
                lb.append(configs[i]).append(",");
            }
        }
        if (lb.length() < 1) {
            return lb.toString();
        }
        // Every appended name is followed by a comma, so the last character is always one here and
        // is removed.
        if (lb.charAt(lb.length() - 1) == ',') {
            lb.deleteCharAt(lb.length() - 1);
        }
        return lb.toString();
    }

    private void showMultiChoiceDialog(String title, String[] configs, boolean[] adInitStatus, String[] adConfigRaw) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The same boolean array is passed as the checked state and to the listener, along with
        // the raw config strings and the row title; the row subtitle changes only at the next
        // refreshList.
        builder.setMultiChoiceItems(configs, adInitStatus, new AdsConfigChoiceListener(this, adInitStatus, adConfigRaw, title));
        builder.show();
    }

    private void exitScreen() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews();
        initList();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ExerciseProgress item = items.get(position);
        String title = item.getTitle();
        if ("DEBUG MODE".equals(title)) {
            // Flips the static flag and rebuilds the list at once so the row shows the new state.
            DebugFlags.debugMode = !DebugFlags.debugMode;
            refreshList();
        } else if ("CardAds Config".equals(title)) {
            showMultiChoiceDialog(title, AdConfig.bannerNetworks, AdConfig.bannerLoaded, AdConfig.bannerConfigs);
        } else if ("BannerAds Config".equals(title)) {
            showMultiChoiceDialog(title, AdConfig.cardNetworks, AdConfig.cardLoaded, AdConfig.cardConfigs);
        } else if ("InterstitialAds Config".equals(title)) {
            showMultiChoiceDialog(title, AdConfig.interstitialNetworks, AdConfig.interstitialLoaded, AdConfig.interstitialConfigs);
        } else if ("Delete all data".equals(title)) {
            // The saved language index preselects a row; -1, the default, leaves none checked.
            // Errors while building the dialog are printed rather than thrown.
            int langIndex = Prefs.getIntPref(this, "langage_index", -1);
            try {
                AlertDialog.Builder builder = new ThemedAlertDialogBuilder(this);
                builder.setSingleChoiceItems(LanguageUtils.languages, langIndex, new DeleteDataClickListener(this));
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Checked separately from the chain above; because the titles are distinct, at most one
        // branch runs per click.
        if ("All Exercise".equals(title)) {
            Intent intent = new Intent(this, AllExerciseActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The activity finishes, and the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitScreen();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exitScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes to DebugFlags or AdConfig made while another
        // screen was in front.
        refreshList();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setupActionBar() {
        getSupportActionBar().setTitle("DEBUG");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
