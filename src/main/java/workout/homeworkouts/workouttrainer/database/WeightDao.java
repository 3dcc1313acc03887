/*
 * Reads and writes body-weight entries in the user_stats SQLite table, where each row is keyed by
 * a long date column. Every public method opens its own UserStatsDbHelper and database. It runs
 * one or two queries and closes the cursor, the database and the helper in a finally block, so no
 * connection state is kept between calls. Any exception is printed and swallowed, and the method
 * then returns its default result. The save methods update a row whose date matches exactly, or
 * one stored under the date shifted by the local raw offset if that falls on the same day, and
 * otherwise insert a new row.
 */
package workout.homeworkouts.workouttrainer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import workout.homeworkouts.workouttrainer.model.WeightRecord;

public class WeightDao {

    /**
     * Formats in the default time zone and is used only to test whether two timestamps fall on the
     * same yyyyMMdd calendar day.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);

    /**
     * Returns the weight of the newest row that has a positive weight, or 0.0 if there is none or
     * an error occurs.
     */
    public static double getLatestWeight(Context context) {
        DateUtils.truncateToDay(System.currentTimeMillis());
        double weights = 0.0D;
        SQLiteOpenHelper mDbHelper = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            mDbHelper = new UserStatsDbHelper(context);
            db = mDbHelper.getWritableDatabase();
            cursor = db.query("user_stats", null, null, null, null, null, "date desc");
            if(cursor != null && cursor.getCount() >= 1) {
                // The loop stops once a positive weight is read. For example, with weights 0, 0,
                // 70.5 and 72 in descending date order, it returns 70.5.
                while(cursor.moveToNext() && Double.compare(weights, 0.0D) <= 0) {
                    double weight = cursor.getDouble(cursor.getColumnIndex("weight"));
                    weights = weight;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed before the database that produced it, and the helper is closed
            // last.
            if (cursor != null) {
                cursor.close();
            }

            if (db != null) {
                db.close();
            }

            if(mDbHelper != null) {
                mDbHelper.close();
            }
        }
        return weights;
    }

    /**
     * Looks only at the earliest row dated at or after time. If that row's weight is not positive,
     * the default is returned and later rows are not examined.
     */
    public static double getWeightAfter(Context context, long time) {
        // Default returned when no positive weight is stored from this time on
        double weight = 143.33D;
        SQLiteOpenHelper mDbHelper = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            mDbHelper = new UserStatsDbHelper(context);
            db = mDbHelper.getWritableDatabase();
            String selection = "date >= ?";
            String[] selectionArgs = {String.valueOf(time)};
            cursor = db.query("user_stats", null, selection, selectionArgs, null, null, "date asc");
            if(cursor != null && cursor.getCount() >= 1 && cursor.moveToNext()) {
                long dateFromStore = cursor.getLong(cursor.getColumnIndex("date"));
                if(dateFromStore >= time) {
                    double value = cursor.getDouble(cursor.getColumnIndex("weight"));
                    if(Double.compare(value, 0.0D) > 0) {
                        weight = value;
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
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
        return weight;
    }

    /**
     * Returns rows with start and end dates inclusive, ordered oldest first. Rows with a weight of
     * zero or less are skipped, and the list is empty when nothing matches or an error occurs.
     */
    public static List<WeightRecord> getWeightsBetween(Context context, long startTime, long endTime) {
        List<WeightRecord> weightRecords = new ArrayList<>();
        SQLiteOpenHelper mDbHelper = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            mDbHelper = new UserStatsDbHelper(context);
            db = mDbHelper.getReadableDatabase();
            String selection = "date >= ? and date <= ?";
            String[] selectionArgs = {String.valueOf(startTime), String.valueOf(endTime)};
            cursor = db.query("user_stats", new String[]{"date", "weight"}, selection, selectionArgs, null, null, "date asc");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long date = cursor.getLong(cursor.getColumnIndex("date"));
                    double wei = cursor.getDouble(cursor.getColumnIndex("weight"));
                    if (Double.compare(wei, 0.0D) > 0) {
                        // The first constructor argument is always 0.0 here; only the weight and
                        // date come from the row.
                        weightRecords.add(new WeightRecord(0.0D, wei, date));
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
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
        return weightRecords;
    }

    /**
     * Returns true whenever an update ran, because update returns a row count of 0 or more. It
     * returns false only when the insert fails or an exception skips every write.
     */
    public static boolean saveWeight(Context context, long timestamp, double weight) {
        long newRowId = -1L;
        SQLiteOpenHelper mDbHelper = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            mDbHelper = new UserStatsDbHelper(context);
            db = mDbHelper.getWritableDatabase();
            String selection = "date = ?";
            String[] selectionArgs = {String.valueOf(timestamp)};

            cursor = db.query("user_stats", null, selection, selectionArgs, null, null, null);

            // An exact match updates only the weight and leaves the stored date unchanged. If the
            // count is not exactly one, as with no rows or duplicates, control falls to the
            // shifted lookup.
            if (cursor != null && cursor.getCount() == 1) {
                while (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    values.put("weight", weight);
                    selection = "_id = ?";
                    String[] selectionArgs1 = {String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))};
                    newRowId = db.update("user_stats", values, selection, selectionArgs1);
                }
            } else {
                // Also look for a row stored under the timestamp shifted by the local raw offset
                long timestamp1 = timestamp + TimeZone.getDefault().getRawOffset();
                // Closes the first cursor before reusing the variable, so that the cursor is not
                // left open once the reference is replaced.
                if (cursor != null && (!cursor.isClosed())) {
                    cursor.close();
                    cursor = null;
                }
                // selection still holds "date = ?" here, because only the exact-match branch
                // reassigns it.
                cursor = db.query("user_stats", null, selection, new String[]{String.valueOf(timestamp1)}, null, null, null);
                // The shifted row is reused only if it lies on the same day. With a one-hour raw
                // offset, 10:00 shifts to 11:00 on the same day and is updated, but 23:30 shifts
                // to 00:30 the next day, so a new row is inserted.
                if (dateFormat.format(timestamp).equals(dateFormat.format(timestamp1)) && cursor != null && cursor.getCount() == 1) {
                    while (cursor.moveToNext()) {
                        ContentValues values = new ContentValues();
                        values.put("weight", weight);
                        // Rewrites the matched row's date to the caller's timestamp, so a later
                        // save with the same timestamp finds it by exact match.
                        values.put("date", timestamp);
                        selection = "_id = ?";
                        String[] selectionArgs1 = {String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))};
                        newRowId = db.update("user_stats", values, selection, selectionArgs1);
                    }
                } else {
                    ContentValues values = new ContentValues();
                    values.put("date", timestamp);
                    values.put("weight", weight);
                    newRowId = db.insert("user_stats", null, values);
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
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
        return newRowId != -1L;
    }

    /**
     * Saves with a feel of -1 and an empty note, which overwrites any feel or note already stored
     * on a matching row.
     */
    public static boolean saveWeightAndHeight(Context context, long timestamp, double weight, double height) {
        return saveEntry(context, timestamp, weight, height, -1, "");
    }

    /**
     * Follows the same lookup order as saveWeight, exact date first and then the same-day shifted
     * date, but it also writes height, feel and note.
     */
    public static boolean saveEntry(Context context, long timestamp, double weight, double height, int feel, String note) {
        long newRowId = -1L;
        SQLiteOpenHelper mDbHelper = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            mDbHelper = new UserStatsDbHelper(context);
            db = mDbHelper.getWritableDatabase();
            String selection = "date = ?";
            String[] selectionArgs = {String.valueOf(timestamp)};
            cursor = db.query("user_stats", null, selection, selectionArgs, null, null, null);

            if (cursor != null && cursor.getCount() == 1) {
                while (cursor.moveToNext()) {
                    ContentValues values = new ContentValues();
                    // A weight of zero or less leaves the stored weight untouched on update, so
                    // the row can be edited for height, feel or note alone.
                    if(Double.compare(weight, 0D) > 0) {
                        values.put("weight", weight);
                    }
                    values.put("height", height);
                    values.put("feel", feel);
                    values.put("note", note);
                    selection = "_id = ?";
                    String[] selectionArgs1 = {String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))};
                    newRowId = db.update("user_stats", values, selection, selectionArgs1);
                }
            } else {
                // Also look for a row stored under the timestamp shifted by the local raw offset
                long timestamp1 = timestamp + TimeZone.getDefault().getRawOffset();
                if (cursor != null && (!cursor.isClosed())) {
                    cursor.close();
                    cursor = null;
                }
                cursor = db.query("user_stats", null, selection, new String[]{String.valueOf(timestamp1)}, null, null, null);
                if (dateFormat.format(timestamp).equals(dateFormat.format(timestamp1)) && cursor != null && cursor.getCount() == 1) {
                    while (cursor.moveToNext()) {
                        ContentValues values = new ContentValues();
                        if(Double.compare(weight, 0D) > 0) {
                            values.put("weight", weight);
                        }
                        values.put("date", timestamp);
                        values.put("height", height);
                        values.put("feel", feel);
                        values.put("note", note);
                        selection = "_id = ?";
                        String[] selectionArgs1 = {String.valueOf(cursor.getInt(cursor.getColumnIndex("_id")))};
                        newRowId = db.update("user_stats", values, selection, selectionArgs1);
                    }
                } else {
                    // The insert always stores the weight, even when it is zero or negative,
                    // unlike the update paths above.
                    ContentValues values = new ContentValues();
                    values.put("date", timestamp);
                    values.put("weight", weight);
                    values.put("height", height);
                    values.put("feel", feel);
                    values.put("note", note);
                    newRowId = db.insert("user_stats", null, values);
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
            if (mDbHelper != null) {
                mDbHelper.close();
            }
        }
        // As in saveWeight, any update counts as success, including one that changed zero rows.
        return newRowId != -1L;
    }
}
