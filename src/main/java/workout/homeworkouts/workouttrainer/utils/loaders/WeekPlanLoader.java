/*
 * Resolves the active mode's workout type to its list of plan entries, read as a WeekPlan JSON
 * asset through JsonAssetLoader and cached in memory. Fixed workouts use constant names built by
 * prefixKey. The challenge hooks build names from the challenge's current day, so each day is read
 * and cached under its own key. The static cache is shared by all instances, and a failed load
 * caches nothing and yields an empty list. getCustom is not overridden, so type 10 in workout mode
 * returns null.
 */
package workout.homeworkouts.workouttrainer.utils.loaders;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.plan.PlanEntry;
import workout.homeworkouts.workouttrainer.plan.WeekPlan;
import workout.homeworkouts.workouttrainer.utils.JsonAssetLoader;

/**
 * Responsible for loading and caching the plan entry lists of each workout and stretch
 */
public class WeekPlanLoader extends DayLoader<List<PlanEntry>> {
    /**
     * Keyed by the same string that names the asset; this class only adds entries and never
     * removes them.
     */
    private static Map<String, WeekPlan> planCache = new HashMap<>();


    /**
     * Joins a fixed prefix, the current challenge day and an optional suffix; a null or empty
     * suffix adds nothing. With current day 5, suffix "dd" gives "bbcc5dd" and "" gives "bbcc5".
     */
    private String buildCacheKey(Context context, String postFix) {
        return "bb" + "cc" + TwentyOneDayChallenge.getCurrentDay(context) +
                (TextUtils.isEmpty(postFix) ? "" : postFix) + "";
    }


    /**
     * Fixed plans get a different leading prefix from challenge keys, so the two kinds never share
     * a cache key.
     */
    private String prefixKey(String key) {
        return "aa" + key;
    }


    private List<PlanEntry> loadPlanList(Context context, String key) {
        WeekPlan weekPlan;
        // A null result from JsonAssetLoader is not stored, so the next call for that key tries
        // the asset again instead of returning a cached miss.
        if (!planCache.containsKey(key)) {
            weekPlan = JsonAssetLoader.loadJsonAsset(context, key, WeekPlan.class);
            if (weekPlan != null) {
                planCache.put(key, weekPlan);
            }
        } else {
            weekPlan = planCache.get(key);
        }

        // A missing plan gives a new empty ArrayList instead of null.
        return weekPlan != null ? weekPlan.getEntries() : new ArrayList<PlanEntry>();
    }


    @Override
    protected List<PlanEntry> getAbs(Context context) {
        return loadPlanList(context, prefixKey("ff1"));
    }


    @Override
    protected List<PlanEntry> getAbsStretch(Context context) {
        // Stretch plans append dd to their workout's suffix, as every stretch hook here does.
        return loadPlanList(context, prefixKey("ff1dd"));
    }


    @Override
    protected List<PlanEntry> getFullBody1(Context context) {
        return loadPlanList(context, prefixKey("gg1"));
    }


    @Override
    protected List<PlanEntry> getFullBody1Stretch(Context context) {
        return loadPlanList(context, prefixKey("gg1dd"));
    }


    @Override
    protected List<PlanEntry> getFullBody2(Context context) {
        return loadPlanList(context, prefixKey("gg2"));
    }


    @Override
    protected List<PlanEntry> getFullBody2Stretch(Context context) {
        return loadPlanList(context, prefixKey("gg2dd"));
    }


    @Override
    protected List<PlanEntry> getFullBody3(Context context) {
        return loadPlanList(context, prefixKey("gg3"));
    }


    @Override
    protected List<PlanEntry> getFullBody3Stretch(Context context) {
        return loadPlanList(context, prefixKey("gg3dd"));
    }


    @Override
    protected List<PlanEntry> getFullBody4(Context context) {
        return loadPlanList(context, prefixKey("gg4"));
    }


    @Override
    protected List<PlanEntry> getFullBody4Stretch(Context context) {
        return loadPlanList(context, prefixKey("gg4dd"));
    }


    @Override
    protected List<PlanEntry> getLowerBody1(Context context) {
        return loadPlanList(context, prefixKey("hh1"));
    }


    @Override
    protected List<PlanEntry> getLowerBody1Stretch(Context context) {
        return loadPlanList(context, prefixKey("hh1dd"));
    }


    @Override
    protected List<PlanEntry> getLowerBody2(Context context) {
        return loadPlanList(context, prefixKey("hh2"));
    }


    @Override
    protected List<PlanEntry> getLowerBody2Stretch(Context context) {
        return loadPlanList(context, prefixKey("hh2dd"));
    }


    @Override
    protected List<PlanEntry> getLowerBody3(Context context) {
        return loadPlanList(context, prefixKey("hh3"));
    }


    @Override
    protected List<PlanEntry> getLowerBody3Stretch(Context context) {
        return loadPlanList(context, prefixKey("hh3dd"));
    }


    @Override
    protected List<PlanEntry> getWarmUp1(Context context) {
        // The single warm up plan used by every type except 21 in warm-up mode.
        return loadPlanList(context, prefixKey("kk"));
    }


    @Override
    protected List<PlanEntry> getStretchBeforeSleep(Context context) {
        return loadPlanList(context, prefixKey("ii"));
    }


    @Override
    protected List<PlanEntry> getUpperBody1(Context context) {
        return loadPlanList(context, prefixKey("jj1"));
    }


    @Override
    protected List<PlanEntry> getUpperBody1Stretch(Context context) {
        return loadPlanList(context, prefixKey("jj1dd"));
    }


    @Override
    protected List<PlanEntry> getUpperBody2(Context context) {
        return loadPlanList(context, prefixKey("jj2"));
    }


    @Override
    protected List<PlanEntry> getUpperBody2Stretch(Context context) {
        return loadPlanList(context, prefixKey("jj2dd"));
    }


    @Override
    protected List<PlanEntry> getChallenge(Context context) {
        // Depends on TwentyOneDayChallenge's current day at call time, so advancing the day
        // switches to a different asset and cache entry.
        String cacheKey = buildCacheKey(context, "");
        return loadPlanList(context, cacheKey);
    }


    @Override
    protected List<PlanEntry> getChallengeStretch(Context context) {
        String cacheKey = buildCacheKey(context, "dd");
        return loadPlanList(context, cacheKey);
    }


    @Override
    protected List<PlanEntry> getChallengeWarmUp(Context context) {
        String cacheKey = buildCacheKey(context, "ee");
        return loadPlanList(context, cacheKey);
    }

}
