/*
 * Base class for list rows. Each row has an id fixed at construction, -1 when none is given, and a
 * type code that the subclass supplies.
 */
package workout.homeworkouts.workouttrainer.model;

public abstract class ListItem {

  private final int id;

  protected ListItem() {
    this(-1);
  }

  protected ListItem(int id) {
    this.id = id;
  }

  public abstract int getType();

  public int getId() {
    return id;
  }
}
