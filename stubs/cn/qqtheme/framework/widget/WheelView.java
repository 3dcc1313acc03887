// Stand-in for the AndroidPicker wheel view (cn.qqtheme.framework): a NumberPicker showing string items.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    public static class DividerConfig {
        float ratio;
        int color;
        int alpha = 255;
        float thick;

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(String[] items, int selectedIndex) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setValue(selectedIndex);
    }

    public void setCycleDisable(boolean disable) {
        setWrapSelectorWheel(!disable);
    }

    /**
     * Only the thickness is applied in this stub, rounded to whole pixels; ratio, color and alpha
     * are stored but unused, unlike AndroidPicker's wheel, which draws its divider with them.
     */
    public void setDividerConfig(DividerConfig config) {
        setSelectionDividerHeight(Math.round(config.thick));
    }

    public void setOnItemSelectListener(final OnItemSelectListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onSelected(newVal);
            }
        });
    }
}
