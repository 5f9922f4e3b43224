/*
 * Maps a row of the categories table to a Category, keeping the table and column names in one
 * place so queries and this reader use the same strings.
 */
package com.elvotia.bhagya.Database;

import android.database.Cursor;

import com.elvotia.bhagya.Models.Category;

public class CategoryDB {
    public static final String DATABASE_NAME = "APP_DB";
    public static final String DATABASE_TABLE = "categories";
    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORY_NAME = "categoryname";
    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";

    /**
     * Reads the row the cursor already points at and does not move it, so the caller must position
     * the cursor first. Columns are looked up by name, so their order in the query does not
     * matter.
     */
    public static Category fromCursor(Cursor cursor) {
        final long cat_id = cursor.getLong(cursor.getColumnIndex(CategoryDB.KEY_ROWID));
        final String cat_name = cursor.getString(cursor.getColumnIndex(CategoryDB.KEY_CATEGORY_NAME));
        final long parent_cat_id = cursor.getLong(cursor.getColumnIndex(CategoryDB.KEY_PARENTCATEGORY));
        final long cat_type_id = cursor.getLong(cursor.getColumnIndex(CategoryDB.KEY_CATEGORYTYPEID));
        return new Category(cat_id, cat_name, parent_cat_id, cat_type_id);
    }
}
