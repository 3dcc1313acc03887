/*
 * Builds two fixed lookup tables that map integer ids to ExerciseSet objects. Each ExerciseSet
 * holds an ordered list of WorkoutStep entries, and each entry is made from a path-like string and
 * an integer. Every set is created once as a private static constant when the class is
 * initialized. A static block then registers the sets in two public HashMaps: sessionsById, whose
 * step strings begin with "1/", and alternateSessionsById, whose step strings begin with "0/".
 * sessionsFor picks one of the two maps from a caller's id, and the caller then looks up an
 * ExerciseSet by key in the returned map.
 */
package workout.homeworkouts.workouttrainer.utils;

import static java.util.Arrays.asList;

import java.util.HashMap;
import java.util.Map;
import workout.homeworkouts.workouttrainer.model.ExerciseSet;
import workout.homeworkouts.workouttrainer.model.WorkoutStep;

/**
 * Holds only static members, so callers reach the tables through the class name; an instance would
 * carry no data of its own.
 */
public class SessionTable {

    /**
     * Each constant wraps a list from Arrays.asList, which is a fixed-size list of the arguments
     * in the order written, so the order of the steps here is the order the set holds them. In
     * most sets of this table the step strings read "1/<key>/<n>", where <key> is the map key the
     * set is put under in the static block and <n> counts up from 1.
     */
    private final static ExerciseSet sessionId0 = new ExerciseSet(asList(
            new WorkoutStep("1/0/1", 1000), new WorkoutStep("1/0/2", 1000)));
    /**
     * Four steps that all carry 1000, so their second arguments sum to 4000; a step's integer may
     * differ from set to set and from step to step.
     */
    private final static ExerciseSet sessionId129 = new ExerciseSet(asList(
            new WorkoutStep("1/129/1", 1000), new WorkoutStep("1/129/2", 1000),
            new WorkoutStep("1/129/3", 1000), new WorkoutStep("1/129/4", 1000)));
    private final static ExerciseSet sessionId24 = new ExerciseSet(asList(
            new WorkoutStep("1/24/1", 1000), new WorkoutStep("1/24/2", 1000),
            new WorkoutStep("1/24/3", 1000), new WorkoutStep("1/24/4", 1000)));
    /**
     * Registered under key 258, the largest key in the main table, so keys are not a dense range
     * and a lookup for an id between 169 and 258 finds nothing. Its four steps of 300 sum to 1200.
     */
    private final static ExerciseSet sessionId258 = new ExerciseSet(asList(
            new WorkoutStep("1/258/1", 300), new WorkoutStep("1/258/2", 300),
            new WorkoutStep("1/258/3", 300), new WorkoutStep("1/258/4", 300)));
    private final static ExerciseSet sessionId136 = new ExerciseSet(asList(
            new WorkoutStep("1/136/1", 300), new WorkoutStep("1/136/2", 300),
            new WorkoutStep("1/136/3", 300), new WorkoutStep("1/136/4", 300)));
    /**
     * Six steps of 200, summing to 1200; set 138 below has the same shape with its own strings.
     */
    private final static ExerciseSet sessionId137 = new ExerciseSet(asList(
            new WorkoutStep("1/137/1", 200), new WorkoutStep("1/137/2", 200),
            new WorkoutStep("1/137/3", 200), new WorkoutStep("1/137/4", 200),
            new WorkoutStep("1/137/5", 200), new WorkoutStep("1/137/6", 200)));
    private final static ExerciseSet sessionId138 = new ExerciseSet(asList(
            new WorkoutStep("1/138/1", 200), new WorkoutStep("1/138/2", 200),
            new WorkoutStep("1/138/3", 200), new WorkoutStep("1/138/4", 200),
            new WorkoutStep("1/138/5", 200), new WorkoutStep("1/138/6", 200)));
    private final static ExerciseSet sessionId8 = new ExerciseSet(asList(
            new WorkoutStep("1/8/1", 1000), new WorkoutStep("1/8/2", 1000),
            new WorkoutStep("1/8/3", 1000), new WorkoutStep("1/8/4", 1000)));
    private final static ExerciseSet sessionId10 = new ExerciseSet(asList(
            new WorkoutStep("1/10/1", 1000), new WorkoutStep("1/10/2", 1000),
            new WorkoutStep("1/10/3", 1000), new WorkoutStep("1/10/4", 1000)));
    private final static ExerciseSet sessionId78 = new ExerciseSet(asList(
            new WorkoutStep("1/78/1", 1000), new WorkoutStep("1/78/2", 1000)));
    private final static ExerciseSet sessionId76 = new ExerciseSet(asList(
            new WorkoutStep("1/76/1", 1000), new WorkoutStep("1/76/2", 1000)));
    private final static ExerciseSet sessionId69 = new ExerciseSet(asList(
            new WorkoutStep("1/69/1", 1000), new WorkoutStep("1/69/2", 1000)));
    private final static ExerciseSet sessionId139 = new ExerciseSet(asList(
            new WorkoutStep("1/139/1", 1000), new WorkoutStep("1/139/2", 1000)));
    private final static ExerciseSet sessionId75 = new ExerciseSet(asList(
            new WorkoutStep("1/75/1", 1000), new WorkoutStep("1/75/2", 1000)));
    private final static ExerciseSet sessionId85 = new ExerciseSet(asList(
            new WorkoutStep("1/85/1", 1000), new WorkoutStep("1/85/2", 1000)));
    /**
     * Seven steps of 500 each, summing to 3500. This is one of the few odd-length lists in the
     * table.
     */
    private final static ExerciseSet sessionId26 = new ExerciseSet(asList(
            new WorkoutStep("1/26/1", 500), new WorkoutStep("1/26/2", 500),
            new WorkoutStep("1/26/3", 500), new WorkoutStep("1/26/4", 500),
            new WorkoutStep("1/26/5", 500), new WorkoutStep("1/26/6", 500),
            new WorkoutStep("1/26/7", 500)));
    private final static ExerciseSet sessionId48 = new ExerciseSet(asList(
            new WorkoutStep("1/48/1", 1000), new WorkoutStep("1/48/2", 1000)));
    private final static ExerciseSet sessionId140 = new ExerciseSet(asList(
            new WorkoutStep("1/140/1", 200), new WorkoutStep("1/140/2", 200),
            new WorkoutStep("1/140/3", 200), new WorkoutStep("1/140/4", 200),
            new WorkoutStep("1/140/3", 200), new WorkoutStep("1/140/2", 200)));
    /**
     * The two steps carry different integers (800, then 1000), so a per-step value must be read
     * from each WorkoutStep and not assumed from the first one.
     */
    private final static ExerciseSet sessionId98 = new ExerciseSet(asList(
            new WorkoutStep("1/98/1", 800), new WorkoutStep("1/98/2", 1000)));
    /**
     * The alternate table also has key 141, built from its own "0/141/..." strings as a separate
     * instance, so the map a caller chooses decides which of the two it gets.
     */
    private final static ExerciseSet sessionId141 = new ExerciseSet(asList(
            new WorkoutStep("1/141/1", 2000), new WorkoutStep("1/141/2", 2000)));
    /**
     * A set may hold a single step; code that walks a set must cope with a list of length one.
     */
    private final static ExerciseSet sessionId142 = new ExerciseSet(asList(
            new WorkoutStep("1/142/1", 1000)));
    private final static ExerciseSet sessionId65 = new ExerciseSet(asList(
            new WorkoutStep("1/65/1", 1000), new WorkoutStep("1/65/2", 1000)));
    private final static ExerciseSet sessionId143 = new ExerciseSet(asList(
            new WorkoutStep("1/143/1", 1000)));
    private final static ExerciseSet sessionId169 = new ExerciseSet(asList(
            new WorkoutStep("1/169/1", 1000), new WorkoutStep("1/169/2", 1000),
            new WorkoutStep("1/169/3", 1000), new WorkoutStep("1/169/4", 1000)));
    private final static ExerciseSet sessionId198 = new ExerciseSet(asList(
            new WorkoutStep("1/198/1", 1000)));
    /**
     * Four steps of 600, summing to 2400.
     */
    private final static ExerciseSet sessionId146 = new ExerciseSet(asList(
            new WorkoutStep("1/146/1", 600), new WorkoutStep("1/146/2", 600),
            new WorkoutStep("1/146/3", 600), new WorkoutStep("1/146/4", 600)));
    private final static ExerciseSet sessionId27 = new ExerciseSet(asList(
            new WorkoutStep("1/27/1", 500), new WorkoutStep("1/27/2", 500),
            new WorkoutStep("1/27/3", 500), new WorkoutStep("1/27/4", 500)));
    /**
     * Eight steps that alternate 500 and 200, starting with 500, so each pair sums to 700 and the
     * whole set to 4 × 700 = 2800.
     */
    private final static ExerciseSet sessionId133 = new ExerciseSet(asList(
            new WorkoutStep("1/133/1", 500), new WorkoutStep("1/133/2", 200),
            new WorkoutStep("1/133/3", 500), new WorkoutStep("1/133/4", 200),
            new WorkoutStep("1/133/5", 500), new WorkoutStep("1/133/6", 200),
            new WorkoutStep("1/133/7", 500), new WorkoutStep("1/133/8", 200)));
    private final static ExerciseSet sessionId144 = new ExerciseSet(asList(
            new WorkoutStep("1/144/1", 1000)));
    private final static ExerciseSet sessionId39 = new ExerciseSet(asList(
            new WorkoutStep("1/39/1", 1000), new WorkoutStep("1/39/2", 1000)));
    private final static ExerciseSet sessionId49 = new ExerciseSet(asList(
            new WorkoutStep("1/49/1", 1000), new WorkoutStep("1/49/2", 1000)));
    private final static ExerciseSet sessionId47 = new ExerciseSet(asList(
            new WorkoutStep("1/47/1", 1000), new WorkoutStep("1/47/2", 1000)));
    private final static ExerciseSet sessionId51 = new ExerciseSet(asList(
            new WorkoutStep("1/51/1", 1000), new WorkoutStep("1/51/2", 1000)));
    private final static ExerciseSet sessionId50 = new ExerciseSet(asList(
            new WorkoutStep("1/50/1", 1000), new WorkoutStep("1/50/2", 1000)));
    private final static ExerciseSet sessionId63 = new ExerciseSet(asList(
            new WorkoutStep("1/63/1", 1000), new WorkoutStep("1/63/2", 1000)));
    /**
     * One short step followed by a long one, 1000 then 3000, summing to 4000; set 152 has the same
     * pattern.
     */
    private final static ExerciseSet sessionId149 = new ExerciseSet(asList(
            new WorkoutStep("1/149/1", 1000), new WorkoutStep("1/149/2", 3000)));
    private final static ExerciseSet sessionId150 = new ExerciseSet(asList(
            new WorkoutStep("1/150/1", 1000), new WorkoutStep("1/150/2", 1000),
            new WorkoutStep("1/150/3", 1000), new WorkoutStep("1/150/4", 1000)));
    private final static ExerciseSet sessionId151 = new ExerciseSet(asList(
            new WorkoutStep("1/151/1", 1000), new WorkoutStep("1/151/2", 1000)));
    /**
     * Four steps of 200, summing to 800, which is one of the smallest totals in the table.
     */
    private final static ExerciseSet sessionId33 = new ExerciseSet(asList(
            new WorkoutStep("1/33/1", 200), new WorkoutStep("1/33/2", 200),
            new WorkoutStep("1/33/3", 200), new WorkoutStep("1/33/4", 200)));
    private final static ExerciseSet sessionId28 = new ExerciseSet(asList(
            new WorkoutStep("1/28/1", 1000), new WorkoutStep("1/28/2", 1000)));
    private final static ExerciseSet sessionId15 = new ExerciseSet(asList(
            new WorkoutStep("1/15/1", 200), new WorkoutStep("1/15/2", 200),
            new WorkoutStep("1/15/3", 200), new WorkoutStep("1/15/4", 200),
            new WorkoutStep("1/15/5", 200), new WorkoutStep("1/15/6", 200)));
    /**
     * Two steps of 400 each, summing to 800.
     */
    private final static ExerciseSet sessionId40 = new ExerciseSet(asList(
            new WorkoutStep("1/40/1", 400), new WorkoutStep("1/40/2", 400)));
    private final static ExerciseSet sessionId152 = new ExerciseSet(asList(
            new WorkoutStep("1/152/1", 1000), new WorkoutStep("1/152/2", 3000)));
    private final static ExerciseSet sessionId35 = new ExerciseSet(asList(
            new WorkoutStep("1/35/1", 1000)));
    private final static ExerciseSet sessionId12 = new ExerciseSet(asList(
            new WorkoutStep("1/12/1", 400), new WorkoutStep("1/12/2", 400),
            new WorkoutStep("1/12/3", 400), new WorkoutStep("1/12/4", 400)));
    private final static ExerciseSet sessionId55 = new ExerciseSet(asList(
            new WorkoutStep("1/55/1", 1000), new WorkoutStep("1/55/2", 1000)));
    private final static ExerciseSet sessionId3 = new ExerciseSet(asList(
            new WorkoutStep("1/3/1", 1000)));
    private final static ExerciseSet sessionId90 = new ExerciseSet(asList(
            new WorkoutStep("1/90/1", 1000), new WorkoutStep("1/90/2", 1000),
            new WorkoutStep("1/90/3", 1000), new WorkoutStep("1/90/4", 1000)));
    private final static ExerciseSet sessionId153 = new ExerciseSet(asList(
            new WorkoutStep("1/153/1", 1000), new WorkoutStep("1/153/2", 1000),
            new WorkoutStep("1/153/3", 1000), new WorkoutStep("1/153/4", 1000)));
    private final static ExerciseSet sessionId62 = new ExerciseSet(asList(
            new WorkoutStep("1/62/1", 500), new WorkoutStep("1/62/2", 500),
            new WorkoutStep("1/62/3", 500), new WorkoutStep("1/62/4", 500)));
    private final static ExerciseSet sessionId20 = new ExerciseSet(asList(
            new WorkoutStep("1/20/1", 1000), new WorkoutStep("1/20/2", 1000)));
    private final static ExerciseSet sessionId23 = new ExerciseSet(asList(
            new WorkoutStep("1/23/1", 1000), new WorkoutStep("1/23/2", 1000),
            new WorkoutStep("1/23/1", 1000), new WorkoutStep("1/23/8", 1500),
            new WorkoutStep("1/23/5", 1000), new WorkoutStep("1/23/6", 1000),
            new WorkoutStep("1/23/7", 1000), new WorkoutStep("1/23/4", 1500)));
    /**
     * Two pairs of 1000 then 3500, so the four steps sum to 2 × 4500 = 9000.
     */
    private final static ExerciseSet sessionId154 = new ExerciseSet(asList(
            new WorkoutStep("1/154/1", 1000), new WorkoutStep("1/154/2", 3500),
            new WorkoutStep("1/154/3", 1000), new WorkoutStep("1/154/4", 3500)));
    private final static ExerciseSet sessionId4 = new ExerciseSet(asList(
            new WorkoutStep("1/4/1", 1000), new WorkoutStep("1/4/2", 1000)));
    private final static ExerciseSet sessionId29 = new ExerciseSet(asList(
            new WorkoutStep("1/29/1", 1000)));
    /**
     * Six steps of 700, summing to 4200.
     */
    private final static ExerciseSet sessionId71 = new ExerciseSet(asList(
            new WorkoutStep("1/71/1", 700), new WorkoutStep("1/71/2", 700),
            new WorkoutStep("1/71/3", 700), new WorkoutStep("1/71/4", 700),
            new WorkoutStep("1/71/5", 700), new WorkoutStep("1/71/6", 700)));
    private final static ExerciseSet sessionId7 = new ExerciseSet(asList(
            new WorkoutStep("1/7/1", 800), new WorkoutStep("1/7/2", 800)));
    private final static ExerciseSet sessionId81 = new ExerciseSet(asList(
            new WorkoutStep("1/81/1", 1000), new WorkoutStep("1/81/2", 1000),
            new WorkoutStep("1/81/3", 1000), new WorkoutStep("1/81/4", 1000)));
    /**
     * Same pairing as set 154 with 3000 in place of 3500, so the total is 2 × 4000 = 8000.
     */
    private final static ExerciseSet sessionId155 = new ExerciseSet(asList(
            new WorkoutStep("1/155/1", 1000), new WorkoutStep("1/155/2", 3000),
            new WorkoutStep("1/155/3", 1000), new WorkoutStep("1/155/4", 3000)));
    private final static ExerciseSet sessionId128 = new ExerciseSet(asList(
            new WorkoutStep("1/128/1", 500), new WorkoutStep("1/128/2", 500),
            new WorkoutStep("1/128/3", 500), new WorkoutStep("1/128/4", 500)));

