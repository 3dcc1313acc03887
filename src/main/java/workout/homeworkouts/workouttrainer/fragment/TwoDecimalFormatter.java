package workout.homeworkouts.workouttrainer.fragment;

import java.util.Locale;

/**
 * 两位小数格式化器
 */

class TwoDecimalFormatter implements d.d.a.a.i.k {


    final WeightChartFragment owner;
    TwoDecimalFormatter(WeightChartFragment h) {
        owner = h;
    }

    @Override
    public String a(float value) {
        // ENGLISH locale keeps a dot separator regardless of device language, e.g. 72.5 becomes
        // "72.50".
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
