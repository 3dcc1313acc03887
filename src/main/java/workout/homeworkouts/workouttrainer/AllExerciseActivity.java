/*
 * Lists all exercises in id order. onCreate binds the list and progress views, starts LoadTask on
 * a new thread and immediately attaches an adapter over the static exercises list. The progress
 * view serves as the list's empty view, so it stays visible while that list is empty. ListHandler
 * is created with the activity. The static list is also read by ActionPreviewActivity, which
 * indexes into it with the tapped position.
 */
package workout.homeworkouts.workouttrainer;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import workoutlib.data.model.vo.Exercise;
import workout.homeworkouts.workouttrainer.utils.DataManager;
import workout.homeworkouts.workouttrainer.widgets.adapters.BaseListAdapter;

/**
 * 所有动作集合
 */
public class AllExerciseActivity extends ToolbarActivity {

    public static ArrayList<Exercise> exercises = new ArrayList<>();


    private ListView listView;
    private BaseListAdapter<Exercise> adapter;
    private LinearLayout progressView;

    Handler handler = new ListHandler(this);


    @Override
    protected int getLayoutId() {
        return R.layout.td_fragment_exercise_list;
    }

    @Override
    public void setupActionBar() {

    }

    final void setupList() {
        adapter = new ExerciseAdapter(this, this, exercises, R.layout.td_item_exercise_list_2);
        listView.setEmptyView(progressView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    public static ArrayList<Exercise> getAllExercises(Context context) {
        Map<Integer, Exercise> exerciseItemMap = DataManager.getInstance(context).exerciseMap;
        Iterator<Integer> iter = exerciseItemMap.keySet().iterator();
        ArrayList<Exercise> exercises = new ArrayList<>();
        while (iter.hasNext()) {
            exercises.add(exerciseItemMap.get(iter.next()));
        }
        exercises = sortById(exercises);
        return exercises;
    }

    /**
     * Sorts by id by collecting ids into an int array, sorting it ascending and mapping each id
     * back through a map; ids 7, 3, 5 come out as 3, 5, 7.
     */
    private static ArrayList<Exercise> sortById(ArrayList<Exercise> exercises) {
        ArrayList<Exercise> result = new ArrayList<>();
        HashMap<Integer, Exercise> itemHashMap = new HashMap<>();
        int[] ids = new int[exercises.size()];
        for (int i = 0; i < exercises.size(); i++) {
            Exercise item = exercises.get(i);
            // A null entry leaves its slot at 0, so the lookup for id 0 adds the item with id 0 or
            // null; duplicate ids keep the last item and add it once per occurrence.
            if (item != null) {
                itemHashMap.put(item.id, item);
                ids[i] = item.id;
            }
        }
        Arrays.sort(ids);
        for (int id : ids) {
            result.add(itemHashMap.get(id));
        }
        return result;
    }

    public void loadExercises() {
        //加载列表
        new Thread(new LoadTask(this)).start();
        setupList();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadExercises();

    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.listview);
        progressView = (LinearLayout) findViewById(R.id.progressbar);
    }
}