    private final static ExerciseSet sessionId22 = new ExerciseSet(asList(
            new WorkoutStep("1/22/1", 1000), new WorkoutStep("1/22/2", 1000),
            new WorkoutStep("1/22/3", 1000), new WorkoutStep("1/22/4", 1000)));

    private final static ExerciseSet sessionId156 = new ExerciseSet(asList(
            new WorkoutStep("1/156/1", 1000), new WorkoutStep("1/156/2", 1000)));

    private final static ExerciseSet sessionId157 = new ExerciseSet(asList(
            new WorkoutStep("1/157/1", 1000), new WorkoutStep("1/157/2", 1000)));

    /**
     * Eight steps of 1000, summing to 8000; set 160 below has the same shape.
     */
    private final static ExerciseSet sessionId158 = new ExerciseSet(asList(
            new WorkoutStep("1/158/1", 1000), new WorkoutStep("1/158/2", 1000),
            new WorkoutStep("1/158/3", 1000), new WorkoutStep("1/158/4", 1000),
            new WorkoutStep("1/158/5", 1000), new WorkoutStep("1/158/6", 1000),
            new WorkoutStep("1/158/7", 1000), new WorkoutStep("1/158/8", 1000)));

    private final static ExerciseSet sessionId21 = new ExerciseSet(asList(
            new WorkoutStep("1/21/1", 1000), new WorkoutStep("1/21/2", 1000)));

