/*
 * Queries the two data parts of data row 2 through the content provider and binds them, one after
 * the other, into a single recycled row holder. It checks that each row hides the image, header or
 * subheader it lacks and shows the rest.
 */
package com.elvotia.bhagya.Adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.FrameLayout;

import com.elvotia.bhagya.ContentProviders.DataProvider;
import com.elvotia.bhagya.R;
import com.elvotia.bhagya.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatapartListAdapterTest {
    @Test
    public void rowsShowOnlyTheFieldsThatArePresent() {
        Context context = RuntimeEnvironment.getApplication();
        // Selecting dataid = 2 gives the two parts that the adapter is expected to count.
        Cursor parts = context.getContentResolver().query(DataProvider.CONTENT_URI_DATAPART,
                new String[]{"_id", "dataid", "header", "subheader", "imagefile", "content", "isbookmarked"}, "dataid = ?", new String[]{"2"}, null);
        DatapartListAdapter adapter = new DatapartListAdapter(context, parts);
        assertEquals(2, adapter.getItemCount());

        String[] rows = new String[2];
        // one holder, recycled from the first row to the second
        DatapartListAdapter.ViewHolderMain holder = adapter.onCreateViewHolder(new FrameLayout(context), 1);
        for (int position = 0; position < 2; position++) {
            adapter.onBindViewHolder(holder, position);
            View row = holder.itemView;
            // Each row becomes its image visibility, header, subheader and the first 14 characters
            // of content, joined by bars. Screens.shown returns null for a hidden view, so the
            // second row's missing header appears as "null".
            rows[position] = row.findViewById(R.id.IvImage).getVisibility() + "|" + Screens.shown(row, R.id.TvHeader) + "|"
                    + Screens.shown(row, R.id.TvSubHeader) + "|" + Screens.shown(row, R.id.TvContent).substring(0, 14);
        }
        assertEquals(View.VISIBLE + "|The Farmer's Horse|Part one|A farmer's onl", rows[0]);
        assertEquals(View.GONE + "|null|Part two|The horse came", rows[1]);
        // Position 1 should report id 4, which is the _id of the second part.
        assertEquals(4, adapter.getItemId(1));
    }
}
