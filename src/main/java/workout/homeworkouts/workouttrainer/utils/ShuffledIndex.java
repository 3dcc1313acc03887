/*
 * Builds the positions 0 to n-1 for a plan, taking n from IdCountProvider, and can shuffle the
 * list and join it into a comma-separated string. getShuffledIndices and getIndices return that
 * string with and without shuffling.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

import workout.homeworkouts.workouttrainer.utils.plans.IdCountProvider;

public class ShuffledIndex {

    public static String getShuffledIndices(Context context, int planId) {
        return buildIndexString(context, planId, true);
    }

    public static String getIndices(Context context, int planId) {
        return buildIndexString(context, planId, false);
    }

    public static String buildIndexString(Context context, int planId, boolean shuffle) {
        ArrayList<Integer> indices = buildIndexList(context, planId, shuffle);
        StringBuilder sb = new StringBuilder();
        // Commas go only between entries: a count of 4 gives "0,1,2,3" unshuffled, and a count of
        // 0 gives an empty string.
        for (int i = 0; i < indices.size(); i++) {
            int index = indices.get(i);
            sb.append(index);
            if (i != indices.size() - 1) {
                sb.append(",");
            }
        }

        return sb.toString();
    }

    public static ArrayList<Integer> buildIndexList(Context context, int planId, boolean shuffle) {
        int size = getCount(context, planId);
        ArrayList<Integer> indices = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            indices.add(i);
        }

        if (shuffle) {
            // Each call shuffles on its own, so two calls for the same plan can give different
            // orders but always the same set of numbers.
            Collections.shuffle(indices);
        }

        return indices;
    }

    public static int getCount(Context context, int planId) {
        IdCountProvider idCountProvider = new IdCountProvider();
        return idCountProvider.getCount(context, planId);
    }
}