    /**
     * Eight steps of 500, summing to 4000.
     */
    private final static ExerciseSet sessionId159 = new ExerciseSet(asList(
            new WorkoutStep("1/159/1", 500), new WorkoutStep("1/159/2", 500),
            new WorkoutStep("1/159/3", 500), new WorkoutStep("1/159/4", 500),
            new WorkoutStep("1/159/5", 500), new WorkoutStep("1/159/6", 500),
            new WorkoutStep("1/159/7", 500), new WorkoutStep("1/159/8", 500)));

    private final static ExerciseSet sessionId160 = new ExerciseSet(asList(
            new WorkoutStep("1/160/1", 1000), new WorkoutStep("1/160/2", 1000),
            new WorkoutStep("1/160/3", 1000), new WorkoutStep("1/160/4", 1000),
            new WorkoutStep("1/160/5", 1000), new WorkoutStep("1/160/6", 1000),
            new WorkoutStep("1/160/7", 1000), new WorkoutStep("1/160/8", 1000)));

    /**
     * Twelve steps: eight carry 1000 and four (steps 2, 6, 8 and 12) carry 500, for a total of
     * 8000 + 2000 = 10000. The step numbers are not zero-padded, so sorting these strings as text
     * would put "1/42/10" before "1/42/2"; list order, not string order, gives the sequence.
     */
    private final static ExerciseSet sessionId42 = new ExerciseSet(asList(
            new WorkoutStep("1/42/1", 1000), new WorkoutStep("1/42/2", 500),
            new WorkoutStep("1/42/3", 1000), new WorkoutStep("1/42/4", 1000),
            new WorkoutStep("1/42/5", 1000), new WorkoutStep("1/42/6", 500),
            new WorkoutStep("1/42/7", 1000), new WorkoutStep("1/42/8", 500),
            new WorkoutStep("1/42/9", 1000), new WorkoutStep("1/42/10", 1000),
            new WorkoutStep("1/42/11", 1000), new WorkoutStep("1/42/12", 500)));
    private final static ExerciseSet sessionId19 = new ExerciseSet(asList(
            new WorkoutStep("1/19/1", 500), new WorkoutStep("1/19/2", 500),
            new WorkoutStep("1/19/3", 500), new WorkoutStep("1/19/4", 500)));

