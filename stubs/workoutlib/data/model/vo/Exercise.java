// Stand-in for the workout library's exercise model (also named vendor.workout.data.model.Exercise in
// the tree): one exercise of the exercise library asset, read by Gson.
package workoutlib.data.model.vo;

public class Exercise {

    public int id;
    public String name;
    public String description;
    public String video;
}
