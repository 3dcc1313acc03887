/*
 * Draws one day of a goal strip. Days without the goal reached show a gray ring and the date
 * number, with today's number bold and in the goal color. Reached days show a goal-complete bitmap
 * that was scaled once to the cell size. The five-argument constructor runs the four-argument one
 * first, which loads and scales the bitmap, and then sets bounds and goalReached.
 */
package workout.homeworkouts.workouttrainer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.database.DateUtils;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;

public class GoalDayView extends View {

	private boolean goalReached;
	/**
	 * Epoch millis; today is detected only when this equals DateUtils.truncateToDay(now), so it
	 * must be truncated the same way.
	 */
	private long date;

	private Rect bounds = null;
	private Context context;
	private int width;
	private int height;
	private float density;
	
	private Bitmap goalBitmap;
	private Paint paint;
	/**
	 * Half a dp, so the ring sits just inside the cell edge.
	 */
	private float strokeInset = 0;
	private int borderColor = 0;
	private int goalColor = 0;
	
	private int day;
	private int month;
	private int year;
	
	public GoalDayView(Context context, int w, int h, long date, boolean reached) {
		// Bounds are set only here, and onDraw draws the background with them.
		this(context, date, w, h);
		this.bounds = new Rect(0, 0, w, h);
		this.goalReached = reached;
	}
	
	public GoalDayView(Context context, long date, int w, int h) {
		super(context);
		this.width = w;
		this.height = h;
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(this.context.getResources().getDimension(R.dimen.calendar_date));
		paint.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(context));
		strokeInset = (float)(0.5 * getResources().getDisplayMetrics().density);

		Calendar now = Calendar.getInstance();
		day = now.get(Calendar.DAY_OF_MONTH);
		month = now.get(Calendar.MONTH);
		year = now.get(Calendar.YEAR);
		density = context.getResources().getDisplayMetrics().density;
		
		this.date = date;
		
		goalColor = getResources().getColor(R.color.goal_color);
		borderColor = 0xffBABCBF;
		
		goalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_goal_complete);
		// Scaled to exactly w by h, so drawing at 0,0 fills the cell.
		goalBitmap = scaleBitmap(goalBitmap, w, h);
	}
	
	  /**
	   * Scales with a matrix to the target size; for example 48x48 to 96x96 gives a preScale of
	   * 2.0 on both axes. Returns null for null input or any exception.
	   */
	  private Bitmap scaleBitmap(Bitmap sourceBitmap, int targetWidth, int targetHeight){
		  
		  if (sourceBitmap == null) {
			  return null;
		  }
		  
		  Bitmap resizedBitmap =  null;
	      try {
			  int width = sourceBitmap.getWidth();
			  int height = sourceBitmap.getHeight();
			 
			  Matrix matrix = new Matrix();
			  matrix.preScale((float)targetWidth / width, (float)targetHeight / height);
			  // recreate the new Bitmap
			  resizedBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, true);
			  // createBitmap can return the source itself when no scaling is needed; the source is
			  // recycled only when a new bitmap was made, so the result is never destroyed.
			  if (!resizedBitmap.equals(sourceBitmap)) {
				  if (!sourceBitmap.isRecycled()) {
					  sourceBitmap.recycle();
				  }
				  if(resizedBitmap.isRecycled()){
					  resizedBitmap =  null;
				  }
			  }
		  } catch (Exception e) {
			  e.printStackTrace();
			  resizedBitmap = null;
		  }
		  return resizedBitmap;
	  }
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(0xffffffff);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		canvas.drawRect(bounds, paint);
		
		// Evaluated on every draw, so the highlight follows the current day.
		boolean today = date == DateUtils.truncateToDay(System.currentTimeMillis());	
		
		if (!goalReached) {
			paint.setColor(borderColor);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1 * density);
			canvas.drawCircle(width/2, height/2, width/2 - strokeInset , paint);
					
			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(date);
			String text = String.valueOf(cal.get(Calendar.DATE));
			paint.setTextSize(this.context.getResources().getDimension(R.dimen.calendar_date));
			if (!today) {
				paint.setColor(borderColor);
			} else {
				paint.setTypeface(Typeface.DEFAULT_BOLD);
				paint.setColor(goalColor);
			}
			paint.setStyle(Paint.Style.FILL);
			float textwidth = paint.measureText(text);
						
			// The baseline drops by 0.65 times the width of "0" to roughly center the digits
			// vertically; a "0" measuring 20px puts the baseline 13px below center.
			canvas.drawText(text, width/2 - textwidth/2, height/2 + 1.3f * paint.measureText("0") / 2, paint);
			
		} else if(goalBitmap != null && !goalBitmap.isRecycled()) {
			// Nothing is drawn over the white background if the bitmap failed to load or scale.
			canvas.drawBitmap(goalBitmap, 0, 0, paint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.setMeasuredDimension(width, height);
	}
}