    private final static ExerciseSet sessionId16 = new ExerciseSet(asList(
            new WorkoutStep("1/16/1", 1000)));

    /**
     * Its step strings carry 56, and the static block puts this same instance under both key 77
     * and key 56, so both lookups return one shared object.
     */
    private final static ExerciseSet sessionId77 = new ExerciseSet(asList(
            new WorkoutStep("1/56/1", 1000), new WorkoutStep("1/56/2", 1000)));

    private final static ExerciseSet sessionId89 = new ExerciseSet(asList(
            new WorkoutStep("1/89/1", 1000), new WorkoutStep("1/89/2", 1000)));

    private final static ExerciseSet sessionId79 = new ExerciseSet(asList(
            new WorkoutStep("1/79/1", 1000), new WorkoutStep("1/79/2", 1000)));

    private final static ExerciseSet sessionId18 = new ExerciseSet(asList(
            new WorkoutStep("1/18/1", 1000), new WorkoutStep("1/18/2", 1000)));

    /**
     * Four steps of 800, summing to 3200.
     */
    private final static ExerciseSet sessionId163 = new ExerciseSet(asList(
            new WorkoutStep("1/163/1", 800), new WorkoutStep("1/163/2", 800),
            new WorkoutStep("1/163/3", 800), new WorkoutStep("1/163/4", 800)));

