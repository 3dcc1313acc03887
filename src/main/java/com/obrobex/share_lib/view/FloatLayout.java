/*
 * Draws overlay content from ShareCache on a square view as wide as the screen: text elements,
 * then image elements, then a watermark text with its icon above it. Positions are fractions of
 * the view size and are converted to pixels on each draw. One Paint serves every draw call. The
 * icon placement reads text metrics left in that Paint by the watermark text draw, so that order
 * must be kept.
 */
package com.obrobex.share_lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.obrobex.share_lib.cache.ShareCache;
import com.obrobex.share_lib.model.ImageElement;
import com.obrobex.share_lib.model.TextElement;
import com.obrobex.share_lib.model.WatermarkInfo;

import java.util.ArrayList;

public class FloatLayout extends View {

    int viewWidth;
    int viewHeight;

    public FloatLayout(Context context) {
        super(context);
    }

    public FloatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        viewWidth = viewHeight = getContext().getResources().getDisplayMetrics().widthPixels;
        super.setMeasuredDimension(viewWidth, viewHeight);
    }

    Paint paint = new Paint();

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        ArrayList<TextElement> textElements = ShareCache.getInstance().textElements;
        if (textElements != null) {
            for (TextElement e : textElements) {
                drawTextElement(canvas, paint, e);
            }
        }

        ArrayList<ImageElement> imageElements = ShareCache.getInstance().imageElements;
        if (imageElements != null) {
            for (ImageElement e : imageElements) {
                // An image position is the bitmap's top-left corner as fractions of the view.
                // Negative values are not measured from the far edge, as they are for text.
                float actualX = e.x * viewWidth;
                float actualY = e.y * viewHeight;
                canvas.drawBitmap(e.bitmap, actualX, actualY, paint);
            }
        }

        WatermarkInfo watermarkInfo = ShareCache.getInstance().watermarkInfo;
        if (watermarkInfo != null) {
            // 文本
            TextElement watetMarkText = watermarkInfo.textElement;
            if (watetMarkText != null) {
                drawTextElement(canvas, paint, watermarkInfo.textElement);
            }
            // 图标
            if (watermarkInfo.imageElement != null && watetMarkText != null) {
                float watermarkIconX = 0;
                if (watetMarkText.x != 0 || watetMarkText.y != 0) {
                    if (watetMarkText.x >= 0) {
                        // The icon is centred on the watermark text: the text's left start plus
                        // half its measured width, or, for a negative x, its right-aligned end
                        // minus half. With x and y both 0 the centre is 0.
                        float x = watetMarkText.x * viewWidth;
                        watermarkIconX = x + paint.measureText(watetMarkText.text) / 2;
                    } else {
                        watermarkIconX = (watetMarkText.x + 1) * viewWidth - paint.measureText(watetMarkText.text) / 2;
                    }
                }
                watermarkIconX -= watermarkInfo.imageElement.bitmap.getWidth() / 2f;
                // (1 + y) of the height counts a negative y from the bottom edge. Subtracting the
                // descent gives the baseline, and adding the negative ascent rises to the top of
                // the text. The icon's height plus 15/800 of the view height then lift it above
                // the text.
                float watermarkIconY = (1 + watetMarkText.y - 15f / 800) * viewHeight - paint.getFontMetrics().descent +
                        paint.getFontMetrics().ascent + paint.getFontMetrics().leading - watermarkInfo.imageElement.bitmap
                        .getHeight();
                // The reset comes only after measuring, because measureText and getFontMetrics
                // above depend on the watermark text settings.
                paint.reset();
                paint.setAntiAlias(true);
                canvas.drawBitmap(watermarkInfo.imageElement.bitmap, watermarkIconX, watermarkIconY, paint);
            }
        }
    }

    private void drawTextElement(Canvas canvas, Paint paint, TextElement textElement) {
        if (textElement == null) return;
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(textElement.color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textElement.textSize, getContext()
                .getResources().getDisplayMetrics()));
        if (textElement.typeface != null) {
            paint.setTypeface(textElement.typeface);
        }
        float actualX = 0;
        float actualY = 0;
        // A negative x right-aligns the text at (x + 1) of the width: x = -0.05, width 1080 and
        // text width 200 give 1026 - 200 = 826. Subtracting the descent puts the text's lowest
        // point at the target height. With x and y both 0, the text is drawn at the origin with
        // its baseline on the top edge.
        if (textElement.x != 0 || textElement.y != 0) {
            if (textElement.x >= 0) {
                actualX = textElement.x * viewWidth;
            } else {
                actualX = (textElement.x + 1) * viewWidth - paint.measureText(textElement.text);
            }
            if (textElement.y >= 0) {
                actualY = textElement.y * viewHeight - paint.getFontMetrics().descent;
            } else {
                actualY = (1 + textElement.y) * viewHeight - paint.getFontMetrics().descent;
            }
        }
        canvas.drawText(textElement.text, actualX, actualY, paint);
    }

}
