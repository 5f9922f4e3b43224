/*
 * Turns rows of the data table into Data objects, with one reader for the first row and one for a
 * row at a given index, both reading the same three columns.
 */
package com.elvotia.bhagya.Database;

import android.database.Cursor;

import com.elvotia.bhagya.Models.Data;

public class DataDB {
    public static final String DATABASE_NAME = "APP_DB";
    public static final String DATABASE_TABLE = "data";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CATEGORYID = "categoryid";

    /**
     * Always reads the first row, because the cursor is moved there before reading, whatever
     * position it had before the call.
     */
    public static Data fromCursor(Cursor cursor) {
        cursor.moveToFirst();

        final long data_id = cursor.getLong(cursor.getColumnIndex(DataDB.KEY_ROWID));
        final long data_cat_id = cursor.getLong(cursor.getColumnIndex(DataDB.KEY_CATEGORYID));
        final String title = cursor.getString(cursor.getColumnIndex(DataDB.KEY_TITLE));
        return new Data(data_id, data_cat_id, title);
    }

    /**
     * Moves to the zero-based index first, so for example 2 reads the third row, and leaves the
     * cursor there afterwards.
     */
    public static Data fromCursor(Cursor cursor, int position) {
        cursor.moveToPosition(position);

        final long data_id = cursor.getLong(cursor.getColumnIndex(DataDB.KEY_ROWID));
        final long data_cat_id = cursor.getLong(cursor.getColumnIndex(DataDB.KEY_CATEGORYID));
        final String title = cursor.getString(cursor.getColumnIndex(DataDB.KEY_TITLE));
        return new Data(data_id, data_cat_id, title);
    }
}