    private final static ExerciseSet sessionId162 = new ExerciseSet(asList(
            new WorkoutStep("1/162/1", 1000)));

    /**
     * Five steps of 1000, summing to 5000.
     */
    private final static ExerciseSet sessionId164 = new ExerciseSet(asList(
            new WorkoutStep("1/164/1", 1000), new WorkoutStep("1/164/2", 1000),
            new WorkoutStep("1/164/3", 1000), new WorkoutStep("1/164/4", 1000),
            new WorkoutStep("1/164/5", 1000)));

    private final static ExerciseSet sessionId165 = new ExerciseSet(asList(
            new WorkoutStep("1/165/1", 1000), new WorkoutStep("1/165/2", 1000)));

    private final static ExerciseSet sessionId17 = new ExerciseSet(asList(
            new WorkoutStep("1/17/1", 1000), new WorkoutStep("1/17/2", 1000)));

    private final static ExerciseSet sessionId36 = new ExerciseSet(asList(
            new WorkoutStep("1/36/1", 1000)));

    private final static ExerciseSet sessionId166 = new ExerciseSet(asList(
            new WorkoutStep("1/166/2", 500), new WorkoutStep("1/166/3", 500),
            new WorkoutStep("1/166/4", 500), new WorkoutStep("1/166/6", 500),
            new WorkoutStep("1/166/7", 500), new WorkoutStep("1/166/8", 500)));


