/*
 * Draws a square countdown dial: a pale filled disc, a green arc that grows counter-clockwise from
 * the top as time passes, a dot riding the arc's end, and the current number with a seconds mark
 * in the middle. The two-argument constructor sets the size, paint and arc bounds that onDraw
 * uses. setSpeed and setElapsedSeconds set the rate and start time from which the arc is derived,
 * and a CountSource supplies the number on each draw.
 */
package workout.homeworkouts.workouttrainer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.FontCache;

public class CountdownRingView extends View {
    /**
     * limit starts at Integer.MAX_VALUE and after each draw takes the shown count, so the number
     * never rises between frames: a source returning 10 and then 12 shows 10 both times.
     */
    private int size, color, count = 0, limit = Integer.MAX_VALUE;
    private float inset, density, dotRadius, sweepAngle, degreesPerMs;

    private Paint paint = null;
    private RectF arcBounds;
    private String text = "";
    private Context context;
    private CountSource listener;

    private long startTime;

    public CountdownRingView(Context context) {
        super(context);
    }

    public CountdownRingView(Context context, int size) {
        this(context);
        this.context = context;
        this.size = size;
        density = context.getResources().getDisplayMetrics().density;
        inset = 5 * density;
        dotRadius = 4 * density;
        color = context.getResources().getColor(R.color.cc_green);
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        arcBounds = new RectF(dotRadius * 1.2f, dotRadius * 1.2f, size - dotRadius * 1.2f, size - dotRadius * 1.2f);
    }

    public void setCountChangeListener(CountSource listener) {
        this.listener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStrokeWidth(2 * density);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#D2E9DE"));
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Android measures angles clockwise from three o'clock, so 266 starts the arc just left of
        // the top. sweepAngle is zero or negative, and adding 1 keeps a one-degree sliver visible
        // before any time has passed.
        canvas.drawArc(arcBounds, 270 - 4, 1 + sweepAngle, false, paint);
        // small dot fixed at the arc's start (356 degrees, in radians)

        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(
                (float) (size / 2 + (size / 2 - inset)
                        * Math.sin(6.213372137099814)),
                (float) (size / 2 - (size / 2 - inset)
                        * Math.cos(6.213372137099814)),
                1 * density, paint);
        paint.setStrokeWidth(0);
        // Here 0 degrees points straight up: sin gives x and minus cos gives y. A sweepAngle of
        // -90 therefore puts the dot at the left, level with the centre, following the arc's
        // counter-clockwise end.
        canvas.drawCircle(
                (float) (size / 2 + (size / 2 - inset)
                        * Math.sin(sweepAngle * Math.PI / 180)),
                (float) (size / 2 - (size / 2 - inset)
                        * Math.cos(sweepAngle * Math.PI / 180)),
                dotRadius, paint);

        if (listener != null) {
            count = listener.getCount();
            if (count > limit) count = limit;
            text = String.valueOf(count);
        }
        paint.setTypeface(FontCache.getInstance().getCountdownTypeface(context));

        paint.setTextSize(50 * density);
        paint.setTextAlign(Paint.Align.CENTER);

        float txtWidth = paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text,  size / 2f, size / 2f - (fm.top + fm.bottom) / 2f, paint);

        // seconds mark
        paint.setTextSize(paint.getTextSize() * 0.7f);
        // txtWidth was measured at the full text size, so the mark starts at the number's right
        // edge. Its baseline at the centre lifts it above the digits' baseline.
        canvas.drawText("\"", txtWidth / 2f + size / 2f, size / 2f, paint);
        // The angle is advanced after drawing, so each frame shows the angle computed at the end
        // of the previous draw.
        updateAngle();
        limit = count;
    }

    private void updateAngle() {
        sweepAngle = -(System.currentTimeMillis() - startTime) * degreesPerMs;
    }

    public void setElapsedSeconds(int elapsedSec) {
        // Back-dates the start so that the arc already covers the elapsed part; 5 seconds elapsed
        // sets startTime 5000 ms before now.
        startTime = System.currentTimeMillis() - elapsedSec * 1000L;
    }

    public void setSpeed(int seconds) {
        // One full turn takes the given seconds: setSpeed(30) gives 0.012 degrees per ms, so after
        // 15 s sweepAngle is -180.
        degreesPerMs = 360f / (seconds * 1000);
    }

    public interface CountSource {
        int getCount();
    }
}
