/*
 * Read-only model of one category row: id, name, parent category id and category type id, fixed at
 * construction with no setters. fromCursor hands off to CategoryDB, which reads the cursor's
 * current row without moving it.
 */
package com.elvotia.bhagya.Models;

import android.database.Cursor;

import com.elvotia.bhagya.Database.CategoryDB;

public class Category {
    private String CategoryName;
    private long ID;
    private long ParentCategoryID;
    private long CategoryTypeID;

    public Category(long id, String categoryName, long parentId, long categoryTypeId) {
        ID = id;
        CategoryName = categoryName;
        ParentCategoryID = parentId;
        CategoryTypeID = categoryTypeId;
    }

    public long getID() {
        return ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public long getParentCategoryID() {
        return ParentCategoryID;
    }

    public long getCategoryTypeID() {
        return CategoryTypeID;
    }

    public static Category fromCursor(Cursor cursor) {
        return CategoryDB.fromCursor(cursor);
    }
}
