// Stand-in for the workout library's coach tip model (also named vendor.fitkit.core.model.CoachTip,
// vendor.workout.data.model.CoachTip and d.g.a.a.d_2 in the tree): one tip of an exercise, read by Gson.
package lib.workout.core.model;

public class CoachTip {

    /** Tips of this type carry an ad text rather than a coaching text. */
    public static final int TYPE_AD = 1;

    private int id;
    private int type;
    private String text;

    public static boolean isAdType(int type) {
        return type == TYPE_AD;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
