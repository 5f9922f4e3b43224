/*
 * Read-only model of one data row, holding its id, the id of the category it belongs to, and its
 * title. The two fromCursor overloads delegate to DataDB: one reads the first row, the other the
 * row at a given position.
 */
package com.elvotia.bhagya.Models;

import android.database.Cursor;

import com.elvotia.bhagya.Database.DataDB;

public class Data {
    private long ID;
    private long CategoryID;
    private String Title;

    public Data(long id, long categoryId, String title) {
        ID = id;
        CategoryID = categoryId;
        Title = title;
    }

    public String getTitle() {
        return Title;
    }

    public long getID() {
        return ID;
    }

    public long getCategoryID() {
        return CategoryID;
    }

    public static Data fromCursor(Cursor cursor) {
        return DataDB.fromCursor(cursor);
    }

    public static Data fromCursor(Cursor cursor, int position) {
        return DataDB.fromCursor(cursor, position);
    }
}
