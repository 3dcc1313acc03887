/*
 * After sign-out succeeds, posts a ValueHolder carrying 2 on the default EventBus for subscribers
 * to react to.
 */
package workout.homeworkouts.workouttrainer.utils;

import workout.homeworkouts.workouttrainer.holder.ValueHolder;

class GoogleFitSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    final GoogleFitManager owner;

    GoogleFitSuccessListener(GoogleFitManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Void ignored) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ValueHolder(2));
    }
}
