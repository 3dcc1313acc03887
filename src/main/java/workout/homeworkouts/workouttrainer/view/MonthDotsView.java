/*
 * Draws one dot per day id of an ExerciseRecord in a 14-column grid whose width is five sevenths
 * of the screen width. Day records are indexed by id in a map. Each dot's style depends on whether
 * its day has a record and whether that record lists exercises.
 */
package workout.homeworkouts.workouttrainer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.model.DayRecord;
import workout.homeworkouts.workouttrainer.model.ExerciseRecord;

public class MonthDotsView extends View {
    private Paint paint;
    private float gridWidth;
    private float dotSize;
    private float gap = 4;
    private ExerciseRecord data;
    private Map<Integer, DayRecord> records;
    private final int columns = 14;
    private int accentColor;

    public MonthDotsView(Context context, ExerciseRecord data) {
        super(context);
        paint = new Paint();
        // The lookup is filled here and rebuilt by setData.
        records = new HashMap<>();
        this.data = data;
        gap = context.getResources().getDisplayMetrics().density * 4;
        gridWidth = (float) context.getResources().getDisplayMetrics().widthPixels / 7 * 5;
        // dotSize is a radius: 28 radii plus 17 gaps fill the width, leaving two gaps at each side
        // and one gap between dots. With a 1080 px screen and density 3, gridWidth is about 771.4,
        // gap is 12 and dotSize is about 20.3.
        dotSize = (gridWidth - (columns + 3) * gap) / (columns * 2);
        paint.setAntiAlias(true);
        for (DayRecord record : data.dayRecords) {
            // A later record with the same id replaces an earlier one.
            records.put(record.id, record);
        }

        accentColor = context.getResources().getColor(R.color.cc_green);
    }

    public void setData(ExerciseRecord data) {
        this.data = data;
        records.clear();
        for (DayRecord record : data.dayRecords) {
            records.put(record.id, record);
        }
        // Only a redraw is requested, so the height measured for the old day count stays until the
        // next measure pass.
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height covers one row of dots plus one more row and one gap for each further row: 30
        // days give 29 / 14 = 2 extra rows, 3 in all.
        super.setMeasuredDimension(Math.round(gridWidth), Math.round(dotSize * 2 + (dotSize * 2 + gap) * ((data.dayIds.size() - 1) / columns)) + 1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < data.dayIds.size(); i++) {
            final int column = i % columns;
            final int row = i / columns;
            final float cx = dotSize * (column * 2 + 1) + (column + 2) * gap;
            final float cy = dotSize + row * (gap + dotSize + dotSize);
            paint.setColor(accentColor);
            if (records.containsKey(data.dayIds.get(i))) {
                // A day with no record gets an outline, a record with no exercises gets a filled
                // dot, and a record with exercises gets an outline with two vertical bars a third
                // of the radius either side of centre.
                if (records.get(data.dayIds.get(i)).exercises.size() <= 0) {

                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(cx, cy, dotSize - 0.5f, paint);

                } else {
                    paint.setStyle(Paint.Style.STROKE);
                    canvas.drawCircle(cx, cy, dotSize - 0.5f, paint);
                    canvas.drawLine(cx - dotSize * (1f / 3), cy - dotSize * (3f / 5), cx - dotSize * (1f / 3), cy + dotSize * (3f / 5), paint);
                    canvas.drawLine(cx + dotSize * (1f / 3), cy - dotSize * (3f / 5), cx + dotSize * (1f / 3), cy + dotSize * (3f / 5), paint);
                }
            } else {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawCircle(cx, cy, dotSize - 0.5f, paint);
            }

        }
    }
}
