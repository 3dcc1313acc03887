/*
 * Result screen that adds up today's most recent workout rounds into a total duration in seconds
 * and a count of exercise records. It then fills the pager with a workout-stats page and a
 * user-stats page built from those totals. initPages must run before setupPagerItems, because the
 * pages are created from duration, exerciseCount and todayCount. The shared ad manager is
 * destroyed, paused and resumed along with this fragment.
 */
package workout.homeworkouts.workouttrainer.frag;

import android.support.v4.app.Fragment;

import com.zj.ui.resultpage.analytics.AnalyticsConfig;

import java.util.HashMap;
import java.util.Map;

import workout.homeworkouts.workouttrainer.ads.AdManager2;
import workout.homeworkouts.workouttrainer.data.RecordStore;
import workout.homeworkouts.workouttrainer.data.DateUtils;
import workout.homeworkouts.workouttrainer.data.PrefsHelper;
import workout.homeworkouts.workouttrainer.model.ExerciseItem;
import workout.homeworkouts.workouttrainer.model.RoundRecord;
import workout.homeworkouts.workouttrainer.model.DayRecord;

public class FragmentEndNew extends ResultFragmentNew {
    /**
     * Total duration of the counted rounds, in whole seconds.
     */
    protected long duration = 0;

    protected int exerciseCount = 0;
    protected int todayCount = 0;

    @Override
    protected void initPages() {
        AnalyticsConfig.setTrackingId("UA-00000000-0");

        long workoutDuration = 0;
        int exerciseCount = 0;

        long date = DateUtils.getDate(System.currentTimeMillis());
        DayRecord dayRecord = RecordStore.getDayRecord(activity, date);

        todayCount = PrefsHelper.getTodayCount(activity);

        // The last todayCount rounds are summed. Example: with 5 rounds and todayCount 2, end is 4
        // and start is 3, so rounds 3 and 4 are used. If todayCount is larger than the number of
        // rounds, start is negative; if it is 0, start equals the size. In both cases nothing is
        // summed and both totals stay 0.
        if (dayRecord != null && dayRecord.rounds.size() > 0) {
            int end = dayRecord.rounds.size() - 1;
            int start = dayRecord.rounds.size() - todayCount;

            if (start >= 0 && end - start >= 0) {
                for (int i = start; i <= end; i++) {
                    RoundRecord record = dayRecord.rounds.get(i);

                    // Maps each exercise id to its item for this round; for duplicate ids the last
                    // item wins. Each id in exerciseIds adds that item's record count, an id
                    // listed twice counts twice, and ids without an item are skipped.
                    Map<String, ExerciseItem> exerciseMap = new HashMap<>();

                    for (ExerciseItem item : record.exercises) {
                        exerciseMap.put(item.id, item);
                    }

                    for (int j = 0; j < record.exerciseIds.size(); j++) {
                        if (exerciseMap.containsKey(record.exerciseIds.get(j))) {
                            exerciseCount += exerciseMap.get(record.exerciseIds.get(j)).records.size();
                        }
                    }
                    workoutDuration += record.getDuration();
                }
            }

            // Integer division by 1000 truncates; for example, 125999 becomes 125.
            this.duration = workoutDuration / 1000;
            this.exerciseCount = exerciseCount;
        } else {
            this.duration = 0;
            this.exerciseCount = 0;
        }
    }

    @Override
    protected void setupPagerItems() {
        // On a fresh start both pages are created. On restore, tabsCount and titles from
        // savedState drive the loop: each existing page fragment is reused by index, and only
        // indices 0 and 1 are rebuilt when missing. A missing tabsCount reads as 0, so no pages
        // are added.
        if (savedState == null) {
            pagerAdapter.addFragment("WorkoutStats", PagerWorkoutStatsFragment.newInstance(duration, exerciseCount, todayCount, false, openInfoInput()));
            pagerAdapter.addFragment("UserStats", PagerUserStatsFragment.newInstance(duration, todayCount,openInfoInput()));
        } else {
            Integer tabsCount = savedState.getInt("tabsCount");
            String[] titles = savedState.getStringArray("titles");

            for (int j = 0; j < tabsCount; j++) {
                Fragment fragment = getPageFragment(j);
                if (fragment != null) {
                    pagerAdapter.addFragment(titles[j], fragment);
                } else {
                    if (j == 0) {
                        pagerAdapter.addFragment("WorkoutStats", PagerWorkoutStatsFragment.newInstance(duration, exerciseCount, todayCount, false, openInfoInput()));
                    } else if (j == 1) {
                        pagerAdapter.addFragment("UserStats", PagerUserStatsFragment.newInstance(duration, todayCount,openInfoInput()));
                    }
                }
            }
        }
    }


    /**
     * A fixed label passed to both page fragments.
     */
    public String openInfoInput(){return "7分钟运动结果输入界面新";}


    @Override
    public void onDestroyView() {
        AdManager2.getInstance().destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        AdManager2.getInstance().pause();
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        AdManager2.getInstance().resume();
    }
}
