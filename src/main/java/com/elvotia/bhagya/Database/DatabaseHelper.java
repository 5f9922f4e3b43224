/*
 * Opens the app's SQLite database at version 1. The first time the database is created, it fills
 * it by running each line of a bundled asset as SQL.
 */
package com.elvotia.bhagya.Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class DatabaseHelper extends SQLiteOpenHelper {
    private static final int DATABASE_VERSION = 1;
    // The schema and the app's content, one SQL statement a line
    private static final String CONTENT_FILE = "content.sql";
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, CategoryDB.DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(CONTENT_FILE), "UTF-8"))) {
            String statement;
            // Lines run in file order, so a table must be created before any line that inserts
            // into it.
            while ((statement = reader.readLine()) != null)
                db.execSQL(statement);
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception because onCreate cannot throw a
            // checked one, so a failed read stops database creation.
            throw new IllegalStateException("Cannot read " + CONTENT_FILE, e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
