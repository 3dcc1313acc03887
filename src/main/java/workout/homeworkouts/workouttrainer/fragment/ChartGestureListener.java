package workout.homeworkouts.workouttrainer.fragment;

class ChartGestureListener implements d.d.a.a.g.c_2 {

    final WeightChartFragment fragment;

    ChartGestureListener(WeightChartFragment weightChartFragment) {
        this.fragment = weightChartFragment;
    }

    @Override
    public void a() {
        if (this.fragment.P()) {
            this.fragment.selectedTime = this.fragment.nextYearStart(this.fragment.selectedTime);
            WeightChartFragment.loadData(this.fragment, this.fragment.selectedTime, new ChartPrevCallback(this));
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public void d() {
        if (this.fragment.P()) {
            this.fragment.selectedTime = this.fragment.lastMonthOfPreviousYear(this.fragment.selectedTime);
            WeightChartFragment.loadData(this.fragment, this.fragment.selectedTime, new ChartNextCallback(this));
        }
    }
}
