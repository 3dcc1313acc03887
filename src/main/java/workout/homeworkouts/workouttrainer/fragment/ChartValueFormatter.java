package workout.homeworkouts.workouttrainer.fragment;

class ChartValueFormatter implements d.d.a.a.i.k {

    final WeightChartFragment fragment;

    ChartValueFormatter(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public String a(float f) {
        return Math.round(f) == f ? "" + Math.round(f) : "" + f;
    }
}
