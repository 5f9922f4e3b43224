/*
 * Serves the app's SQLite content through content URIs. query maps the URI to a table with
 * sURIMatcher and runs the caller's projection, selection and sort order on it. It then registers
 * the cursor for change notifications on that URI. update handles only one datapart row addressed
 * by ID and notifies that URI afterwards, so cursors watching it can reload. insert and delete do
 * nothing and return null and 0.
 */
package com.elvotia.bhagya.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.elvotia.bhagya.Database.DatabaseHelper;

public class DataProvider extends ContentProvider {
    /**
     * Every public URI and matcher entry is built from this authority, so it must match the one
     * the provider is registered under.
     */
    private static final String AUTHORITY = "com.elvotia.bhagya.ContentProviders.DataProvider";

    private static final String PATH_CATEGORY = "categories";      //this gives all categories
    private static final String PATH_SUBCATEGORY = "subcategories";      //this gives subcategories for the parentCategoryID
    private static final String PATH_DATA = "data";
    private static final String PATH_DATAPART = "dataparts";
    /**
     * These codes are returned by sURIMatcher.match and drive the switch statements in query and
     * update.
     */
    private static final int CATEGORIES = 1;
    private static final int SUBCATEGORIES = 2;
    private static final int DATA = 3;
    private static final int DATAPART = 4;
    private static final int DATAPARTID = 5;
    public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_CATEGORY); //uri for getting the list of categories
    public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://" + AUTHORITY + "/" + PATH_SUBCATEGORY); //uri for getting the list of subcategories for the parentCategoryID
    public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATA); //uri for getting the data
    public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY + "/" + PATH_DATAPART); //uri for getting the data parts

    private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
        // A numeric ID after categories also maps to CATEGORIES. A query on categories/5 therefore
        // reads the whole table, and only the selection narrows it.
        sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);
        // Subcategories come from the same categories table, so the parent must be chosen through
        // the selection and its arguments.
        sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
        sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
        // DATAPARTID is handled only by update. query has no case for it and throws
        // IllegalArgumentException.
        sURIMatcher.addURI(AUTHORITY, PATH_DATAPART + "/#", DATAPARTID);
    }
    private DatabaseHelper database;

    @Override
    public boolean onCreate() {
        database = new DatabaseHelper(getContext());
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        // This default is overwritten by each matched case before the query runs.
        queryBuilder.setTables(
                "categories");
        int uriType = sURIMatcher.match(uri);
        switch (uriType) {
            case CATEGORIES:
                queryBuilder.setTables(
                        "categories");

                break;
            case SUBCATEGORIES:
                queryBuilder.setTables(
                        "categories");
                break;
            case DATA:
                queryBuilder.setTables(
                        "data");
                break;
            case DATAPART:
                queryBuilder.setTables(
                        "dataparts");

                break;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        SQLiteDatabase db = database.getWritableDatabase();
        Cursor cursor = queryBuilder.query(db, projection, selection,
                selectionArgs, null, null, sortOrder);
        // The cursor is tied to the requested URI. A notifyChange on this URI, or on a URI beneath
        // it such as dataparts/7 under dataparts, tells the cursor's observers to reload.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int uriType = sURIMatcher.match(uri);
        SQLiteDatabase sqlDB = database.getWritableDatabase();
        int rowsUpdated = 0;
        switch (uriType) {
            case DATAPARTID:

                String id = uri.getLastPathSegment();
                Log.d("UPDATINGDATA",id);
                // The ID-based update runs only when no selection is passed. Given a selection,
                // nothing is written and 0 is returned.
                if (TextUtils.isEmpty(selection)) {
                    rowsUpdated = sqlDB.update("dataparts",
                            values,
                            "_id=?",
                            new String[]{id});
                }
                break;

            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // The notification goes out even when no row changed, for example when a selection was
        // supplied.
        getContext().getContentResolver().notifyChange(uri, null);
        return rowsUpdated;
    }
}
