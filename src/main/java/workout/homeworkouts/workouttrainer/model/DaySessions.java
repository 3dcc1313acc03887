/*
 * Collects the WorkoutSessions for one time window [start, end] and keeps a running total of their
 * active time as sessions are added.
 */
package workout.homeworkouts.workouttrainer.model;

import java.util.ArrayList;
import java.util.List;

public class DaySessions {
  private long start;
  private long end;
  private long totalDuration = 0;
  private List<WorkoutSession> sessions = new ArrayList<>();

  public DaySessions(long start, long end) {
    this.start = start;
    this.end = end;
  }

  public long getEnd() {
    return end;
  }

  public void addSession(WorkoutSession session) {
    if (session == null) {
      return;
    }
    sessions.add(session);
    // A session with no exercise records still counts in getSessionCount but adds nothing to
    // totalDuration.
    if (session.exercises.size() > 0) {
      totalDuration += session.getActiveDuration();
    }
  }

  public boolean isInRange(long timestamp) {
    // Both ends are inclusive, so a timestamp equal to end is in range.
    return timestamp >= start && timestamp <= end;
  }

  public long getStart() {
    return start;
  }

  public long getTotalDuration() {
    return totalDuration;
  }

  public int getSessionCount() {
    return sessions.size();
  }

  public List<WorkoutSession> getSessions() {
    return sessions;
  }
}
