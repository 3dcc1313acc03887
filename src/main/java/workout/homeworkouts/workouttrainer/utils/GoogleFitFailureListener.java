/*
 * When the sign-out task fails, posts a ValueHolder carrying 3 on the default EventBus; the
 * exception itself is not passed on.
 */
package workout.homeworkouts.workouttrainer.utils;

import workout.homeworkouts.workouttrainer.holder.ValueHolder;

class GoogleFitFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    final GoogleFitManager owner;

    GoogleFitFailureListener(GoogleFitManager owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(Exception ex) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ValueHolder(3));
    }
}
