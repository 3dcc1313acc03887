/*
 * A list row for one exercise. The exercise id becomes the ListItem row id, and the row adds a
 * repetition count, name, notes and an image URL. Its type code is 10, and the strings hold
 * whatever the constructor is given.
 */
package workout.homeworkouts.workouttrainer.model;

public class ExerciseItem extends ListItem {

  private int reps = 0;
  private String name = "";
  private String notes = "";
  private String imageUrl = "";

  public ExerciseItem(int exerciseId, int reps, String name, String notes, String imageUrl) {
    super(exerciseId);
    setReps(reps);
    setName(name);
    setNotes(notes);
    setImageUrl(imageUrl);
  }

  @Override
  public int getType() {
    return 10;
  }

  public void setReps(int reps) {
    this.reps = reps;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getReps() {
    return reps;
  }

  public String getNotes() {
    return notes;
  }

  public String getName() {
    return name;
  }
}
