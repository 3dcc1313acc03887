/*
 * A LinearLayout that builds every row from a BaseAdapter at once, without recycling. setAdapter
 * populates immediately, so an empty view set afterwards is not toggled until the next setAdapter.
 * Each row gets an ItemClickListener that routes clicks through itemClickListener.
 */
package workout.homeworkouts.workouttrainer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

public class LinearLayoutForListView extends LinearLayout {
	private BaseAdapter adapter;
	private View emptyView;
	/**
	 * Package-private so ItemClickListener can read it when a click happens.
	 */
	OnItemClickListener itemClickListener;
	
	public LinearLayoutForListView(Context context) {
		super(context);
	}
	
	public LinearLayoutForListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private void populate() {
		if (adapter == null) {
			return;
		}
		int count = adapter.getCount();
		if (count == 0) {
			if (emptyView != null) {
				emptyView.setVisibility(View.VISIBLE);
			}
		} else {
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
		}
		// Clears old rows so calling setAdapter again replaces the rows rather than appending to
		// them.
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			// No convertView or parent is passed, so every row is inflated fresh.
			View v = adapter.getView(i, null, null);
			Object item = adapter.getItem(i);
			v.setOnClickListener(new ItemClickListener(this, item, i));
			addView(v, i);
		}
	}
	
	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {
	    return super.onInterceptTouchEvent(ev);
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(ev);
	}
	
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		populate();
	}

	public void setEmptyView(View v) {
		this.emptyView = v;
	} 
	
	public void setOnItemClickListener(OnItemClickListener l) {
		this.itemClickListener = l;
	}
	
	public interface OnItemClickListener {
		public void onItemClick(View v, Object item, int position);
	}
}
