/*
 * A mutable holder for how one exercise's progress is shown: a count, title, subtitle,
 * enabled/visible/locked flags, and a position with its maximum. It starts disabled and visible,
 * and both positions start at 0.
 */
package workout.homeworkouts.workouttrainer.model;

public class ExerciseProgress {

  private int count = 0;
  private String title = "";
  private String subtitle = "";
  private boolean enabled = false;
  private boolean visible = true;
  private boolean locked = false;
  /**
   * position and maxPosition are set separately. Nothing here keeps position within maxPosition.
   */
  private int position;
  private int maxPosition;

  public String getSubtitle() {
    return subtitle;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public int getPosition() {
    return position;
  }

  public void setMaxPosition(int maxPosition) {
    this.maxPosition = maxPosition;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public int getMaxPosition() {
    return maxPosition;
  }

  public void setCount(int count) {
    this.count = count;
  }

  public String getTitle() {
    return title;
  }

  public int getCount() {
    return count;
  }

  public boolean isEnabled() {
    return enabled;
  }
}
