/*
 * Opens a SQLite database through SQLiteOpenHelper. It creates the schema from two decoded SQL
 * statements, and on upgrade runs one decoded statement and then repeats the create step. Each
 * shorter constructor chains to the four-argument one, filling in a null cursor factory,
 * DB_VERSION (10) and an empty name as needed.
 */
package app.common.download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.codec.StringDecoder;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Default schema version, used only by the constructors that take no version; raising it makes
     * SQLiteOpenHelper call onUpgrade on databases opened at an older version.
     */
    private static final int DB_VERSION = 10;

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name) {
        this(context, name, DB_VERSION);
    }

    public DatabaseHelper(Context context) {
        this(context, "");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both statements are decoded before either runs, and firstSql executes before secondSql,
        // so the second can depend on what the first creates.
        String secondSql = StringDecoder.decodePayload("");
        String firstSql = StringDecoder.decodePayload("");
        
        // Both statements share one try block, so if the first throws, the second is skipped; the
        // exception is printed and swallowed and onCreate still returns normally.
        try {
            db.execSQL(firstSql);
            db.execSQL(secondSql);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Ignores oldVersion and newVersion: every upgrade runs the same single statement and then
        // re-runs onCreate.
        db.execSQL(StringDecoder.decodePayload(""));
        onCreate(db);
    }
}
