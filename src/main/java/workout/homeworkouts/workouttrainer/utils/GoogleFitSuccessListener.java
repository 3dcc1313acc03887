package workout.homeworkouts.workouttrainer.utils;

import workout.homeworkouts.workouttrainer.holder.ValueHolder;

class GoogleFitSuccessListener implements d.e.b.a.g.e_2<Void> {
    final GoogleFitManager owner;

    GoogleFitSuccessListener(GoogleFitManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(Void ignored) {
        org.greenrobot.eventbus.e_2.a().a(new ValueHolder(2));
    }
}
