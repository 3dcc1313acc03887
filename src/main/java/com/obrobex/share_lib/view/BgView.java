/*
 * Displays the bitmap held in ShareCache in a square view and lets the user pan it with one finger
 * and pinch-zoom it with two. The first draw builds a matrix that scales the bitmap so its shorter
 * side fills the view and centres it. It stores that same Matrix in ShareCache, so later touch
 * edits, which change it in place, show there too. Each gesture snapshots the matrix at its start.
 * Every move restores the snapshot, applies the total change since the start, then clamps scale
 * and position.
 */
package com.obrobex.share_lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.obrobex.share_lib.cache.ShareCache;

public class BgView extends View implements View.OnTouchListener {

    int viewWidth;
    int viewHeight;

    public BgView(Context context) {
        super(context);
        drawFilter =  new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        this.setOnTouchListener(this);
    }

    public BgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drawFilter =  new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        this.setOnTouchListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is a square whose side is the screen width in pixels; the parent's measure
        // specs are ignored.
        viewWidth = viewHeight = getContext().getResources().getDisplayMetrics().widthPixels;
        super.setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * The next draw then rebuilds the fitted matrix and stores a new Matrix object in ShareCache.
     */
    public void resetMatrix() {
        currentMatrix = null;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Bitmap bitmap = ShareCache.getInstance().bitmap;
        if (currentMatrix == null) {
            currentMatrix = new Matrix();
            currentMatrix.reset();
            ShareCache.getInstance().drawMatrix = currentMatrix;
            // Dividing the view width by the shorter side makes that side fill the view exactly.
            // For a 1000x2000 bitmap in a 1080 px view, scaleFactor is 1.08 and the scaled size is
            // 1080x2160. offsetX is 0 and offsetY is (1080 - 2160) / 2 = -540, which centres the
            // overflow.
            int minSide = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scaleFactor = (float) viewWidth / minSide;
            float offsetX = (viewWidth - bitmap.getWidth() * scaleFactor) / 2f;
            float offsetY = (viewHeight - bitmap.getHeight() * scaleFactor) / 2f;
            currentMatrix.postScale(scaleFactor, scaleFactor);
            currentMatrix.postTranslate(offsetX, offsetY);
        }
        Log.e("share_log", currentMatrix.toString());
        paint.reset();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);
        canvas.setDrawFilter(drawFilter);
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, currentMatrix, paint);
        }
    }

    private final int MODE_NONE = 0;
    private final int MODE_UP = 1;
    private final int MODE_ZOOM = 2;
    private final int MODE_DRAG = 3;
    private int touchMode = MODE_NONE;
    float scaleFactor = 1f;
    float lastScale = 1f;

    float downX;
    float downY;
    float pivotX;
    float pivotY;
    Matrix currentMatrix = null;
    /**
     * Snapshot of currentMatrix taken at each gesture boundary. Moves restore it, so offsets are
     * measured from the gesture start rather than compounding on every event.
     */
    Matrix savedMatrix = new Matrix();
    /**
     * Reused getValues buffer: indices 0 and 4 hold the X and Y scale, and 2 and 5 hold the X and
     * Y translation.
     */
    float[] matrixValues = new float[9];
    PaintFlagsDrawFilter drawFilter = null;
    double startSpacing; //双指间距
    Paint paint;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix .set(currentMatrix);
                downX = event.getX();
                downY = event.getY();
                touchMode = MODE_DRAG;
                Log.e("share_log", "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any pointer ends the gesture, so after a pinch the finger still down does
            // not pan until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                savedMatrix.set(currentMatrix);
                downX = 0;
                downY = 0;
                touchMode = MODE_NONE;
                Log.e("share_log", "ACTION_UP");
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                savedMatrix.set(currentMatrix);
                startSpacing = spacing(event);
                // The zoom pivot is the midpoint between the two fingers.
                pivotX = 0.5f * (event.getX(0) + event.getX(1));
                pivotY = 0.5f * (event.getY(0) + event.getY(1));
                touchMode = MODE_ZOOM;
                Log.e("share_log", "ACTION_POINTER_DOWN");
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    Log.e("share_log", "ACTION_MOVE-T");
                    currentMatrix.set(savedMatrix);
                    float moveX = event.getX();
                    float moveY = event.getY();
                    translateImage(moveX - downX, moveY - downY);
                } else if (touchMode == MODE_ZOOM) {
                    Log.e("share_log", "ACTION_MOVE-S");
                    currentMatrix.set(savedMatrix);
                    double currentSpacing = spacing(event);
                    // The ratio is relative to the pinch start: fingers spreading from 200 px to
                    // 300 px apply a scale of 1.5 to the saved matrix.
                    zoomImage((float) (currentSpacing / startSpacing), pivotX, pivotY);
                }
                invalidate();
                break;
            default:
                break;
        }

        // Consuming ACTION_DOWN is what lets the view keep receiving the MOVE and UP events of the
        // gesture.
        return true;
    }

    private double spacing(MotionEvent event) {
        double x = Math.abs((int) event.getX(0) - (int) event.getX(1));
        double y = Math.abs((int) event.getY(0) - (int) event.getY(1));
        return Math.sqrt(x * x + y * y);
    }

    private void translateImage(float moveX, float moveY) {
        currentMatrix.postTranslate(moveX, moveY);
        currentMatrix.getValues(matrixValues);
        float tmpScaleFactor = matrixValues[0];
        float tmpScaleFactorY = matrixValues[4];
        float transtateX = matrixValues[2];
        float transtateY = matrixValues[5];
        Bitmap bitmap = ShareCache.getInstance().bitmap;
        // offsetX * 2 equals viewWidth minus the scaled width. That is the most negative
        // translation that still keeps the bitmap's right edge at or beyond the view's right edge.
        float offsetX = (viewWidth - bitmap.getWidth() * tmpScaleFactor) / 2f;
        float offsetY = (viewHeight - bitmap.getHeight() * tmpScaleFactorY) / 2f;

        // X translation is clamped to [offsetX * 2, 0]. With a scaled width of 2160 in a 1080 px
        // view it stays within [-1080, 0], so no gap opens at either side. The lower bound is
        // applied last and wins if the bitmap is narrower than the view.
        if (transtateX >= 0) {
            transtateX = 0;
        }

        if (transtateX <= offsetX * 2) {
            transtateX = offsetX * 2;
        }

        // Y follows the same bounds, using the view height and the Y scale.
        if (transtateY >= 0) {
            transtateY = 0;
        }

        if (transtateY <= offsetY * 2) {
            transtateY = offsetY * 2;
        }

        matrixValues[2] = transtateX;
        matrixValues[5] = transtateY;
        currentMatrix.setValues(matrixValues);
    }


    private void zoomImage(float scale, float centerX, float centerY) {
        Log.e("share_log", "scale:" + scale);
        currentMatrix.postScale(scale, scale, centerX, centerY);
        currentMatrix.getValues(matrixValues);
        float scaleFactor = matrixValues[0];
        Log.e("share_log", "scaleX1:" + scaleFactor);

        Bitmap bitmap = ShareCache.getInstance().bitmap;
        float minSide = Math.min(bitmap.getWidth(), bitmap.getHeight());

        // The scaled shorter side is kept between one and two view widths, that is, between the
        // fitted scale from draw and double it. With a 1000 px shorter side and a 1080 px view,
        // the scale stays within [1.08, 2.16].
        if (minSide * scaleFactor >= 2f * viewWidth) {
            scaleFactor = 2f * viewWidth / minSide;
        }

        if (minSide * scaleFactor <= viewWidth) {
            scaleFactor = 1f * viewWidth / minSide;
        }

        // The clamped scale is written to both axes without moving the translation, so
        // translateImage(0, 0) then re-clamps the position for the new size.
        matrixValues[0] = scaleFactor;
        matrixValues[4] = scaleFactor;
        Log.e("share_log", "scaleX2:" + scaleFactor);
        currentMatrix.setValues(matrixValues);

        translateImage(0, 0);
    }
}
