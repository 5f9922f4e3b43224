/*
 * Exercises the app's content provider through the application's ContentResolver. It runs one
 * query per table (categories, sub-categories, data and data parts), then a single-row update
 * addressed by appending an id to the data-part URI, and checks that unknown URIs are rejected.
 * The column helper reads one text column from every row of a query, so each table check becomes a
 * list comparison in row order.
 */
package com.elvotia.bhagya.ContentProviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * The projection always puts _id first, so the requested column is at index 1. An empty args
     * array is passed as null.
     */
    private List<String> column(Uri uri, String column, String selection, String... args) {
        List<String> values = new ArrayList<>();
        // Try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = resolver.query(uri, new String[]{"_id", column}, selection, args.length == 0 ? null : args, null)) {
            while (cursor.moveToNext())
                values.add(cursor.getString(1));
        }
        return values;
    }

    @Test
    public void answersEachTableAndUpdatesOneDataPart() {
        // No argument is bound to the ? here. SQLite treats an unbound parameter as NULL, so "IS
        // ?" matches rows whose parentcategoryid is NULL, which are the top-level categories.
        assertEquals(List.of("Stories", "Sayings"), column(DataProvider.CONTENT_URI_CATEGORY, "categoryname", "parentcategoryid IS ?"));
        assertEquals(List.of("The Farmer's Horse", "The Lost Ring"), column(DataProvider.CONTENT_URI_SUBCATEGORY, "categoryname", "parentcategoryid = ?", "1"));
        assertEquals(List.of("The Farmer's Horse"), column(DataProvider.CONTENT_URI_DATA, "title", "categoryid = ?", "3"));
        assertEquals(List.of("Part one", "Part two"), column(DataProvider.CONTENT_URI_DATAPART, "subheader", "dataid = ?", "2"));

        ContentValues bookmarked = new ContentValues();
        bookmarked.put("isbookmarked", 1);
        // Appending /5 addresses one row, and the provider must report exactly one row changed.
        assertEquals(1, resolver.update(Uri.parse(DataProvider.CONTENT_URI_DATAPART + "/5"), bookmarked, null, null));
        // Only part 5 may come back as bookmarked, so the update touched no other row.
        assertEquals(List.of("5"), column(DataProvider.CONTENT_URI_DATAPART, "_id", "isbookmarked = ?", "1"));
    }

    @Test
    public void rejectsAnUnknownUri() {
        Uri unknown = Uri.parse("content://com.elvotia.bhagya.ContentProviders.DataProvider/pages");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        // Querying the category URI works, but updating it must throw. The provider accepts
        // updates on fewer URIs than it accepts for queries.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(DataProvider.CONTENT_URI_CATEGORY, new ContentValues(), null, null));
    }
}