    ///// Alternate sessions
    private final static ExerciseSet alternateSessionId201 = new ExerciseSet(asList(
            new WorkoutStep("0/201/1", 1000)));

    /**
     * Alternate sets use the "0/<key>/<n>" string form. Most of them have one step of 1000; this
     * one carries 800.
     */
    private final static ExerciseSet alternateSessionId202 = new ExerciseSet(asList(
            new WorkoutStep("0/202/1", 800)));

    /**
     * The only alternate set with two steps, each of 2000. It mirrors the shape of main set 141
     * but is a distinct instance with "0/" strings.
     */
    private final static ExerciseSet alternateSessionId141 = new ExerciseSet(asList(
            new WorkoutStep("0/141/1", 2000), new WorkoutStep("0/141/2", 2000)));

    private final static ExerciseSet alternateSessionId144 = new ExerciseSet(asList(
            new WorkoutStep("0/144/1", 1000)));

    /**
     * Key 198 exists in both tables, each with its own single-step set; key 144 behaves the same
     * way.
     */
    private final static ExerciseSet alternateSessionId198 = new ExerciseSet(asList(
            new WorkoutStep("0/198/1", 1000)));

    private final static ExerciseSet alternateSessionId199 = new ExerciseSet(asList(
            new WorkoutStep("0/199/1", 1000)));

