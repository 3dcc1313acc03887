/*
 * Draws one calendar day cell: a white background, a gray filled circle when the cell is today, a
 * primary-color ring when selected, a small green dot when the day has history, and the day number
 * centered. Only the four-argument constructor sets width, height and bounds, which both drawing
 * and measuring use. setData must be called before the first draw, because onDraw reads the
 * DayInfo fields directly.
 */
package workout.homeworkouts.workouttrainer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.util.Calendar;

import workout.homeworkouts.workouttrainer.R;
import workout.homeworkouts.workouttrainer.model.DayInfo;
import workout.homeworkouts.workouttrainer.utils.TypefaceManager;

public class CalendarDayView extends View {

	private DayInfo data;
	private Rect bounds;
	private Context context;
	private int width;
	private int height;
	private float density;
	
	private Paint paint;
	private float margin = 2;
	
	/**
	 * Today's day, month and year, read once at construction; month is Calendar's zero-based
	 * value, compared with data.month.
	 */
	private int day;
	private int month;
	private int year;
	/**
	 * Compared with data.month so that days inside the displayed month get the primary color and
	 * spill-over days get gray.
	 */
	private int index;
	
	public CalendarDayView(Context context, int w, int h, int index) {
		this(context, index);
		this.width = w;
		this.height = h;
		bounds = new Rect(0, 0, w, h);
	}
	
	public CalendarDayView(Context context, int index) {
		super(context);
		bounds = null;
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(this.context.getResources().getDimension(R.dimen.calendar_date));
		paint.setTypeface(TypefaceManager.getInstance().getDefaultTypeface(context));
		// Insets the today and selected circles from the cell edge and spaces the history dot.
		margin = context.getResources().getDimension(R.dimen.calendar_magin);

		Calendar now = Calendar.getInstance();
		day = now.get(Calendar.DAY_OF_MONTH);
		month = now.get(Calendar.MONTH);
		year = now.get(Calendar.YEAR);
		density = context.getResources().getDisplayMetrics().density;
		
		this.index = index;
	}
	
	public DayInfo getData() {
		return data;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(0xffffffff);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		canvas.drawRect(bounds, paint);
		// A cell built before midnight keeps the old date here, because today is captured only in
		// the constructor.
		if(data.dayOfMonth == day && data.month == month && data.year == year) {
			paint.setColor(context.getResources().getColor(R.color.gray_e5));
			paint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(width/2, height/2, width/2 - margin, paint);
		}
		
		if(data.selected) {
			paint.setColor(context.getResources().getColor(R.color.colorPrimary));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(1 * density);
			canvas.drawCircle(width/2, height/2, width/2 - margin, paint);
		}
		
		paint.setStrokeWidth(0);
		paint.setStyle(Paint.Style.FILL);
		
		if(data.history != null ) {
			
			float radius = 2 * density;
			// Moves the dot left of center. Example: width 100, margin 4, density 2 gives radius 4
			// and cx = 50 - 2 - 4 - 4 - 8 = 32; cy = height/2 + 8 + 4.
			float cx = width / 2;// middle
			cx -= margin / 2;
			cx -= radius;
			cx -= margin;
			cx -= radius * 2;
			
			float cy = height/2 + margin * 2 + radius;
			paint.setColor(context.getResources().getColor(R.color.cc_green));
			
			canvas.drawCircle(cx, cy, radius, paint);		
		}
		
		if (index == data.month) {
			paint.setColor(context.getResources().getColor(R.color.colorPrimary));
		} else {
			paint.setColor(context.getResources().getColor(R.color.gray_be));
		}
		String text = String.valueOf(data.dayOfMonth);
		paint.setTextSize(context.getResources().getDimension(R.dimen.calendar_date));
		float textwidth = paint.measureText(text);
		// The baseline sits on the vertical center, so the digits are drawn above the middle and
		// the history dot below it.
		canvas.drawText(text, width/2 - textwidth/2, height/2, paint);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Reports the fixed constructor size and ignores the parent's measure specs.
		super.setMeasuredDimension(width, height);
	}

	public void setData(DayInfo day) {
		this.data = day;
	}
}
