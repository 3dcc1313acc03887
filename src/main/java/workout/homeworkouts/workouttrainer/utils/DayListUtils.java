/*
 * Builds lists of plan positions for the current workout type: it counts the entries a
 * WeekPlanLoader returns for the given tag, then produces 0 to count-1, optionally shuffled, as a
 * list or a comma-joined string. Every call reloads the plan.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.loaders.WeekPlanLoader;

public class DayListUtils {

    public static int getCount(Context context, int tag) {
        // Tag -2 counts loadByType, -1 counts loadChallenge, and any other tag counts loadNormal.
        if (tag == -2) {
            return (new WeekPlanLoader()).loadByType(context, Prefs.getCurrentType(context)).size();
        } else if (tag == -1) {
            return (new WeekPlanLoader()).loadChallenge(context, Prefs.getCurrentType(context)).size();
        } else {
            return (new WeekPlanLoader()).loadNormal(context, Prefs.getCurrentType(context)).size();
        }
    }

    public static ArrayList<Integer> getIdList(Context context, int tag, boolean random) {
        int count = getCount(context, tag);
        ArrayList<Integer> updated = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            updated.add(i);
        }
        if (random) {
            Collections.shuffle(updated);
        }
        return updated;
    }

    /**
     * Shuffles by default; getIdStringOrdered gives ascending order.
     */
    public static String getIdString(Context context, int tag) {
        return getIdString(context, tag, true);
    }

    public static String getIdString(Context context, int tag, boolean random) {
        ArrayList<Integer> updated = getIdList(context, tag, random);
        StringBuilder builder = new StringBuilder();
        // Commas go only between entries: four ordered ids give 0,1,2,3, and a zero count gives an
        // empty string.
        for (int i = 0; i < updated.size(); i++) {
            builder.append(updated.get(i));
            if (i != updated.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    public static String getIdStringOrdered(Context context, int tag) {
        return getIdString(context, tag, false);
    }

}
