package workout.homeworkouts.workouttrainer.utils;

import workout.homeworkouts.workouttrainer.holder.ValueHolder;

class GoogleFitFailureListener implements d.e.b.a.g.d_2 {
    final GoogleFitManager owner;

    GoogleFitFailureListener(GoogleFitManager owner) {
        this.owner = owner;
    }

    @Override
    public void a(Exception ex) {
        org.greenrobot.eventbus.e_2.a().a(new ValueHolder(3));
    }
}
