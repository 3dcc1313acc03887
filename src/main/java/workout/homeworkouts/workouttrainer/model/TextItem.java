/*
 * A list row that shows a fixed string, with id -1 and type code 6.
 */
package workout.homeworkouts.workouttrainer.model;

public class TextItem extends ListItem {

  private String text = "";

  public TextItem(String text) {
    this.text = text;
  }

  @Override
  public int getType() {
    return 6;
  }

  public String getText() {
    return text;
  }
}
