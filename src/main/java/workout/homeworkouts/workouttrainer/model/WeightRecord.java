package workout.homeworkouts.workouttrainer.model;

/**
 * One weight entry: the weight in kg and the day it was taken.
 */
public class WeightRecord {

  public double id;
  public double weight;
  public long date;

  public WeightRecord(double id, double weight, long date) {
    this.id = id;
    this.weight = weight;
    this.date = date;
  }
}
