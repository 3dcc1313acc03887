/*
 * Declares an empty package-private class with no fields or methods.
 */
package workout.homeworkouts.workouttrainer.utils;

class Placeholder {
}
