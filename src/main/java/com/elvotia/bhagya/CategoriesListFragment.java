/*
 * Lists top-level categories, those whose parentcategoryid is null, and turns a tap into a
 * Category object for the host activity. A CursorLoader over the category table feeds
 * onLoadFinished, which attaches a fresh adapter for each non-empty result. onItemClick then reads
 * the tapped row from that adapter's cursor. The instance is retained, so the inflated view and
 * adapter outlive configuration changes, and the host is expected to implement the
 * category-selection and back-button listener interfaces.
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

import com.elvotia.bhagya.Adapters.CategoriesListAdapter;
import com.elvotia.bhagya.ContentProviders.DataProvider;
import com.elvotia.bhagya.Models.Category;
import com.elvotia.bhagya.Utils.Utils;

public class CategoriesListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Utils.OnItemClickListener {
    RecyclerView.LayoutManager mLayoutManager;
    View _rootView;
    RecyclerView rvCategories;
    public CategoriesListAdapter mAdapter;
    private static final int URL_CATEGORYLOADER = 0;
    /**
     * Columns fetched per category row; Category.fromCursor reads the tapped row from a cursor
     * holding these columns.
     */
    static final String[] mProjection = {"_id", "categoryname", "parentcategoryid", "categorytypeid"};
    public static boolean ASCENDING = true;
    final Fragment selfRef = this;



    //Required interface for a parent activity
    public interface OnCategorySelectedListener {
        public abstract void onCategorySelected(Category category);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its cached view and adapter, across configuration changes of
        // the host.
        setRetainInstance(true);
    }

    /**
     * Needs getView() to be non-null, so it can only run once the view has been created.
     */
    private void setReferenceBridge() {
        rvCategories = getView().findViewById(R.id.lvGenericList);
        rvCategories.setHasFixedSize(true);
        // use a linear layout manager
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvCategories.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loader starts just before rvCategories is looked up on the next line; onLoadFinished
        // relies on rvCategories being set when results arrive.
        getLoaderManager().initLoader(URL_CATEGORYLOADER, null, this);
        setReferenceBridge();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflates only once; the retained instance returns the same view on later calls.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_generic, container, false);
    }
        return _rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader loader = null;
        switch (id) {
            // Any other ID returns a null loader.
            case URL_CATEGORYLOADER:
                // Returns a new CursorLoader
                loader = new CursorLoader(
                        getActivity(),   // Parent activity context
                        DataProvider.CONTENT_URI_CATEGORY,        // Provider URL
                        mProjection,     // Projection to return
                        "parentcategoryid IS ?",              // Unbound parameter, so top-level categories only
                        null,              // No selection arguments
                        null             // Default sort order
                );
                break;
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty cursor leaves the list unchanged; each non-empty result gets a new
        // adapter.
        if (data != null && data.getCount() != 0) {
            mAdapter = new CategoriesListAdapter(getActivity(), data,this);
            mAdapter.setOnItemClickListener(this);
            rvCategories.setAdapter(mAdapter);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void onItemClick(View view, int position) {
        // Moves the adapter's own cursor to the tapped row and leaves it there; for example,
        // tapping position 2 builds the Category from the third row.
        Cursor cursor = mAdapter.getCursor();
        cursor.moveToPosition(position);

        Category category = Category.fromCursor(cursor);

        try{
            // The host activity must implement OnCategorySelectedListener; otherwise the cast
            // fails and only a toast is shown.
            OnCategorySelectedListener listener=(OnCategorySelectedListener)getActivity();
            listener.onCategorySelected(category);
        }catch(ClassCastException e){
            Toast.makeText(getActivity(),"OnCategorySelectedListener Interface not implemented...",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onStart() {
        super.onStart();



            try {
                // Repeated on every start, handing this fragment to the host's back-button
                // listener each time it becomes visible.
                Utils.OnFragmentBackButtonPressedListener listener = (Utils.OnFragmentBackButtonPressedListener) getActivity();
                listener.FragmentBackButtonPressed(this);
            } catch (ClassCastException e) {
                Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
            }

    }

    /**
     * Null until the first non-empty load has finished.
     */
    public CategoriesListAdapter getAdapter(){
        return mAdapter;
    }
}
