/*
 * Creates the user stats SQLite database at schema version 1. Its single table holds per-user
 * dated weight, height, feel and note rows plus spare text columns.
 */
package workout.homeworkouts.workouttrainer.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class UserStatsDbHelper extends SQLiteOpenHelper {

    private final String createUserStatsSql = "CREATE TABLE user_stats (_id INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL,uid INTEGER DEFAULT 0,date INTEGER,weight REAL DEFAULT 0,height REAL DEFAULT 0,feel INTEGER DEFAULT -1,note TEXT,temp1 TEXT,temp2 TEXT,temp3 TEXT)";

    public UserStatsDbHelper(Context context) {
        super(context, "sevenmins_userstats.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createUserStatsSql);
    }

    /**
     * Empty, so raising the version number would leave the existing table and its data untouched.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