    private final static ExerciseSet alternateSessionId200 = new ExerciseSet(asList(
            new WorkoutStep("0/200/1", 1000)));

    private final static ExerciseSet alternateSessionId197 = new ExerciseSet(asList(
            new WorkoutStep("0/197/1", 1000)));

    private final static ExerciseSet alternateSessionId196 = new ExerciseSet(asList(
            new WorkoutStep("0/196/1", 1000)));

    /**
     * Alternate sets 203 and 204 are each put once under their own key; neither key appears in the
     * main table.
     */
    private final static ExerciseSet alternateSessionId203 = new ExerciseSet(asList(
            new WorkoutStep("0/203/1", 1000)));

    private final static ExerciseSet alternateSessionId204 = new ExerciseSet(asList(
            new WorkoutStep("0/204/1", 1000)));

    /**
     * Created at declaration and filled by the static block. The field is final, but the HashMap
     * it points to can still be changed by any caller. HashMap keeps no insertion order, so code
     * that iterates entries must not rely on the order of the puts. A lookup for an id that was
     * never put returns null.
     */
    public static final Map<Integer, ExerciseSet> sessionsById = new HashMap<>();
    /**
     * A blank final with no initializer, so Java requires the static block to assign it exactly
     * once before the class finishes initializing.
     */
    public static final Map<Integer, ExerciseSet> alternateSessionsById;

