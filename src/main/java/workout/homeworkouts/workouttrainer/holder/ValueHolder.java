/*
 * Mutable box around one int, so a value can be changed through a shared reference.
 */
package workout.homeworkouts.workouttrainer.holder;

public class ValueHolder {
    public int value;

    public ValueHolder(int value) {
        this.value = value;
    }
}
