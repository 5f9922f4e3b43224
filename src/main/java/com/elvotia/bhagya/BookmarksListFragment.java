/*
 * Shows the data parts whose isbookmarked flag is 1 in a RecyclerView and passes the tapped part's
 * ID to the host activity. Once the view exists, onViewCreated wires the list and starts a
 * CursorLoader against the content provider, and onLoadFinished builds a new adapter for each
 * non-empty cursor. The host activity is expected to implement both the bookmark-selection and the
 * back-button listener interfaces. The casts are tried at click time and on every start, and a
 * toast appears when they fail.
 */
package com.elvotia.bhagya;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvotia.bhagya.Adapters.BookmarksListAdapter;
import com.elvotia.bhagya.ContentProviders.DataProvider;
import com.elvotia.bhagya.Utils.Utils;

public class BookmarksListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,Utils.OnItemClickListener {
    private static final int URL_LOADER = 3;
    /**
     * Columns read from the data-part table for each bookmarked row; the cursor handed to
     * BookmarksListAdapter carries exactly these.
     */
    static final String[] mProjection = {"_id", "dataid", "header", "subheader", "imagefile", "content", "isbookmarked"};
    RecyclerView.LayoutManager mLayoutManager;
    View _rootView;
    RecyclerView rvBookmarks;
    public BookmarksListAdapter mAdapter;
    //Required interface for a parent activity
    public interface OnBookmarkSelectedListener{
        /**
         * Implemented by the host activity, which receives the ID of the tapped bookmark.
         */
        void onBookmarkSelected(long datapartID);
    }

    public BookmarksListFragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the cached root view and adapter, across configuration
        // changes of the host.
        setRetainInstance(true);
    }

    /**
     * Needs getView() to be non-null, which is why it runs from onViewCreated rather than
     * onCreate.
     */
    private void setReferenceBridge() {
        rvBookmarks = getView().findViewById(R.id.lvGenericList);
        rvBookmarks.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvBookmarks.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setReferenceBridge();
        // Started after the list is wired, because onLoadFinished sets the adapter on rvBookmarks;
        // initLoader reuses an existing loader with this ID instead of creating another.
        getLoaderManager().initLoader(URL_LOADER, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only once; because the instance is retained, later calls return the same view.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_generic, container, false);
        }
        return _rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        // Any ID other than URL_LOADER yields a null loader.
        switch (id) {
            case URL_LOADER:
                // Returns a new CursorLoader
                loader = new CursorLoader(
                        getActivity(),   // Parent activity context
                        DataProvider.CONTENT_URI_DATAPART,        // Provider URL
                        mProjection,     // Projection to return
                        "isbookmarked = ?",              // Only bookmarked entries
                        new String[]{"1"},              // Selection arguments
                        null             // Default sort order
                );
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves the list as it was; each non-empty result gets a fresh
        // adapter rather than a cursor swap.
        if (data != null && data.getCount() != 0) {
            mAdapter = new BookmarksListAdapter(getActivity(), data,this);
            mAdapter.setOnItemClickListener(this);
            rvBookmarks.setAdapter(mAdapter);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onItemClick(View view, int position) {

        // The adapter's item ID at the tapped position is passed on as the data-part ID.
        long datapartID = mAdapter.getItemId(position);

        try{
            // The host activity must implement OnBookmarkSelectedListener; otherwise the cast
            // fails and only a toast is shown.
            OnBookmarkSelectedListener listener=(OnBookmarkSelectedListener)getActivity();
            listener.onBookmarkSelected(datapartID);
        }catch(ClassCastException e){
            Toast.makeText(getActivity(),"OnBookmarkSelectedListener Interface not implemented...",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            // Runs on every start, so the host's back-button listener is handed this fragment each
            // time it becomes visible.
            Utils.OnFragmentBackButtonPressedListener listener = (Utils.OnFragmentBackButtonPressedListener) getActivity();
            listener.FragmentBackButtonPressed(this);
        } catch (ClassCastException e) {
            Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }



}
