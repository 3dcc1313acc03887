/*
 * Creates the workout SQLite database at schema version 1 with two tables. The workout table holds
 * dated info text and a time value, and the user table holds info, time and a settings text, each
 * with three spare text columns.
 */
package workout.homeworkouts.workouttrainer.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class WorkoutDbHelper extends SQLiteOpenHelper {

    private final String createWorkoutSql = "CREATE TABLE workout (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,uid INTEGER DEFAULT 0,date INTEGER,info TEXT,time INTEGER,temp1 TEXT,temp2 TEXT,temp3 TEXT)";

    private final String createUserSql = "CREATE TABLE user (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,uid INTEGER DEFAULT 0,info TEXT,time INTEGER,setting TEXT,temp1 TEXT,temp2 TEXT,temp3 TEXT)";


    public WorkoutDbHelper(Context context) {
        super(context, "sevenmins.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createWorkoutSql);
        db.execSQL(createUserSql);
    }

    /**
     * No upgrade steps run, so a version bump keeps both existing tables exactly as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
