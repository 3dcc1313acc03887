/*
 * Shows challenge progress in a RecyclerView as one card per week, followed by a footer card. Each
 * week card is filled at bind time by bindWeekHolder. It takes the week's share of the challenge
 * days, splits it into rows, and builds day cells, connecting lines, vertical links between rows
 * and an end-of-week cup. Every colour and icon choice compares a day's absolute index with
 * finishedCount. finishedCount is read once in the constructor, so changed progress needs a new
 * adapter. Taps on day cells reach the OnDayClickListener through onClick, carrying the absolute
 * day index.
 */
package workout.homeworkouts.workouttrainer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.adapter2.InvisibleCardViewHolder;
import workout.homeworkouts.workouttrainer.adapter2.WeekProgressViewHolder;
import workout.homeworkouts.workouttrainer.database.TwentyOneDayChallenge;

public class ChallengeProgressAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final Context context;
    /**
     * Number of week cards. It must be above zero, since bindWeekHolder divides totalDays by it.
     */
    private final int weekCount;
    /**
     * Number of rows in each week card. It must be above zero, as the row split divides by it.
     */
    private final int rowCount;
    /**
     * Absolute index of the current challenge day. Lower days count as finished, and the equal day
     * is drawn as the current one.
     */
    private final int finishedCount;
    private final int totalDays;
    /**
     * May be null; onClick then ignores taps.
     */
    private final OnDayClickListener listener;

    public ChallengeProgressAdapter(Context context, int totalWeeks, int totalRows, OnDayClickListener listener) {
        this.context = context;
        this.weekCount = totalWeeks;
        this.rowCount = totalRows;
        this.finishedCount = TwentyOneDayChallenge.getCurrentDayIndex(context);
        this.totalDays = TwentyOneDayChallenge.getChallengeLength();
        this.listener = listener;
    }

    /**
     * Callers pass the week's last absolute day here, so the cup turns finished only once
     * finishedCount passes that day. For example, a last day of 6 needs finishedCount 7.
     */
    private void addCupIcon(LinearLayout progressRow, int dayIndex) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.cup_width),
                context.getResources().getDimensionPixelSize(R.dimen.cup_height));
        params.gravity = Gravity.CENTER;
        imageView.setLayoutParams(params);
        if (finishedCount > dayIndex) {
            imageView.setImageResource(R.drawable.ic_cup_finished);
        } else {
            imageView.setImageResource(R.drawable.ic_cup_unfinished);
        }
        progressRow.addView(imageView);
    }

    /**
     * dayIndex is the position within the week and gives the shown number, dayIndex + 1. day is
     * the absolute index used for state and kept as the tag for onClick. Earlier days show a check
     * image, the current day a green ring, and later days a gray ring.
     */
    private void addDayCell(LinearLayout progressRow, int dayIndex, int day) {
        int backgroundSize = context.getResources().getDimensionPixelSize(R.dimen.day_background_size);
        if (day < finishedCount) {
            ImageView imageView = new ImageView(context);
            // onClick reacts only to views carrying this id or day_unfinished_text.
            imageView.setId(R.id.day_finished_image);
            imageView.setLayoutParams(new LinearLayout.LayoutParams(backgroundSize, backgroundSize));
            imageView.setImageResource(R.drawable.ic_day_finished_green);
            imageView.setTag(day);
            imageView.setOnClickListener(this);
            progressRow.addView(imageView);
        } else {
            TextView dayItem = new TextView(context);
            dayItem.setId(R.id.day_unfinished_text);
            dayItem.setLayoutParams(new LinearLayout.LayoutParams(backgroundSize, backgroundSize));
            dayItem.setText(String.valueOf(dayIndex + 1));
            dayItem.setTag(day);
            dayItem.setTypeface(Typeface.SANS_SERIF);
            dayItem.setGravity(Gravity.CENTER);
            dayItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            if (day == finishedCount) {
                dayItem.setTextColor(context.getResources().getColor(R.color.green_30A46C));
                dayItem.setBackgroundResource(R.drawable.oval_green_stroke);
            } else {
                dayItem.setTextColor(context.getResources().getColor(R.color.gray_C5C6CC));
                dayItem.setBackgroundResource(R.drawable.oval_gray_stroke);
            }
            dayItem.setOnClickListener(this);
            progressRow.addView(dayItem);
        }
    }

    private void bindWeekHolder(WeekProgressViewHolder weekProgressViewHolder, int weekIndex) {
        LinearLayout parent = weekProgressViewHolder.daysLayout;
        // Holders are recycled, so rows from an earlier bind must be cleared or they would pile up
        // under the new ones.
        parent.removeAllViews();
        int numDaysPerWeek = totalDays / weekCount;
        int startIndex = weekIndex * numDaysPerWeek;
        // the last week takes the remaining days
        if (weekIndex == weekCount - 1) {
            if (totalDays % weekCount != 0) {
                numDaysPerWeek += (totalDays % weekCount);
                startIndex = totalDays - numDaysPerWeek;
            }
        }
        int endIndex = startIndex + numDaysPerWeek - 1;
        // The flash icon and the line below it turn green once the current day has reached this
        // week's first day, and they stay green for completed weeks.
        if (finishedCount >= startIndex) {
            weekProgressViewHolder.weekIcon.setImageResource(R.drawable.ic_flash_green);
            weekProgressViewHolder.weekProgressLine.setBackgroundColor(context.getResources().getColor(R.color.green_30A46C));
        } else {
            weekProgressViewHolder.weekIcon.setImageResource(R.drawable.ic_flash_gray);
            weekProgressViewHolder.weekProgressLine.setBackgroundColor(context.getResources().getColor(R.color.gray_C5C6CC));
        }
        weekProgressViewHolder.currentWeekText.setText(context.getResources().getString(R.string.week,
                weekIndex + 1));
        // Only the week that contains finishedCount gets a green title and an n/total label. For
        // example, finishedCount 9 in a 7-day week starting at 7 shows 3/7. Only the 3 is bold
        // green, because the spans are set before the rest is appended.
        if (startIndex <= finishedCount && finishedCount <= endIndex) {
            weekProgressViewHolder.currentWeekText.setTextColor(context.getResources().getColor(R.color.green_30A46C));
            weekProgressViewHolder.weekProgressText.setVisibility(View.VISIBLE);

            SpannableStringBuilder progressSpannable = new SpannableStringBuilder(String.valueOf(finishedCount - startIndex + 1));
            progressSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green_30A46C)),
                    0, progressSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            progressSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, progressSpannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            progressSpannable.append("/");
            progressSpannable.append(String.valueOf(numDaysPerWeek));
            weekProgressViewHolder.weekProgressText.setText(progressSpannable);
        } else {
            weekProgressViewHolder.currentWeekText.setTextColor(context.getResources().getColor(R.color.gray_C5C6CC));
            weekProgressViewHolder.weekProgressText.setVisibility(View.GONE);
        }

        // The last week has no following card, so its line is hidden but still takes its space.
        if (weekIndex == weekCount - 1) {
            weekProgressViewHolder.weekProgressLine.setVisibility(View.INVISIBLE);
        } else {
            weekProgressViewHolder.weekProgressLine.setVisibility(View.VISIBLE);
        }

        // rows alternate direction so the days form one continuous path ending in a cup
        int passedLength = 0;
        for (int i = 0; i < rowCount; i++) {
            // Days are split evenly across rows, with any remainder on the first row. For example,
            // 7 days over 2 rows gives rows of 4 and 3. passedLength holds the in-week index where
            // each row starts.
            int currentRowDaysLength = numDaysPerWeek / rowCount;
            if (i == 0) {
                if (numDaysPerWeek % rowCount != 0) {
                    currentRowDaysLength += (numDaysPerWeek % rowCount);
                }
            }
            LinearLayout progressRow = new LinearLayout(context);
            progressRow.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            progressRow.setLayoutParams(params);
            // Even rows run left to right. If the last row is even, a line and the cup follow its
            // final day.
            if (i % 2 == 0) {
                for (int j = 0; j < currentRowDaysLength; j++) {
                    int dayIndex = passedLength + j;
                    int day = startIndex + dayIndex;
                    addDayCell(progressRow, dayIndex, day);
                    if (j < currentRowDaysLength - 1) {
                        addProgressLine(progressRow, day);
                    }
                    if (i == rowCount - 1) {
                        if (j == currentRowDaysLength - 1) {
                            addProgressLine(progressRow, day);
                            addCupIcon(progressRow, day);
                        }
                    }
                }
            } else {
                // Odd rows add their highest day first, so the path reads right to left and
                // continues below where the row above ended. In an odd last row, the cup is added
                // first, on the far left, before the week's final day.
                for (int j = currentRowDaysLength - 1; j >= 0; j--) {
                    int dayIndex = passedLength + j;
                    int day = startIndex + dayIndex;
                    if (i == rowCount - 1) {
                        if (j == currentRowDaysLength - 1) {
                            addCupIcon(progressRow, day);
                            addProgressLine(progressRow, day);
                        }
                    }
                    addDayCell(progressRow, dayIndex, day);
                    // This line sits between this day and day - 1, so it takes day - 1's colour.
                    // That matches even rows, where each line takes the colour of the lower day
                    // before it.
                    if (j > 0) {
                        addProgressLine(progressRow, day - 1);
                    }
                }
            }
            passedLength += currentRowDaysLength;
            parent.addView(progressRow);
            // The vertical link sits on the side where the row just built ends: right after an
            // even row, left after an odd one.
            if (i < rowCount - 1) {
                View verticalLine = new View(context);
                params = new LinearLayout.LayoutParams(
                        context.getResources().getDimensionPixelSize(R.dimen.vertical_line_width),
                        context.getResources().getDimensionPixelSize(R.dimen.vertical_line_height));
                int marginLeftOrRight = context.getResources().getDimensionPixelSize(R.dimen.vertical_line_horizontal_space);
                if (i % 2 == 0) {
                    params.gravity = Gravity.RIGHT;
                    params.rightMargin = marginLeftOrRight;
                } else {
                    params.gravity = Gravity.LEFT;
                    params.leftMargin = marginLeftOrRight;
                }
                // startIndex + passedLength is the first day of the next row. For example, with
                // start 0 and a first row of 4, the link turns green once finishedCount reaches 4.
                int lastDay = startIndex + passedLength;
                if (finishedCount >= lastDay) {
                    verticalLine.setBackgroundResource(R.color.green_30A46C);
                } else {
                    verticalLine.setBackgroundResource(R.color.gray_C5C6CC);
                }
                verticalLine.setLayoutParams(params);
                parent.addView(verticalLine);
            }
        }
    }

    /**
     * The zero width and weight 1 let all connectors in a row share its leftover width equally. A
     * connector is green when the given day is already finished.
     */
    private void addProgressLine(LinearLayout progressRow, int day) {
        View progressLine = new View(context);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(0,
                context.getResources().getDimensionPixelSize(R.dimen.progress_line_height));
        progressParams.weight = 1;
        progressParams.gravity = Gravity.CENTER_VERTICAL;
        progressLine.setLayoutParams(progressParams);
        if (day < finishedCount) {
            progressLine.setBackgroundResource(R.color.green_30A46C);
        } else {
            progressLine.setBackgroundResource(R.color.gray_C5C6CC);
        }
        progressRow.addView(progressLine);
    }

    /**
     * One card per week plus a trailing footer.
     */
    @Override
    public int getItemCount() {
        return weekCount + 1;
    }

    /**
     * Type 0 is a week card; type 1 is the footer at position weekCount.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < weekCount) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Only week cards are bound, and the position doubles as the week index. The footer keeps its
     * inflated content.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            WeekProgressViewHolder weekProgressViewHolder = (WeekProgressViewHolder) holder;
            bindWeekHolder(weekProgressViewHolder, position);
        }
    }

    /**
     * Both cell kinds store an Integer tag, so the unboxing cast holds for these ids.
     */
    @Override
    public void onClick(View view) {
        if ((view.getId() == R.id.day_finished_image
                || view.getId() == R.id.day_unfinished_text) && listener != null) {
            int day = (Integer) view.getTag();
            listener.onDayClicked(day);
        }
    }

    public interface OnDayClickListener {
        void onDayClicked(int day);
    }

    /**
     * The type numbers must match getItemViewType. Views are inflated unattached so RecyclerView
     * can attach them itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.week_challenge_item, parent, false);
            return new WeekProgressViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.instruction_footer_view, parent, false);
            return new InvisibleCardViewHolder(v);
        }
    }
}
