/*
 * Formats chart values so that whole numbers lose their decimal part. For example, 72.0 prints as
 * "72" while 72.5 prints as "72.5".
 */
package workout.homeworkouts.workouttrainer.fragment;

import com.github.mikephil.charting.formatter.ValueFormatter;

class ChartValueFormatter implements ValueFormatter {

    final WeightChartFragment fragment;

    ChartValueFormatter(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public String getFormattedValue(float value) {
        return Math.round(value) == value ? "" + Math.round(value) : "" + value;
    }
}
