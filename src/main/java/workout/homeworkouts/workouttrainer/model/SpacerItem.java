/*
 * A list row with no data, identified only by type code 8.
 */
package workout.homeworkouts.workouttrainer.model;

public class SpacerItem extends ListItem {

  @Override
  public int getType() {
    return 8;
  }
}
