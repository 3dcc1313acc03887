/*
 * A list row with no data, marked only by type code 9.
 */
package workout.homeworkouts.workouttrainer.model;

public class DividerItem extends ListItem {

  @Override
  public int getType() {
    return 9;
  }
}
