/*
 * Draws a circular countdown: a pale filled disc, an arc and a moving dot whose angle grows with
 * elapsed time, a small fixed marker, and the count number with a trailing quote mark.
 * setElapsedSeconds sets the start time and setSpeed sets degrees per millisecond. drawRing
 * recomputes the angle only after drawing, so each frame shows the angle computed in the previous
 * frame. The count is pulled from CountProvider on each draw and is not allowed to rise above the
 * value last shown. Only the two-argument constructor sets up the paint and bounds.
 */
package workout.homeworkouts.workouttrainer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;

public class RingCounterView extends View {

	protected CountProvider countProvider;
	protected int size;
	protected Paint paint = null;
	protected int color;
	protected float density;
	protected RectF bounds;
	protected String countText = "";
	/**
	 * Starts at MAX_VALUE so the first count passes the clamp unchanged.
	 */
	protected int lastCount = Integer.MAX_VALUE;
	protected int count = 0;
	protected float angle;
	
	private float inset;
	private float dotRadius;
	private float speed;
	private long startTime;
	private Context context;
	
	public RingCounterView(Context context) {
		super(context);
	}
	
	public RingCounterView(Context context, int size) {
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
		// Inset by 1.2 dot radii; with density 2 and size 200, dotRadius is 8 and the bounds run
		// from 9.6 to 190.4.
		bounds = new RectF(dotRadius*1.2f, dotRadius*1.2f, size-dotRadius*1.2f, size-dotRadius*1.2f);
	}
	
	protected void updateAngle() {
		long curTime = System.currentTimeMillis();
		long deltaTime = curTime - startTime;
		// The angle grows more negative over time; with setSpeed(30), speed is 0.012 degrees per
		// ms, so after 15 s the angle is -180.
		angle = - deltaTime * speed;
	}

	public void setElapsedSeconds(int elapsedSeconds) {
		startTime = System.currentTimeMillis() - (elapsedSeconds * 1000L);
	}
	
	protected void drawRing(Canvas canvas) {
		paint.setStrokeWidth(2 * density);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.parseColor("#D2E9DE"));
		canvas.drawArc(bounds, 0, 360, false, paint);
		
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);		
		
		// Android measures arcs clockwise from 3 o'clock, so 266 is near the top; the negative
		// sweep runs counterclockwise behind the dot, and the +1 keeps one degree visible at angle
		// 0.
		canvas.drawArc(bounds, 266, angle+1, false, paint);
		paint.setStyle(Paint.Style.FILL);
		// fixed marker at about 356 degrees (in radians)
		canvas.drawCircle((float)(size / 2 + (size / 2 - inset) * Math.sin(6.213372137099814)), 
				(float)(size / 2 - (size / 2 - inset) * Math.cos(6.213372137099814)), 
				1 * density,
				paint);
		
		paint.setStrokeWidth(0);
		// Angle 0 is at the top because x uses sin and y subtracts cos; for example, angle -90
		// puts the dot at the left, at (size/2 - r, size/2).
		canvas.drawCircle((float)(size / 2 + (size / 2 - inset) * Math.sin(angle * Math.PI / 180.0)), 
				(float)(size / 2 - (size / 2 - inset) * Math.cos(angle * Math.PI / 180.0)), 
				dotRadius, 
				paint);
				
		if (countProvider != null) {
			count = countProvider.getCount();
			// Keeps the displayed count from increasing between frames.
			if (count > lastCount) {
				count = lastCount;
			}
			countText = String.valueOf(count); 
		}
		
		paint.setTypeface(TypefaceManager.getInstance().getCountdownTypeface(context));
		float textSize = 50 * density;
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);
		
		float width = paint.measureText(countText);
		Paint.FontMetrics fm = paint.getFontMetrics();		
		paint.setStyle(Paint.Style.FILL);
		
		// Subtracting half of top plus bottom centers the glyphs vertically on size/2.
		canvas.drawText(countText, size/2.0f, size/2.0f - (fm.bottom + fm.top) / 2, paint);
		
		paint.setTextSize(paint.getTextSize() * 0.7f);
		paint.setStyle(Paint.Style.FILL);
		// Placed at the right edge of the count, measured at full text size before the size is
		// shrunk.
		canvas.drawText("\"", size/2.0f + width/2, size/2.0f, paint);
		
		updateAngle();
		lastCount = count;
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawRing(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(size, size);
	}
	
	public void setCountChangeListener(CountProvider countProvider) {
		this.countProvider = countProvider;
	}

	public void setSpeed(int time) {
		// time is in seconds; 360 degrees spread over time*1000 ms makes one full turn per time.
		speed = 360.0f / (time * 1000);
	}
	
	public interface CountProvider {
		int getCount();
	}
}
