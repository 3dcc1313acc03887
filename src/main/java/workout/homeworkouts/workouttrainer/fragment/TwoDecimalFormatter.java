/*
 * Formats chart values with two decimals in the English locale. For example, 72.456f becomes
 * "72.46" with a dot separator on any device locale.
 */
package workout.homeworkouts.workouttrainer.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * 两位小数格式化器
 */

class TwoDecimalFormatter implements ValueFormatter {


    final WeightChartFragment owner;
    TwoDecimalFormatter(WeightChartFragment h) {
        owner = h;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
