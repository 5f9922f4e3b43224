/*
 * Shows the data parts of one topic, or a single part, as swipeable pages with previous and next
 * buttons and a share action. The launching intent holds either a category ID or a data-part ID.
 * For a category, DATA_LOADER first finds the topic, and that topic's ID then drives
 * DATAPART_LOADER; a lone part ID goes straight to SINGLE_DATAPART_LOADER. Both part loaders feed
 * one CursorPagerAdapter of DataPartFragment pages, which is created on the first result and given
 * new cursors after that. The share provider asks onShareIntentExtrasUpdate for its text, which
 * comes from the page currently shown.
 */
package com.elvotia.bhagya;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvotia.bhagya.Adapters.CursorPagerAdapter;
import com.elvotia.bhagya.ContentProviders.DataProvider;
import com.elvotia.bhagya.Models.Data;
import com.elvotia.bhagya.Models.DataPart;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.joanzapata.iconify.widget.IconButton;

public class DetailsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,DynamicShareActionProvider.OnShareIntentUpdateListener,View.OnClickListener {

    /**
     * IDs from the intent and from the topic load; -1 marks an ID that was not supplied.
     */
    long SELECTED_CATEGORYID,SELECTED_DATAID,SELECTED_DATAPARTID;
    private static final int DATA_LOADER = 1;
    private static final int DATAPART_LOADER = 2;
    private static final int SINGLE_DATAPART_LOADER = 3;
    /**
     * Angle handed to RotationPageTransformer for the page transitions.
     */
    private static final int DEGREES_BETWEEN_CARDS=165;
    /**
     * Created by the first part cursor and reused afterwards through swapCursor.
     */
    CursorPagerAdapter<DataPartFragment> mAdapter;
    Data item;
    ViewPager dataViewPager;
    IconButton btnNext;
    IconButton btnPrev;
    /**
     * Columns for the topic query run by DATA_LOADER.
     */
    static final String[] mProjection = {"_id", "categoryid", "title"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        Toolbar my_awesome_toolbar=findViewById(R.id.my_awesome_toolbar);

        setSupportActionBar(my_awesome_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        dataViewPager = findViewById(R.id.vpPager);

        btnNext = findViewById(R.id.btnNext);
        btnPrev = findViewById(R.id.btnPrev);
        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);


        // getExtras() must not be null, so the intent has to carry extras; a missing ID defaults
        // to -1.
        SELECTED_CATEGORYID = getIntent().getExtras().getLong(MainActivity.SELECTED_ID, -1);
        SELECTED_DATAPARTID = getIntent().getExtras().getLong(MainActivity.SELECTED_DATAPART_ID, -1);


        // A category ID wins over a data-part ID; with neither one, no loader starts and the pager
        // stays empty.
        if(SELECTED_CATEGORYID != -1) {
            // Load the topic of the selected category first, then its parts
            getLoaderManager().initLoader(DATA_LOADER, null, this);

        }else if(SELECTED_DATAPARTID != -1)
        {
            // Loads one part by its own _id, so the pager then has a single page.
            getLoaderManager().initLoader(SINGLE_DATAPART_LOADER, null, this);
        }



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
       getMenuInflater().inflate(R.menu.action_menu, menu);



        menu.findItem(R.id.menu_item_share).setIcon(new IconDrawable(this, MaterialIcons.md_share).colorRes(R.color.primary_light).actionBarSize());

        MenuItem actionShareMenuItem = menu.findItem(R.id.menu_item_share);
        // Null when the share item is not backed by a DynamicShareActionProvider, in which case no
        // share listener is set.
        DynamicShareActionProvider shareActionProvider = (DynamicShareActionProvider)MenuItemCompat.getActionProvider(actionShareMenuItem);
        if (shareActionProvider != null) {
            shareActionProvider.setShareDataType("text/plain");
            shareActionProvider.setOnShareIntentUpdateListener(this);
        }

        return false;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == R.id.menu_item_share) {
            // Consumed here; the content to share is supplied through the action provider's
            // listener instead.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            case DATA_LOADER:
                // Returns a new CursorLoader for retrieving and showing topics under this categoryID
                loader = new CursorLoader(
                        this,   // Parent activity context
                        DataProvider.CONTENT_URI_DATA,        // Provider URL
                        mProjection,     // Projection to return
                        "categoryid = ?",              // Selection clause
                        new String[]{String.valueOf(SELECTED_CATEGORYID)},              // Selection arguments
                        null             // Default sort order
                );
                break;
            // Filters on SELECTED_DATAID, which is set only once DATA_LOADER has delivered a
            // topic, so this loader must be started from onLoadFinished.
            case DATAPART_LOADER:
                // Returns a new CursorLoader
                loader = new CursorLoader(
                        this,   // Parent activity context
                        DataProvider.CONTENT_URI_DATAPART,        // Provider URL
                        new String[]{"_id", "dataid", "header", "subheader", "imagefile", "content", "isbookmarked"},     // Projection to return
                        "dataid = ?",              // Selection clause
                        new String[]{String.valueOf(SELECTED_DATAID)},              // Selection arguments
                        null             // Default sort order
                );
                break;
            case SINGLE_DATAPART_LOADER:
                // Returns a new CursorLoader
                loader = new CursorLoader(
                        this,   // Parent activity context
                        DataProvider.CONTENT_URI_DATAPART,        // Provider URL
                        new String[]{"_id", "dataid", "header", "subheader", "imagefile", "content", "isbookmarked"},     // Projection to return
                        "_id = ?",              // Selection clause
                        new String[]{String.valueOf(SELECTED_DATAPARTID)},              // Selection arguments
                        null             // Default sort order
                );
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Null or empty results are ignored, leaving the pager as it was.
        if (data != null && data.getCount() != 0) {
            if(loader.getId() == DATA_LOADER)
            {
                // Only one topic is used, and its ID selects the parts; for example, a topic with
                // ID 12 leads to a parts query for dataid = 12.
                item = Data.fromCursor(data);
                SELECTED_DATAID = item.getID();
                getLoaderManager().initLoader(DATAPART_LOADER,null,this);
            }
            else    if(loader.getId() == DATAPART_LOADER || loader.getId() == SINGLE_DATAPART_LOADER)
            {

                // The first part cursor builds the adapter and the rotation transition; later
                // cursors, such as a reload, are swapped in so the pager and transformer stay in
                // place.
                if(mAdapter == null )
                {
                    mAdapter = new CursorPagerAdapter<DataPartFragment>(getSupportFragmentManager(), DataPartFragment.class, data);
                    dataViewPager.setPageTransformer(true,new RotationPageTransformer(DEGREES_BETWEEN_CARDS));
                    dataViewPager.setAdapter(mAdapter);
                }else
                {
                    mAdapter.swapCursor(data);
                }
            }
        }


    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    String contentToShare;
    @Override
    public Bundle onShareIntentExtrasUpdate() {

         DataPart datapart = getCurrentSelectedDataPart();
         // Empty text when no page is available, and no extras are returned in that case.
         contentToShare = datapart==null?"":datapart.toString();

        Bundle bundle = new Bundle();
        // Compares by reference; the "" literal assigned above is the same interned string, so the
        // no-page case returns null here.
        if(contentToShare == ""){
            return null;
        }
        bundle.putString(Intent.EXTRA_TEXT,contentToShare);
        return bundle;
    }

    private DataPart getCurrentSelectedDataPart()
    {
        FragmentStatePagerAdapter adapter = (FragmentStatePagerAdapter) dataViewPager.getAdapter();
        // Null before the first part cursor arrives, so sharing yields no text until then.
        if (adapter == null)
            return null;
        // instantiateItem returns the fragment the adapter already holds for the current position
        // when there is one, rather than building a new page.
        DataPartFragment currPage = (DataPartFragment)adapter.instantiateItem(dataViewPager, dataViewPager.getCurrentItem());
        return currPage.getDataPart();
    }

    @Override
    public void onClick(View v) {
        // ViewPager clamps the index to the page range, so Next on the last page or Prev on the
        // first leaves the page unchanged; for example, on page 0 Prev asks for -1 and stays on 0.
        switch(v.getId())
        {
            case R.id.btnNext:
                //Move viewPager forwards
                dataViewPager.setCurrentItem(dataViewPager.getCurrentItem() + 1);
                break;
            case R.id.btnPrev:
                //Move viewPager backwards
                dataViewPager.setCurrentItem(dataViewPager.getCurrentItem() - 1);
                break;
        }
    }
}
