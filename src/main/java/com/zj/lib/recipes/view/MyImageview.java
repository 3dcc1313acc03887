/*
 * Image view whose drawing is wrapped so that an exception from the normal draw is caught instead
 * of propagating. The exception is reported to the stats and tracking helpers and to the analytics
 * logger.
 */
package com.zj.lib.recipes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zj.lib.recipes.util.AnalyticsLogger;
import com.zj.lib.recipes.util.StatsHelper;
import com.zj.lib.recipes.util.TrackingHelper;

public class MyImageview extends AppCompatImageView {

    public MyImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // Reporting has its own catch, so a failure there cannot skip the stack trace and the
            // AnalyticsLogger call below.
            try {
                StatsHelper.logEventDetailed(getContext(), "onDraw崩溃", "", "");
                TrackingHelper.reportEventWithLabel(getContext(), "食谱异常统计", "onDraw崩溃");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            e.printStackTrace();
            AnalyticsLogger.getInstance().log(e);
        }
    }
}
