/*
 * Lets FunnyAdLoader report to its caller when the funny ad is closed or dismissed.
 */
package workout.homeworkouts.workouttrainer.ads.funny;

public abstract class FunnyAdCallback {
    public abstract void onAdClosed();
}
