/*
 * Draws one calendar day cell: a white square, a grey disc when the cell is today, a coloured ring
 * when the day is completed, a green dot when a goal is set, and the day number tinted by whether
 * it belongs to the month on view. The cell's size comes from the four-argument constructor and
 * its day from setData, and onDraw uses both.
 */
package workout.homeworkouts.workouttrainer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.model.DayInfo;
import workout.homeworkouts.workouttrainer.utils.FontCache;

public class DayCellView extends View {
    private float density;
    private Context context;
    private Paint paint;
    private int width, height, dayOfMonth, month, year,viewMonth;
    private DayInfo data;
    private float margin = 2;
    private Rect bounds = null;
    /**
     * Today's date is read once here, so a cell kept past midnight still highlights the day on
     * which it was built.
     */
    public DayCellView(Context context, int viewMonth) {
        super(context);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(this.context.getResources().getDimension(R.dimen.calendar_date));
        paint.setTypeface(FontCache.getInstance().getSansSerifTypeface(context));
        margin = context.getResources().getDimension(R.dimen.calendar_magin);
        Calendar calendar = Calendar.getInstance();
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, and onDraw compares it and viewMonth directly with
        // data.month, so DayInfo must use the same zero-based months.
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        density = context.getResources().getDisplayMetrics().density;
        this.viewMonth = viewMonth;
    }

    public DayCellView(Context context, int width, int height, int viewMonth) {
        this(context, viewMonth);
        this.width = width;
        this.height = height;
        bounds = new Rect(0, 0, width, height);
    }

    public void setData(final DayInfo data) {
        this.data = data;
    }

    public DayInfo getData() {
        return data;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the constructor's width and height and ignores the parent's measure specs.
        super.setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        canvas.drawRect(bounds, paint);
        if (data.dayOfMonth == dayOfMonth && data.month == month && data.year == year) {
            paint.setColor(context.getResources().getColor(R.color.gray_e5));
            paint.setStyle(Paint.Style.FILL);
            // The today disc and the completed ring share one radius, so a completed today shows
            // both, with the ring drawn over the disc.
            canvas.drawCircle(width / 2, height / 2, width / 2 - margin, paint);
        }
        if (data.completed ) {
            paint.setColor(context.getResources().getColor(R.color.colorPrimary));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1 * density);
            canvas.drawCircle(width / 2, height / 2, width / 2 - margin, paint);
        }

        // data points
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);

        if (data.goal != null){
            float dotRadius = 2 * density;
            // For a 100 px wide cell with margin 4 and density 2, dotRadius is 4 and x1 = 50 - 2 -
            // 4 - 4 - 8 = 32, left of centre; y lies two margins plus one radius below the centre.
            float x1 = width / 2 - margin / 2 - dotRadius - margin - 2 * dotRadius;
            float x2 = width / 2 + margin / 2 + dotRadius + margin + 2 * dotRadius;
            float y = height / 2 + margin * 2 + dotRadius;
            paint.setColor(context.getResources().getColor(R.color.cc_green));
            canvas.drawCircle(x1, y, dotRadius, paint);
        }

        // Days from neighbouring months that appear in the grid are drawn grey.
        if (viewMonth == data.month) {
            paint.setColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            paint.setColor(context.getResources().getColor(R.color.gray_be));
        }

        String text = String.valueOf(data.dayOfMonth);
        paint.setTextSize(context.getResources().getDimension(R.dimen.calendar_date));
        // The baseline sits at the vertical centre, so the digits lie above the middle and the
        // goal dot below it.
        canvas.drawText(text, width / 2 - paint.measureText(text) / 2, height / 2, paint);

    }
}
