/*
 * Hands out coach tips for the exercise at the current task position. refresh rebuilds two static
 * lists, texts and ad tips, from DataManager's tip map whenever that exercise differs from
 * lastTask, and nextText cycles through the texts from a random start kept per exercise in
 * indexByTask. The public methods are synchronized on the class, guarding this shared state, since
 * refresh is called only from them.
 */
package workout.homeworkouts.workouttrainer.utils;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lib.workout.core.model.CoachTip;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.utils.loaders.PlanExerciseIdAtLoader;

public class TipSelector {

    private static List<String> textNames = new ArrayList<>();
    private static List<CoachTip> adList = new ArrayList<>();
    private static SparseArray<Integer> indexByTask = new SparseArray<>();
    private static int lastTask = -1;

    public synchronized static String nextText(Context context) {
        refresh(context);

        int category = getCurrentCategory(context);
        if (textNames.size() > 0) {
            int index;
            // Reached only when refresh did not seed this key, for example when the tip map is
            // empty.
            if (indexByTask.get(category) == null) {
                Random random = new Random();
                index = random.nextInt(textNames.size());
                indexByTask.put(category, index);
            } else {
                // Steps one forward and wraps: with 5 texts and a seeded index of 3, calls return
                // texts 4, 0, 1 and so on.
                int i = indexByTask.get(category);
                index = i + 1;
                if (index >= textNames.size()) {
                    index = 0;
                }
                indexByTask.put(category, index);
            }
            return textNames.get(index);
        }

        return "";
    }

    public synchronized static CoachTip getFirstAd(Context context) {
        refresh(context);

        return adList.size() > 0 ? adList.get(0) : null;
    }

    private static int getCurrentCategory(Context context) {
        // Reads the cached current_task (default 0), passes it through Prefs.getAdjustedRound, and
        // loads the exercise id at that position for the current type.
        int curSetting = Prefs.getAdjustedRound(context, Prefs.getCacheInt(context, "current_task", 0));
        final PlanExerciseIdAtLoader task = new PlanExerciseIdAtLoader(curSetting);
        return task.loadExerciseId(context, Prefs.getCurrentType(context));
    }

    private static void refresh(Context context) {
        Map<Integer, List<CoachTip>> map = DataManager.getInstance(context).getCoachTipMap();
        // A null or empty map leaves the previous exercise's lists in place.
        if (map != null && map.size() > 0) {
            int category = getCurrentCategory(context);

            if (category != lastTask) {

                if (textNames.size() > 0) {
                    textNames.clear();
                }
                if (adList.size() > 0) {
                    adList.clear();
                }

                List<CoachTip> list = map.get(category);
                if (list != null && list.size() > 0) {
                    for (CoachTip tip : list) {
                        if (CoachTip.isAdType(tip.getType())) {
                            adList.add(tip);
                        }
                        // Types 0 and 2 supply texts; a tip lands in both lists when it also
                        // passes isAdType.
                        if (tip.getType() == 2 || tip.getType() == 0) {
                            textNames.add(tip.getText());
                        }
                    }

                    // init text index
                    if (textNames.size() > 0 && indexByTask.get(category) == null) {
                        Random random = new Random();
                        int firstIndex = random.nextInt(textNames.size());
                        indexByTask.put(category, firstIndex);
                    }
                }

                // Updated even when the exercise has no tips, leaving both lists empty so nextText
                // returns an empty string and getFirstAd null.
                lastTask = category;
            }
        }
    }

}
