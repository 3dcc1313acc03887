// Stand-in for the chart library's combined chart (MPAndroidChart fork, com.github.mikephil.charting.charts.CombinedChart): draws the line data in a scrollable window of x indexes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartScrollListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class CombinedChart extends View {
    public enum DrawOrder {BAR, BUBBLE, CANDLE, LINE, SCATTER}

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile CombinedData data;
    private OnChartScrollListener scrollListener;
    private String noDataText = "";
    private String description = "";
    private int gridBackgroundColor = Color.WHITE;
    private boolean drawGridBackground;
    private float textSize = 10f;
    private Typeface typeface;
    private float visibleXRange = 30f;
    private float lowestVisibleX;
    private int scrollToValue;
    private float lastTouchX;

    public CombinedChart(Context context) {
        super(context);
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    /**
     * The dependency is ignored and both axes share one transformer in this stub, whereas
     * MPAndroidChart keeps a separate transformer for the left and the right axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency dependency) {
        return transformer;
    }

    public void setNoDataText(String text) {
        this.noDataText = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        this.gridBackgroundColor = color;
    }

    public void setHighlightIndicatorEnabled(boolean enabled) {
    }

    /**
     * This is empty in this stub, as is setScaleEnabled, so neither switch changes touch handling;
     * in MPAndroidChart they turn double-tap zoom and pinch scaling on or off.
     */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setClearHighlightWhenDrag(boolean enabled) {
    }

    public void setDrawScrollXHighlightLine(boolean enabled) {
    }

    /**
     * Ignored here; MPAndroidChart draws the data types of a combined chart in the given order.
     */
    public void setDrawOrder(DrawOrder[] order) {
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setOnChartScrollListener(OnChartScrollListener listener) {
        this.scrollListener = listener;
    }

    public OnChartScrollListener getOnChartScrollListener() {
        return scrollListener;
    }

    public void setScrollToValue(int value) {
        this.scrollToValue = value;
    }

    public int getScrollToValue() {
        return scrollToValue;
    }

    public void setData(CombinedData data) {
        this.data = data;
    }

    public void setVisibleXRange(float range) {
        this.visibleXRange = range;
    }

    public float getVisibleXRange() {
        return visibleXRange;
    }

    public float getLowestVisibleX() {
        return lowestVisibleX;
    }

    public float getPixelsPerIndex() {
        int width = getWidth() > 0 ? getWidth() : 1;
        return width / visibleXRange;
    }

    /**
     * Only schedules a redraw in this stub; MPAndroidChart also recalculates axis ranges and
     * offsets from the data.
     */
    public void notifyDataSetChanged() {
        postInvalidate();
    }

    public void moveViewToX(float xIndex) {
        lowestVisibleX = Math.max(0f, xIndex);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float moved = (lastTouchX - event.getX()) / getPixelsPerIndex();
            lastTouchX = event.getX();
            float next = lowestVisibleX + moved;
            int count = data == null ? 0 : data.getXValCount();
            if (next < 0 && scrollListener != null) {
                scrollListener.onScrolledPastStart();
            } else if (next + visibleXRange > count && count > 0 && scrollListener != null) {
                scrollListener.onScrolledPastEnd();
            } else {
                moveViewToX(next);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Draws only the grid background, the left axis's limit lines and the line data sets;
     * MPAndroidChart also draws axes, labels, legend and description, and this stub paints none of
     * them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawGridBackground) {
            canvas.drawColor(gridBackgroundColor);
        }
        paint.setTextSize(textSize);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        CombinedData current = data;
        if (current == null || current.getLineData() == null) {
            paint.setColor(Color.GRAY);
            canvas.drawText(noDataText, 10f, getHeight() / 2f, paint);
            return;
        }
        float range = axisLeft.getAxisMax() - axisLeft.getAxisMin();
        if (range <= 0) {
            range = 1f;
        }
        for (LimitLine line : axisLeft.getLimitLines()) {
            float y = getHeight() - (line.getLimit() - axisLeft.getAxisMin()) / range * getHeight();
            paint.setColor(line.getLineColor());
            paint.setStrokeWidth(line.getLineWidth());
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (LineDataSet set : current.getLineData().getDataSets()) {
            float lastX = 0;
            float lastY = 0;
            boolean first = true;
            for (Entry entry : set.getEntries()) {
                float x = (entry.getXIndex() - lowestVisibleX) * getPixelsPerIndex();
                float y = getHeight() - (entry.getVal() - axisLeft.getAxisMin()) / range * getHeight();
                paint.setColor(set.getColor());
                paint.setStrokeWidth(set.getLineWidth());
                if (!first) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleSize(), paint);
                lastX = x;
                lastY = y;
                first = false;
            }
        }
    }
}
