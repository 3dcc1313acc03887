/*
 * A list row that adds a count, label, subtitle and checked state to the id kept by ListItem.
 * getType returns 4 so callers can tell it apart from the other ListItem subclasses.
 */
package workout.homeworkouts.workouttrainer.model;

public class CheckableItem extends ListItem {

  private int count = 0;
  private String label = "";
  private String subtitle = "";
  private boolean checked = false;

  /**
   * stringId becomes the ListItem id and countId is stored as the count. The constructor goes
   * through the same setters that callers use later.
   */
  public CheckableItem(int stringId, int countId, String label, String subtitle, boolean isChecked) {
    super(stringId);
    setCount(countId);
    setLabel(label);
    setSubtitle(subtitle);
    setChecked(isChecked);
  }

  @Override public int getType() {
    return 4;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setChecked(boolean checked) {
    this.checked = checked;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public int getCount() {
    return count;
  }

  public String getLabel() {
    return label;
  }

  public boolean isChecked() {
    return checked;
  }
}
