/*
 * Reads and writes workout history rows in the SQLite "workout" table, turning each row's JSON
 * "info" column into a WorkoutHistory and returning lists, date-keyed maps, weekly buckets or
 * single records. The read methods that group sessions use the same merge pass: sort the history's
 * sessions, then walk them with a running lastSession that absorbs neighbours of the same type and
 * is flushed into the output when the next one cannot join it. saveWorkout also keeps three
 * running totals in Prefs in step with what is stored, using the stored version of the same row to
 * apply only the difference. Each method opens its own helper and database and closes them before
 * returning, so calls need no ordering.
 */
package workout.homeworkouts.workouttrainer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import workout.homeworkouts.workouttrainer.model.DaySessions;
import workout.homeworkouts.workouttrainer.model.WorkoutHistory;
import workout.homeworkouts.workouttrainer.model.WorkoutSession;
import workout.homeworkouts.workouttrainer.utils.CalorieCalculator;


/**
 * Stateless; every method is static and builds a fresh WorkoutDbHelper per call.
 */
public class WorkoutDao {

	/**
	 * Returns every stored history ordered by the "date" column, with each history's sessions
	 * merged; histories that end up with no sessions are left out of the result.
	 */
	public static List<WorkoutHistory> getWorkouts(Context context, boolean ascending) {
		List<WorkoutHistory> histories = new ArrayList<>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		WorkoutDbHelper helper = null;
		try {
			helper = new WorkoutDbHelper(context);
			db = helper.getReadableDatabase();
			String orderBy = ascending ? "date asc" : "date desc";
			cursor = db.query("workout", null, null, null, null, null, orderBy);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					long time = cursor.getLong(cursor.getColumnIndex("date"));
					int uid = cursor.getInt(cursor.getColumnIndex("uid"));
					String info = cursor.getString(cursor.getColumnIndex("info"));
					JSONArray jsonArray = null;
					// An empty string or the literal text "null" in the info column is treated
					// like SQL NULL, so the history is built with a null array.
					if (info != null && !info.equals("") && !info.equals("null")) {
						jsonArray = new JSONArray(info);
					}
					WorkoutHistory history = new WorkoutHistory(context, id, uid, time, jsonArray);
					List<WorkoutSession> sessions = history.getSessions();
					// Only histories with at least one session reach histories.add, so empty
					// workouts are dropped here.
					if (sessions.size() > 0) {
						// The gap test below computes lastSession.start - session.end, which reads
						// the sorted list as running from later sessions to earlier ones.
						Collections.sort(sessions, new SessionDescComparator());
						//合并不动的数据
						ArrayList<WorkoutSession> mergedSessions = new ArrayList<>();
						WorkoutSession lastSession = null;
						for (int i = 0, count = sessions.size(); i < count; i++) {
							WorkoutSession session = sessions.get(i);
							if (lastSession != null) {
								// Sessions of different types are never merged; a type change
								// always flushes the running session.
								if (lastSession.type == session.type) {
									// For type 21 on the same day, only a running session holding
									// exactly 2 ids can absorb a neighbour with a different id
									// count; otherwise the time-gap rule decides.
									if (session.type == 21 && lastSession.day == session.day) {
										if (lastSession.ids.size() == 2 && lastSession.ids.size() != session.ids.size()) {
											// Worked example: if the earlier session ends at 5000
											// and the running session's active duration is 3000,
											// the new end is 8000 and start moves back to the
											// earlier session's start, so the merged span keeps
											// the active time rather than the wall-clock gap.
											lastSession.end = session.end + lastSession.getActiveDuration();
											lastSession.start = session.start;
											lastSession.ids.addAll(session.ids);
											lastSession.exercises.addAll(session.exercises);
										} else if (lastSession.start - session.end < 1000L) {
											lastSession.end = session.end + lastSession.getActiveDuration();
											lastSession.start = session.start;
											lastSession.ids.addAll(session.ids);
											lastSession.exercises.addAll(session.exercises);
										} else {
											// Flushes the running session and starts a new one
											// built from the current session's JSON, so later
											// merges modify that new object rather than the
											// element of the sorted list.
											mergedSessions.add(lastSession);
											lastSession = new WorkoutSession(session.toJson());
										}
									} else if ((lastSession.ids.size() == 2 || lastSession.ids.size() == 3) && lastSession.ids.size() != session.ids.size()) {
										lastSession.end = session.end + lastSession.getActiveDuration();
										lastSession.start = session.start;
										lastSession.ids.addAll(session.ids);
										lastSession.exercises.addAll(session.exercises);
									} else if (lastSession.start - session.end < 1000L) {
										lastSession.end = session.end + lastSession.getActiveDuration();
										lastSession.start = session.start;
										lastSession.ids.addAll(session.ids);
										lastSession.exercises.addAll(session.exercises);
									} else {
										mergedSessions.add(lastSession);
										lastSession = new WorkoutSession(session.toJson());
									}
								} else {
									mergedSessions.add(lastSession);
									lastSession = new WorkoutSession(session.toJson());
								}
							} else {
								// The first session only seeds lastSession; nothing is emitted
								// until a flush or the tail check below.
								lastSession = new WorkoutSession(session.toJson());
							}
						}
						//保存最后一组
						if (mergedSessions.size() > 0) {
							if (lastSession != null && mergedSessions.get(mergedSessions.size() - 1) != lastSession) {
								mergedSessions.add(lastSession);
							}
						} else {
							// With no flushes at all, the single running session is the whole
							// result; it is non-null because sessions had at least one element.
							mergedSessions.add(lastSession);
						}
						history.setSessions(mergedSessions);
						histories.add(history);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return histories;
	}

	/**
	 * Returns histories whose date lies within [startTime, endTime], both ends inclusive, keyed by
	 * DateUtils.formatDate of the row date. Unlike getWorkouts, histories without sessions are
	 * kept.
	 */
	public static Map<String, WorkoutHistory> getWorkoutsByDateRange(Context context, long startTime, long endTime) {
		Map<String, WorkoutHistory> histories = new HashMap<>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		WorkoutDbHelper helper = null;
		try {
			helper = new WorkoutDbHelper(context);
			db = helper.getReadableDatabase();
			String select = "date >= " + startTime + " and date <= " + endTime;
			cursor = db.query("workout", null, select, null, null, null, "date desc");
			if (cursor != null) {
				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					long time = cursor.getLong(cursor.getColumnIndex("date"));
					int uid = cursor.getInt(cursor.getColumnIndex("uid"));
					String info = cursor.getString(cursor.getColumnIndex("info"));
					JSONArray jsonArray = null;
					if (info != null && !info.equals("") && !info.equals("null")) {
						jsonArray = new JSONArray(info);
					}
					// Rows that format to the same key share one map slot.
					String key = workout.homeworkouts.workouttrainer.utils.DateUtils.formatDate(time);
					WorkoutHistory history = new WorkoutHistory(context, id, uid, time, jsonArray);
					//合并不动的数据
					List<WorkoutSession> sessions = history.getSessions();
					if (sessions.size() > 0) {
						Collections.sort(sessions, new SessionDescComparatorB());
						ArrayList<WorkoutSession> mergedSessions = new ArrayList<>();
						WorkoutSession lastSession = null;
						for (int i = 0, count = sessions.size(); i < count; i++) {
							WorkoutSession session = sessions.get(i);
							// Same merge pass as getWorkouts, with the first-session seeding check
							// moved to the top.
							if (lastSession == null) {
								lastSession = new WorkoutSession(session.toJson());
							} else {
								if (lastSession.type == session.type) {
									if (session.type == 21 && lastSession.day == session.day) {
										if (lastSession.ids.size() == 2 && lastSession.ids.size() != session.ids.size()) {
											lastSession.end = session.end + lastSession.getActiveDuration();
											lastSession.start = session.start;
											lastSession.ids.addAll(session.ids);
											lastSession.exercises.addAll(session.exercises);
										} else if (lastSession.start - session.end < 1000L) {
											lastSession.end = session.end + lastSession.getActiveDuration();
											lastSession.start = session.start;
											lastSession.ids.addAll(session.ids);
											lastSession.exercises.addAll(session.exercises);
										} else {
											mergedSessions.add(lastSession);
											lastSession = new WorkoutSession(session.toJson());
										}
									} else if ((lastSession.ids.size() == 2 || lastSession.ids.size() == 3) && lastSession.ids.size() != session.ids.size()) {
										lastSession.end = session.end + lastSession.getActiveDuration();
										lastSession.start = session.start;
										lastSession.ids.addAll(session.ids);
										lastSession.exercises.addAll(session.exercises);
									} else if (lastSession.start - session.end < 1000L) {
										lastSession.end = session.end + lastSession.getActiveDuration();
										lastSession.start = session.start;
										lastSession.ids.addAll(session.ids);
										lastSession.exercises.addAll(session.exercises);
									} else {
										mergedSessions.add(lastSession);
										lastSession = new WorkoutSession(session.toJson());
									}
								} else {
									mergedSessions.add(lastSession);
									lastSession = new WorkoutSession(session.toJson());
								}
							}
						}
						//保存最后一组
						if (mergedSessions.size() > 0) {
							if (lastSession != null && mergedSessions.get(mergedSessions.size() - 1) != lastSession) {
								mergedSessions.add(lastSession);
							}
						} else {
							mergedSessions.add(lastSession);
						}
						history.setSessions(mergedSessions);
					}
					// Rows arrive in "date desc" order, so when two rows share a key, the one read
					// last (the earliest date) replaces the other in the map.
					histories.put(key, history);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return histories;
	}

	/**
	 * Loads one history by row id without merging its sessions; returns null when no row matches
	 * or reading fails.
	 */
	public static WorkoutHistory getWorkoutById(Context context, int id) {
		WorkoutHistory history = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		WorkoutDbHelper helper = null;
		try {
			helper = new WorkoutDbHelper(context);
			db = helper.getReadableDatabase();
			cursor = db.query("workout", null, "_id = " + id, null, null, null, null);
			if (cursor != null) {
				// If several rows matched, the loop keeps only the last one read.
				while (cursor.moveToNext()) {
					int rowId = cursor.getInt(cursor.getColumnIndex("_id"));
					int uid = cursor.getInt(cursor.getColumnIndex("uid"));
					long date = cursor.getLong(cursor.getColumnIndex("date"));
					String info = cursor.getString(cursor.getColumnIndex("info"));
					JSONArray jsonArray = null;
					if (info != null && !info.equals("") && !info.equals("null")) {
						jsonArray = new JSONArray(info);
					}
					history = new WorkoutHistory(context, rowId, uid, date, jsonArray);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return history;
	}

	/**
	 * Same as getWorkoutById but matched on an exact date value; the history is given the date
	 * argument itself rather than a value read from the row.
	 */
	public static WorkoutHistory getWorkoutByDate(Context context, long date) {
		WorkoutHistory history = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		WorkoutDbHelper helper = null;
		try {
			helper = new WorkoutDbHelper(context);
			db = helper.getReadableDatabase();
			cursor = db.query("workout", null, "date = " + date, null, null, null, null);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					int uid = cursor.getInt(cursor.getColumnIndex("uid"));
					String info = cursor.getString(cursor.getColumnIndex("info"));
					JSONArray jsonArray = null;
					if (info != null && !info.equals("") && !info.equals("null")) {
						jsonArray = new JSONArray(info);
					}
					history = new WorkoutHistory(context, id, uid, date, jsonArray);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return history;
	}

	/**
	 * Deletes all rows from both the "workout" and "user" tables. It has no try/finally, so an
	 * exception skips the close calls.
	 */
	public static void clearAll(Context context) {
		WorkoutDbHelper helper = new WorkoutDbHelper(context);
		SQLiteDatabase db = helper.getWritableDatabase();
		db.delete("workout", null, null);
		db.delete("user", null, null);
		db.close();
		helper.close();
	}

	/**
	 * Writes the history and keeps the Prefs totals for exercise time, calories and workout count
	 * consistent with it. A history whose id is not -1 updates that row; -1 inserts a new row.
	 */
	public static boolean saveWorkout(Context context, WorkoutHistory history) {
		if (history == null) {
			return false;
		}
		SQLiteDatabase db = null;
		WorkoutDbHelper helper = null;
		try {
			WorkoutHistory originalData = null;
			// The stored copy is read first, before the new values are written, so the totals can
			// be adjusted by the difference.
			if (history.id != -1) {
				originalData = getWorkoutById(context, history.id);
			}
			long totalDuration = Prefs.getLongPref(context, "total_exercise_time", 0L);
			float totalCalories = Prefs.getFloatPref(context, "total_cal", 0.0F);
			int totalWorkoutCount = Prefs.getIntPref(context, "total_workout", 0);
			if (originalData != null) {
				// Worked example: a stored duration of 600 replaced by 900 with a running total of
				// 5000 gives 5300, so re-saving the same workout does not count it twice.
				totalDuration += history.getDuration() - originalData.getDuration();
				totalCalories += history.getCalories(context) - originalData.getCalories(context);
				totalWorkoutCount += history.getSessionCount() - originalData.getSessionCount();
			} else {
				// A new history, or an id with no stored row, adds its full values.
				totalDuration += history.getDuration();
				totalCalories += history.getCalories(context);
				totalWorkoutCount += history.getSessionCount();
			}
			Prefs.putLongPref(context, "total_exercise_time", totalDuration);
			Prefs.putFloatPref(context, "total_cal", totalCalories);
			Prefs.putIntPref(context, "total_workout", totalWorkoutCount);
			helper = new WorkoutDbHelper(context);
			db = helper.getWritableDatabase();
			ContentValues values = new ContentValues();
			// "time" records when the row was written, while "date" below holds the history's own
			// timestamp that the read methods filter and sort on.
			long now = DateUtils.now();
			values.put("time", now);
			String jsonString = history.toJsonString();
			// When toJsonString returns null, "info" is left out of the values, so an update keeps
			// the column's previous content.
			if (jsonString != null) {
				values.put("info", jsonString);
			}
			values.put("uid", history.rating);
			values.put("date", history.timestamp);
			long result;
			if (history.id != -1) {
				result = db.update("workout", values, "_id=" + history.id, null);
			} else {
				result = db.insert("workout", null, values);
			}
			// Insert and update both report success here unless the result is -1; a failure caught
			// below returns false.
			return result != -1;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null) {
				db.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return false;
	}


	/**
	 * 获取每周的记录
	 */
	public static List<DaySessions> getWeeklyRecords(Context context) {
		// Groups every history into calendar-week buckets, newest first, and merges sessions into
		// each bucket's list with the same rules as getWorkouts.
		List<DaySessions> lists = new ArrayList<>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		WorkoutDbHelper helper = null;
		try {
			helper = new WorkoutDbHelper(context);
			db = helper.getReadableDatabase();
			cursor = db.query("workout", null, null, null, null, null, "date desc");
			if (cursor != null) {
				DaySessions seven = null;
				while (cursor.moveToNext()) {
					int id = cursor.getInt(cursor.getColumnIndex("_id"));
					long date = cursor.getLong(cursor.getColumnIndex("date"));
					int uid = cursor.getInt(cursor.getColumnIndex("uid"));
					String info = cursor.getString(cursor.getColumnIndex("info"));
					JSONArray jsonArray = null;
					if (info != null && !info.equals("") && !info.equals("null")) {
						jsonArray = new JSONArray(info);
					}
					WorkoutHistory history = new WorkoutHistory(context, id, uid, date, jsonArray);

					Calendar calendar = Calendar.getInstance();
					calendar.setTimeInMillis(date);
					//起始点
					calendar.add(Calendar.DATE, 1 - calendar.get(Calendar.DAY_OF_WEEK));
					long startDate = calendar.getTimeInMillis();
					//结束点
					calendar.add(Calendar.DATE, 7 - calendar.get(Calendar.DAY_OF_WEEK));
					long endDate = calendar.getTimeInMillis();

					// Because rows arrive newest first, a new bucket is opened each time a date
					// falls outside the current one, so buckets come out in descending week order.
					if (seven == null || !seven.isInRange(date)) {
						seven = new DaySessions(startDate, endDate);
						lists.add(seven);
					}
					List<WorkoutSession> sessions = history.getSessions();
					if (sessions.size() > 0) {
						//排序
						Collections.sort(sessions, new SessionDescComparatorC());
						//合并不动的数据
						WorkoutSession lastSession = null;
						// Merging runs per row, but flushed sessions go straight into the shared
						// bucket, so sessions of several rows in one week accumulate there.
						for (int i = 0, count = sessions.size(); i < count; i++) {
							WorkoutSession session = sessions.get(i);
							if (lastSession != null) {
								if (lastSession.type == session.type) {
									if (session.type == 21 && lastSession.day == session.day) {
										if (lastSession.ids.size() == 2 && lastSession.ids.size() != session.ids.size()) {
											lastSession.end = session.end + lastSession.getActiveDuration();
											lastSession.start = session.start;
											lastSession.ids.addAll(session.ids);
											lastSession.exercises.addAll(session.exercises);
										} else if (lastSession.start - session.end < 1000L) {
											lastSession.end = session.end + lastSession.getActiveDuration();
											lastSession.start = session.start;
											lastSession.ids.addAll(session.ids);
											lastSession.exercises.addAll(session.exercises);
										} else {
											// Flushes the running session into the current week
											// bucket rather than a per-row list.
											seven.addSession(lastSession);
											lastSession = new WorkoutSession(session.toJson());
										}
									} else if ((lastSession.ids.size() == 2 || lastSession.ids.size() == 3) && lastSession.ids.size() != session.ids.size()) {
										lastSession.end = session.end + lastSession.getActiveDuration();
										lastSession.start = session.start;
										lastSession.ids.addAll(session.ids);
										lastSession.exercises.addAll(session.exercises);
									} else if (lastSession.start - session.end < 1000L) {
										lastSession.end = session.end + lastSession.getActiveDuration();
										lastSession.start = session.start;
										lastSession.ids.addAll(session.ids);
										lastSession.exercises.addAll(session.exercises);
									} else {
										seven.addSession(lastSession);
										lastSession = new WorkoutSession(session.toJson());
									}
								} else {
									seven.addSession(lastSession);
									lastSession = new WorkoutSession(session.toJson());
								}
							} else {
								lastSession = new WorkoutSession(session.toJson());
							}
						}
						//保存最后一组
						if (seven != null && (seven.getSessions().size() <= 0 || (lastSession != null && seven.getSessions().get(seven.getSessions().size() - 1) != lastSession))) {
							// Runs when the bucket is still empty or its last entry is not the
							// running session, so each row's final merged session is added once.
							seven.addSession(lastSession);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
			if (helper != null) {
				helper.close();
			}
		}
		return lists;
	}

	/**
	 * 获取总燃烧
	 */
	public static int getTotalCalories(Context context) {
		// Sums calories over all weekly buckets, recomputing the merged sessions from the database
		// on each call.
		List<DaySessions> lists = getWeeklyRecords(context);
		int sum = 0;
		if (lists.size() > 0) {
			for (DaySessions sessions : lists) {
				if (sessions != null && sessions.getSessions() != null && sessions.getSessions().size() > 0) {
					List<WorkoutSession> ss = sessions.getSessions();
					for (int i = 0, count = ss.size(); i < count; i++) {
						WorkoutSession s = ss.get(i);
						// Sessions with an empty exercises list contribute nothing; each other
						// session adds the value CalorieCalculator derives from its active
						// duration.
						if (s.exercises.size() > 0) {
							//只算锻炼
							sum += CalorieCalculator.getDailyCalories(context, s.getActiveDuration());
						}
					}
				}
			}
		}
		// Returns 0 when no rows exist or every session is empty.
		return sum;
	}
}
