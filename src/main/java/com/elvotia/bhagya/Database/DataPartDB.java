/*
 * Converts rows of the dataparts table into DataPart objects, keeping the table and column names
 * in one place. Both readers pull the same seven columns: one reads the current row, and the other
 * first moves to a given index. Text columns may be SQL NULL and come back as Java null, while the
 * bookmark flag is stored as an integer.
 */
package com.elvotia.bhagya.Database;

import android.database.Cursor;

import com.elvotia.bhagya.Models.DataPart;

public class DataPartDB {
    public static final String KEY_ROWID = "_id";
    public static final String KEY_DATAID = "dataid";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER = "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String DATABASE_TABLE = "dataparts";
    public static final String DATABASE_NAME = "APP_DB";

    /**
     * Reads whatever row the cursor is on without moving it, which suits callers that already step
     * through the cursor themselves.
     */
    public static DataPart fromCursor(Cursor cursor) {
        final long data_part_id = cursor.getLong(cursor.getColumnIndex(DataPartDB.KEY_ROWID));
        final long data_id = cursor.getLong(cursor.getColumnIndex(DataPartDB.KEY_DATAID));
        // isNull is checked before getString so that a NULL header, subheader, image file or
        // content maps explicitly to null for the model.
        final String header = cursor.isNull(cursor.getColumnIndex(DataPartDB.KEY_HEADER)) ? null : cursor.getString(cursor.getColumnIndex(DataPartDB.KEY_HEADER));
        final String subHeader = cursor.isNull(cursor.getColumnIndex(DataPartDB.KEY_SUBHEADER)) ? null : cursor.getString(cursor.getColumnIndex(DataPartDB.KEY_SUBHEADER));
        final String imageFile = cursor.isNull(cursor.getColumnIndex(DataPartDB.KEY_IMAGEFILE)) ? null : cursor.getString(cursor.getColumnIndex(DataPartDB.KEY_IMAGEFILE));
        final String content = cursor.isNull(cursor.getColumnIndex(DataPartDB.KEY_CONTENT)) ? null : cursor.getString(cursor.getColumnIndex(DataPartDB.KEY_CONTENT));
        // Only the stored value 1 counts as bookmarked; 0, 2 or -1 all give false.
        final boolean isBookmarked = cursor.getInt(cursor.getColumnIndex(DataPartDB.KEY_ISBOOKMARKED)) == 1;

        return new DataPart(data_part_id, data_id, header, subHeader, imageFile, content, isBookmarked);
    }

    /**
     * Same mapping as the reader above, done after moving to the zero-based position, for example
     * row 5 when a list asks for its sixth item.
     */
    public static DataPart fromCursor(Cursor cursor, int position) {
        cursor.moveToPosition(position);

        final long data_part_id = cursor.getLong(cursor.getColumnIndex(DataPartDB.KEY_ROWID));
        final long data_id = cursor.getLong(cursor.getColumnIndex(DataPartDB.KEY_DATAID));
        final String header = cursor.isNull(cursor.getColumnIndex(DataPartDB.KEY_HEADER)) ? null : cursor.getString(cursor.getColumnIndex(DataPartDB.KEY_HEADER));
        final String subHeader = cursor.isNull(cursor.getColumnIndex(DataPartDB.KEY_SUBHEADER)) ? null : cursor.getString(cursor.getColumnIndex(DataPartDB.KEY_SUBHEADER));
        final String imageFile = cursor.isNull(cursor.getColumnIndex(DataPartDB.KEY_IMAGEFILE)) ? null : cursor.getString(cursor.getColumnIndex(DataPartDB.KEY_IMAGEFILE));
        final String content = cursor.isNull(cursor.getColumnIndex(DataPartDB.KEY_CONTENT)) ? null : cursor.getString(cursor.getColumnIndex(DataPartDB.KEY_CONTENT));
        final boolean isBookmarked = cursor.getInt(cursor.getColumnIndex(DataPartDB.KEY_ISBOOKMARKED)) == 1;

        return new DataPart(data_part_id, data_id, header, subHeader, imageFile, content, isBookmarked);
    }
}
