// Stand-in for the result-page library's BMI gauge (com.zj.ui.resultpage.view.BMIView): a coloured scale from 15 to 40 with a marker at the value.
package com.zj.ui.resultpage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class BMIView extends View {

    private static final float MIN = 15f;
    private static final float MAX = 40f;
    private static final float[] BOUNDS = {15f, 18.5f, 25f, 30f, 40f};
    private static final int[] COLORS = {0xFF4FC3F7, 0xFF66BB6A, 0xFFFFCA28, 0xFFEF5350};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private double bmi;
    private int backgroundColor = Color.TRANSPARENT;
    private int unitTextColor = Color.BLACK;

    public BMIView(Context context) {
        super(context);
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    public void setBMIValue(double bmi) {
        this.bmi = bmi;
        invalidate();
    }

    public void setViewBackGroundColor(String color) {
        this.backgroundColor = Color.parseColor(color);
        invalidate();
    }

    public void setUnitTextColor(String color) {
        this.unitTextColor = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(backgroundColor);
        float width = getWidth();
        float barTop = getHeight() / 2f;
        float barBottom = barTop + getHeight() / 6f;
        for (int i = 0; i < COLORS.length; i++) {
            paint.setColor(COLORS[i]);
            canvas.drawRect(xOf(BOUNDS[i], width), barTop, xOf(BOUNDS[i + 1], width), barBottom, paint);
        }
        if (bmi > 0) {
            paint.setColor(Color.DKGRAY);
            float x = xOf((float) bmi, width);
            canvas.drawRect(x - 2, barTop - getHeight() / 6f, x + 2, barBottom, paint);
        }
    }

    private static float xOf(float value, float width) {
        float clamped = Math.max(MIN, Math.min(MAX, value));
        return (clamped - MIN) / (MAX - MIN) * width;
    }
}
