/*
 * A list row holding one mutable integer that starts at 0, with type code 7.
 */
package workout.homeworkouts.workouttrainer.model;

public class CounterItem extends ListItem {

  private int value = 0;

  @Override
  public int getType() {
    return 7;
  }

  public void setValue(int value) {
    this.value = value;
  }

  public int getValue() {
    return value;
  }
}
