package workout.homeworkouts.workouttrainer.plan;

import java.util.ArrayList;
import java.util.List;

/**
 * A plan asset as read by Gson: {"entries": [{"exerciseId": 1, "imageId": 30}, ...]}.
 */
public class WeekPlan {

    private List<PlanEntry> entries = new ArrayList<>();

    public List<PlanEntry> getEntries() {
        return entries;
    }
}
