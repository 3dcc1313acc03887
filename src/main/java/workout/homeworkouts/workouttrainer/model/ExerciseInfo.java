/*
 * Describes an exercise by a fixed id, a level, a name and a description. Only the id is final;
 * the other fields can be changed after construction through the same setters the constructor
 * uses.
 */
package workout.homeworkouts.workouttrainer.model;

public class ExerciseInfo {

  private final int id;
  private int level = 0;
  private String name = "";
  private String description = "";

  public ExerciseInfo(int id, int level, String name, String description) {
    this.id = id;
    setLevel(level);
    setName(name);
    setDescription(description);
  }

  public String getDescription() {
    return description;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public int getLevel() {
    return level;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public int getId() {
    return id;
  }
}
