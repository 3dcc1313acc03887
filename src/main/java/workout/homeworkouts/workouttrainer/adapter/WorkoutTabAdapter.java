/*
 * Builds a scrolling workout tab from a list of ListItem rows: each row's getType value picks a
 * layout and holder in onCreateViewHolder, and onBindViewHolder fills that holder by its class,
 * casting the row to the model it expects. Week goal, stats and challenge rows are filled from
 * Prefs, WorkoutDao and TwentyOneDayChallenge at bind time, not from the row, so rebinding shows
 * current stored values. The click listeners passed to the constructor are handed to the holders
 * on every bind. Whether the challenge progress bar shows is read once, when the adapter is built.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrobex.funnyad.effects.EffectScreenUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.adapter2.AddGoalViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.EmptyViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.LastWorkoutViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.StatsViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.TitleViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.ViewItemViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.WeekGoalViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.WorkoutCardViewHolder;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.database.Prefs;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;
import workout.homeworkouts.workouttrainer.database.WorkoutDao;
import workout.homeworkouts.workouttrainer.model.CheckableItem;
import workout.homeworkouts.workouttrainer.model.ContainerItem;
import workout.homeworkouts.workouttrainer.model.CounterItem;
import workout.homeworkouts.workouttrainer.model.ExerciseItem;
import workout.homeworkouts.workouttrainer.model.ListItem;
import workout.homeworkouts.workouttrainer.model.TextItem;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;
import workout.homeworkouts.workouttrainer.utils.WeekHelper;
import workout.homeworkouts.workouttrainer.view.GoalDayView;

public class WorkoutTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Rows in display order; position in this list is the adapter position used by getItem,
     * getItemViewType and updateGoal.
     */
    private ArrayList<ListItem> items;
    /**
     * Given to each LastWorkoutViewHolder row, which every unmatched view type falls back to.
     */
    private LastWorkoutViewHolder.LastWorkoutClickListener workoutListener;
    private WorkoutCardViewHolder.ActionListener challengeListener;
    /**
     * Goal, add-goal and report listeners are routed to holders in onBindViewHolder;
     * reportListener serves both the week goal row and the stats row.
     */
    private View.OnClickListener goalListener;
    private View.OnClickListener addGoalListener;
    private View.OnClickListener reportListener;

    /**
     * Taken once from TwentyOneDayChallenge.isChallengeStarted, so a challenge started after
     * construction changes the cards only after a new adapter is made.
     */
    private boolean showChallengeProgress;

    public WorkoutTabAdapter(Context context, ArrayList<ListItem> items,
                             LastWorkoutViewHolder.LastWorkoutClickListener workoutListener,
                             WorkoutCardViewHolder.ActionListener challengeListener,
                             View.OnClickListener addGoalListener,
                             View.OnClickListener goalListener,
                             View.OnClickListener reportListener
    ) {
        this.context = context;
        // The constructor holds its own ArrayList with the caller's elements, while setItems below
        // keeps the list it is given.
        this.items = new ArrayList<>(items);
        Collections.copy(this.items, items);
        this.workoutListener = workoutListener;
        this.addGoalListener = addGoalListener;
        this.goalListener = goalListener;
        this.reportListener = reportListener;
        this.challengeListener = challengeListener;
        // Decides for every challenge card whether the progress block or the description and start
        // button are shown.
        showChallengeProgress = TwentyOneDayChallenge.isChallengeStarted(context);
    }

    /**
     * Fills a challenge card's progress block with the remaining days, the percent done and a bar
     * from the current day index up to the challenge length.
     */
    private void bindProgress(TextView dayLeftText, TextView progressText, ProgressBar progressBar) {

        int remainingDays = TwentyOneDayChallenge.getRemainingDays(context);
        SpannableStringBuilder progressBuilder = new SpannableStringBuilder(String.valueOf(remainingDays));

        StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to make text bold

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the bold on the number alone, so the label appended next
        // stays in normal weight.
        progressBuilder.setSpan(bss, 0, progressBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Only counts above one take the plural string; one and zero both take the singular.
        String daysLeftStr = remainingDays > 1 ?
                context.getResources().getString(R.string.td_days_left) :
                context.getResources().getString(R.string.td_day_left);

        progressBuilder.append(" ").append(daysLeftStr);
        dayLeftText.setText(progressBuilder);

        SpannableStringBuilder percentSBuilder = new SpannableStringBuilder(String.valueOf(TwentyOneDayChallenge.getProgressPercent(context)));
        percentSBuilder.setSpan(new StyleSpan(Typeface.BOLD), 0, percentSBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The percent sign is appended after the span is set, so only the digits are bold.
        percentSBuilder.append("%");
        progressText.setText(percentSBuilder);

        // The bar's max is the whole challenge length and its progress the current day index, so
        // the fill grows one step per challenge day.
        progressBar.setMax(TwentyOneDayChallenge.getChallengeLength());
        progressBar.setProgress(TwentyOneDayChallenge.getCurrentDayIndex(context));
    }

    private ListItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces the whole list and redraws every row; the list is kept by reference, so later
     * changes to it by the caller show at the next bind.
     */
    public void setItems(ArrayList<ListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Changes the value of the first row when it is a CounterItem and redraws only that row; any
     * other first row is left alone. The list must not be empty, since getItem(0) on an empty
     * ArrayList throws.
     */
    public void updateGoal(int goalTemp) {
        ListItem item = getItem(0);
        if (item != null && item instanceof CounterItem) {
            ((CounterItem) item).setValue(goalTemp);
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The value must be one of the types onCreateViewHolder checks, or the row gets the
        // LastWorkoutViewHolder layout and a CheckableItem cast at bind.
        return getItem(position).getType();
    }

    public ArrayList<ListItem> getItems() {
        return items;
    }

    /**
     * This and the later lifecycle overrides only call RecyclerView's defaults and add no
     * behaviour.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Each branch below casts this row to the model its holder needs, so a row whose type and
        // class disagree throws ClassCastException.
        ListItem item = getItem(position);

        if (holder instanceof WeekGoalViewHolder) {
            WeekGoalViewHolder weekViewHolder = (WeekGoalViewHolder) holder;

            // Today is truncated to midnight so the week bounds are computed from a whole day.
            long dayMilis = DateUtils.truncateToDay(System.currentTimeMillis());

            int startDayOfWeek = Prefs.getGoalStartDay(context);
            // A stored start day of -1 falls back to Sunday as the first day of the goal week.
            if (startDayOfWeek == -1) {
                startDayOfWeek = Calendar.SUNDAY;
            }

            long[] weekDays = WeekHelper.getWeekBounds(dayMilis, startDayOfWeek);

            // seven day cells plus eight spacers of a third cell fill the screen width
            float widthWeekGoal = context.getResources().getDisplayMetrics().widthPixels / 9.666666667f;
            // For a 1080 px wide screen: 1080 / 9.666666667 is about 111.7, so each day cell is
            // 111 px and each spacer 111 / 3 = 37 px, filling 7 × 111 + 8 × 37 = 1073 px.
            int sizeGoalItem = (int) widthWeekGoal;

            // A recycled holder still has the cells of its last bind, so they are cleared first or
            // each bind would add another week of cells.
            weekViewHolder.weekGoalLayout.removeAllViews();
            // One query covers the first through last day of the week; its map keys are matched
            // against formatted day strings below.
            Map<String, WorkoutHistory> map = WorkoutDao.getWorkoutsByDateRange(context,weekDays[0], weekDays[weekDays.length - 1]);
            int completeCount = 0;
            // Each day gets a leading spacer and a cell; with the single end spacer after the
            // loop, a seven-day week yields the eight spacers the width above assumes.
            for (int i = 0; i < weekDays.length; i++) {

                //Padding start
                View view = new View(context);
                LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(sizeGoalItem / 3, 1);
                view.setLayoutParams(dayParams);
                weekViewHolder.weekGoalLayout.addView(view);

                long day = weekDays[i];
                // The key must be in the same format as the map's keys, or no day would count as
                // active.
                String dayKey = workout.homeworkouts.workouttrainer.utils.DateUtils.formatDate(day);
                boolean isActiveDay = map.containsKey(dayKey);
                if(isActiveDay){
                    // completeCount is the number of days this week that have a workout in the
                    // map, shown as the done count.
                    ++completeCount;
                }
                GoalDayView goalDayView = new GoalDayView(context, sizeGoalItem, sizeGoalItem, day, isActiveDay);
                weekViewHolder.weekGoalLayout.addView(goalDayView);

            }

            //Padding end
            View endView = new View(context);
            LinearLayout.LayoutParams endPadding = new LinearLayout.LayoutParams(sizeGoalItem / 3, 1);
            endView.setLayoutParams(endPadding);
            weekViewHolder.weekGoalLayout.addView(endView);

            weekViewHolder.completeText.setText(String.valueOf(completeCount));

            // The weekly goal comes from the exercise_goal pref, with 4 used when none is stored.
            weekViewHolder.totalDaysText.setText(String.valueOf(Prefs.getIntPref(context, "exercise_goal", 4)));
            weekViewHolder.editClickListener = goalListener;
            weekViewHolder.goalClickListener = reportListener;
        } else if (holder instanceof AddGoalViewHolder) {
            AddGoalViewHolder addGoalViewHolder = (AddGoalViewHolder) holder;
            addGoalViewHolder.clickListener = addGoalListener;
        } else if (holder instanceof StatsViewHolder) {
            StatsViewHolder statsViewHolder = (StatsViewHolder) holder;
            // The calories figure is the CounterItem's value, the same value updateGoal sets when
            // this row is at position 0.
            statsViewHolder.caloriesText.setText(String.valueOf(((CounterItem) item).getValue()));
            long time = Prefs.getLongPref(context, "total_exercise_time", 0L);
            // Stored time is in milliseconds and is cut down to whole minutes: 150000 ms gives 2
            // and the plural label, 90000 ms gives 1 and the singular.
            time = time / 1000 / 60;
            // A negative stored total is shown as 0, which then takes the singular label since
            // only values above one are plural.
            if (time < 0) {
                time = 0;
            }
            statsViewHolder.timeText.setText(String.valueOf(time));
            if (time > 1) {
                statsViewHolder.timeTextLabel.setText(R.string.minutes);
            } else {
                statsViewHolder.timeTextLabel.setText(R.string.minute);
            }

            int cycle = Prefs.getIntPref(context, "total_workout", 0);
            statsViewHolder.workoutsText.setText(String.valueOf(cycle));
            // As with minutes, a workout count of one or zero takes the singular label.
            if (cycle > 1) {
                statsViewHolder.workoutTextLabel.setText(R.string.workouts);
            } else {
                statsViewHolder.workoutTextLabel.setText(R.string.workout);
            }

            statsViewHolder.clickListener = reportListener;

        } else if (holder instanceof ViewItemViewHolder) {
            ViewItemViewHolder viewItemViewHolder = (ViewItemViewHolder) holder;
            // The same container view can be bound again after a recycle; Android lets a view have
            // only one parent, so it is detached from the previous one before being added here.
            LinearLayout nativeAdLayout = ((ContainerItem) item).getContainer();
            if (nativeAdLayout.getParent() != null) {
                ((ViewGroup) nativeAdLayout.getParent()).removeAllViews();
            }
            viewItemViewHolder.itemLayout.removeAllViews();
            viewItemViewHolder.itemLayout.addView(nativeAdLayout);
        } else if (holder instanceof EmptyViewHolder) {
            // spacer rows have nothing to bind
        } else if (holder instanceof TitleViewHolder) {
            TitleViewHolder sectionHeaderViewHolder = (TitleViewHolder) holder;
            TextItem textItem = (TextItem) item;
            sectionHeaderViewHolder.titleText.setText(textItem.getText());
        } else if (holder instanceof WorkoutCardViewHolder) {
            WorkoutCardViewHolder workoutWithImageViewHolder = (WorkoutCardViewHolder) holder;
            ExerciseItem workout = (ExerciseItem) item;
            String name = workout.getName();
            workoutWithImageViewHolder.title.setText(name);
            // A name of 20 or more characters drops to 24sp when EffectScreenUtil.getScreenSize
            // reports below 480; every other case uses 26sp, set on each bind so a recycled title
            // does not keep the smaller size.
            if(EffectScreenUtil.getScreenSize(context) < 480 && name.length() >= 20) {
                workoutWithImageViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
            }else {
                workoutWithImageViewHolder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP,26);
            }
            // Notes are parsed as HTML, so tags in them style the subtitle instead of showing as
            // text.
            workoutWithImageViewHolder.subTitle.setText(Html.fromHtml(workout.getNotes()));
            workoutWithImageViewHolder.description.setText(workout.getImageUrl());
            int left;
            int top;
            // With a challenge running, the progress block replaces the description and start
            // button and the title takes the progress-bar spacing; otherwise the reverse. Both
            // branches set all three visibilities so recycled cards never keep the other state.
            if(showChallengeProgress) {
                left = context.getResources().getDimensionPixelSize(R.dimen.week_challenge_title_left_spacing_with_progress_bar);
                top = context.getResources().getDimensionPixelSize(R.dimen.week_challenge_title_top_spacing_with_progress_bar);

                workoutWithImageViewHolder.progressLayout.setVisibility(View.VISIBLE);
                workoutWithImageViewHolder.description.setVisibility(View.GONE);
                workoutWithImageViewHolder.startButton.setVisibility(View.GONE);

                bindProgress(workoutWithImageViewHolder.dayLeftText,workoutWithImageViewHolder.progressText, workoutWithImageViewHolder.progressBar);
            }else {
                left = context.getResources().getDimensionPixelSize(R.dimen.week_challenge_title_left_spacing_no_progress_bar);
                top = context.getResources().getDimensionPixelSize(R.dimen.week_challenge_title_top_spacing_no_progress_bar);

                workoutWithImageViewHolder.progressLayout.setVisibility(View.GONE);
                workoutWithImageViewHolder.description.setVisibility(View.VISIBLE);
                workoutWithImageViewHolder.startButton.setVisibility(View.VISIBLE);
            }
            // Only the left and top padding change; right and bottom keep the layout's own values.
            workoutWithImageViewHolder.titleLayout.setPadding(left, top,
                    workoutWithImageViewHolder.titleLayout.getPaddingRight(), workoutWithImageViewHolder.titleLayout.getPaddingBottom());
            // The reps value is passed to Glide as an Integer, which Glide loads as a drawable
            // resource id.
            Glide.with(context).load(Integer.valueOf(workout.getReps())).into(workoutWithImageViewHolder.image);

            workoutWithImageViewHolder.listener = challengeListener;
            // The new label shows while Prefs.canMarkWorkoutClicked is true for this workout id
            // and is hidden otherwise.
            if (Prefs.canMarkWorkoutClicked(context, workout.getId())) {
                workoutWithImageViewHolder.newLabel.setVisibility(View.VISIBLE);
            } else {
                workoutWithImageViewHolder.newLabel.setVisibility(View.GONE);
            }
        } else {
            // Every holder not matched above is taken as a LastWorkoutViewHolder, so its row must
            // be a CheckableItem.
            LastWorkoutViewHolder workoutWithImageAndControlsViewHolder = (LastWorkoutViewHolder) holder;
            CheckableItem workoutJson = (CheckableItem) item;
            // As with challenge cards, the count is handed to Glide as an Integer resource id for
            // the image.
            Glide.with(context).load(Integer.valueOf(workoutJson.getCount())).into(workoutWithImageAndControlsViewHolder.image);
            workoutWithImageAndControlsViewHolder.title.setText(workoutJson.getLabel());
            workoutWithImageAndControlsViewHolder.description.setText(workoutJson.getSubtitle());
            if (workoutJson.isChecked()) {
                workoutWithImageAndControlsViewHolder.equipmentText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the equipment text's space, so unchecked rows
                // keep the same layout as checked ones.
                workoutWithImageAndControlsViewHolder.equipmentText.setVisibility(View.INVISIBLE);
            }
            if (Prefs.canMarkWorkoutClicked(context, workoutJson.getId())) {
                workoutWithImageAndControlsViewHolder.newLabel.setVisibility(View.VISIBLE);
            } else {
                workoutWithImageAndControlsViewHolder.newLabel.setVisibility(View.GONE);
            }
            workoutWithImageAndControlsViewHolder.listener = workoutListener;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each known type number gets its own layout and holder; any other number, including the
        // one used for plain workout rows, falls to the rectangular workout layout.
        if (viewType == 9) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_goal, parent, false);
            return new WeekGoalViewHolder(itemView);
        } else if (viewType == 8) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_add_goal, parent, false);
            return new AddGoalViewHolder(itemView);
        } else if (viewType == 7) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_report, parent, false);
            return new StatsViewHolder(itemView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_native_ads, parent, false);
            return new ViewItemViewHolder(itemView);
        } else if (viewType == 3) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_space, parent, false);
            return new EmptyViewHolder(itemView);
        } else if (viewType == 6) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_section_header, parent, false);
            return new TitleViewHolder(itemView);
        } else if (viewType == 10) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_challenge_workout, parent, false);
            return new WorkoutCardViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.workout_tab_item_rect_workout, parent, false);
            return new LastWorkoutViewHolder(itemView);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Holders keep their listeners and child views here; onBindViewHolder resets them on reuse.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