    static {
        // Java runs static field initializers and static blocks in textual order. The constant
        // fields are declared above this block, so each one is already built when these puts run.
        // Each key is put once, so no later put replaces an earlier entry.
        sessionsById.put(0, sessionId0);
        sessionsById.put(129, sessionId129);
        sessionsById.put(24, sessionId24);
        sessionsById.put(258, sessionId258);
        sessionsById.put(136, sessionId136);
        sessionsById.put(137, sessionId137);
        sessionsById.put(138, sessionId138);
        sessionsById.put(8, sessionId8);
        sessionsById.put(10, sessionId10);
        sessionsById.put(78, sessionId78);
        sessionsById.put(76, sessionId76);
        sessionsById.put(69, sessionId69);
        sessionsById.put(139, sessionId139);
        sessionsById.put(75, sessionId75);
        sessionsById.put(85, sessionId85);
        sessionsById.put(26, sessionId26);
        sessionsById.put(48, sessionId48);
        sessionsById.put(140, sessionId140);
        sessionsById.put(98, sessionId98);
        sessionsById.put(141, sessionId141);
        sessionsById.put(142, sessionId142);
        sessionsById.put(65, sessionId65);
        sessionsById.put(143, sessionId143);
        sessionsById.put(144, sessionId144);
        sessionsById.put(169, sessionId169);
        sessionsById.put(198, sessionId198);
        sessionsById.put(146, sessionId146);
        sessionsById.put(133, sessionId133);
        sessionsById.put(27, sessionId27);
        sessionsById.put(39, sessionId39);
        sessionsById.put(49, sessionId49);
        sessionsById.put(47, sessionId47);
        sessionsById.put(51, sessionId51);
        sessionsById.put(50, sessionId50);
        sessionsById.put(63, sessionId63);
        sessionsById.put(149, sessionId149);
        sessionsById.put(150, sessionId150);
        sessionsById.put(151, sessionId151);
        sessionsById.put(33, sessionId33);
        sessionsById.put(28, sessionId28);
        sessionsById.put(15, sessionId15);
        sessionsById.put(40, sessionId40);
        sessionsById.put(152, sessionId152);
        sessionsById.put(12, sessionId12);
        sessionsById.put(3, sessionId3);
        sessionsById.put(35, sessionId35);
        sessionsById.put(90, sessionId90);
        sessionsById.put(153, sessionId153);
        sessionsById.put(29, sessionId29);
        sessionsById.put(55, sessionId55);
        sessionsById.put(62, sessionId62);
        sessionsById.put(20, sessionId20);
        sessionsById.put(23, sessionId23);
        sessionsById.put(154, sessionId154);
        sessionsById.put(4, sessionId4);
        sessionsById.put(71, sessionId71);
        sessionsById.put(7, sessionId7);
        sessionsById.put(81, sessionId81);
        sessionsById.put(155, sessionId155);
        sessionsById.put(128, sessionId128);
        sessionsById.put(22, sessionId22);
        sessionsById.put(156, sessionId156);
        sessionsById.put(157, sessionId157);
        sessionsById.put(158, sessionId158);
        sessionsById.put(21, sessionId21);
        sessionsById.put(159, sessionId159);
        sessionsById.put(160, sessionId160);
        sessionsById.put(42, sessionId42);
        sessionsById.put(19, sessionId19);
        sessionsById.put(16, sessionId16);
        sessionsById.put(77, sessionId77);
        sessionsById.put(89, sessionId89);
        sessionsById.put(79, sessionId79);
        sessionsById.put(162, sessionId162);
        sessionsById.put(163, sessionId163);
        sessionsById.put(18, sessionId18);
        sessionsById.put(164, sessionId164);
        sessionsById.put(165, sessionId165);
        sessionsById.put(17, sessionId17);
        sessionsById.put(36, sessionId36);
        sessionsById.put(166, sessionId166);
        // Key 56 reuses the instance already stored under 77, so sessionsById.get(56) ==
        // sessionsById.get(77) holds, and both return the "1/56/..." steps.
        sessionsById.put(56, sessionId77);


        // Assigned here, not at declaration, which satisfies the blank-final rule. Keys 141, 144
        // and 198 also appear in sessionsById but map to different instances there, so the same id
        // can give different steps depending on the table.
        alternateSessionsById = new HashMap<>();
        // Every alternate constant declared above is put exactly once. The puts follow their own
        // order, which HashMap does not preserve anyway.
        alternateSessionsById.put(199, alternateSessionId199);
        alternateSessionsById.put(200, alternateSessionId200);
        alternateSessionsById.put(201, alternateSessionId201);
        alternateSessionsById.put(202, alternateSessionId202);
        alternateSessionsById.put(203, alternateSessionId203);
        alternateSessionsById.put(204, alternateSessionId204);
        alternateSessionsById.put(141, alternateSessionId141);
        alternateSessionsById.put(198, alternateSessionId198);
        alternateSessionsById.put(144, alternateSessionId144);
        alternateSessionsById.put(197, alternateSessionId197);
        alternateSessionsById.put(196, alternateSessionId196);


    }

    // Id 22 selects the alternate table; every other id selects the main one.
    public static Map<Integer, ExerciseSet> sessionsFor(int id) {
        // The id only picks a table; it is not looked up itself. For example,
        // sessionsFor(22).get(141) yields the "0/141/..." set, while sessionsFor(5).get(141)
        // yields the "1/141/..." set. A key missing from the chosen map, such as 129 in the
        // alternate table, gives null from get.
        return id != 22 ? sessionsById : alternateSessionsById;
    }
}
