/*
 * Lists the subcategories of one parent category in a RecyclerView fed by a CursorLoader. The
 * parent id comes from the fragment arguments and is copied into the static PARENT_CATEGORY_ID in
 * onViewCreated. It then becomes the selection argument when the loader is created, so it must be
 * set before initLoader runs. Loaded rows go to a CategoriesListAdapter. A tap turns the tapped
 * row into a Category and hands it to the host activity. On start, the fragment reports itself as
 * the current one.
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

public class SubCategoriesListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>, Utils.OnItemClickListener {
    /**
     * Loader id. onCreateLoader builds a loader only for this value and returns null for any
     * other.
     */
    private static final int URL_LOADER = 1;
    public static long PARENT_CATEGORY_ID = -1L;
    /**
     * Columns requested from the provider for each subcategory row.
     */
    static final String[] mProjection = new String[]{"_id",
            "categoryname",
            "parentcategoryid",
            "categorytypeid"};
    RecyclerView rvSubCategories;
    public CategoriesListAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;
    /**
     * Root view cached on the first onCreateView call and returned unchanged afterwards.
     */
    View _rootView;

    private void setReferenceBridge() {
        // Needs the view from onCreateView, which is why it runs from onViewCreated.
        rvSubCategories = getView().findViewById(R.id.lvGenericList);

        rvSubCategories.setHasFixedSize(true); // enable optimizations if all item views are of the same height and width for signficantly smoother scrolling

        // use a linear layout manager for the recycler view
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvSubCategories.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be read before initLoader below, because onCreateLoader builds its selection from
        // this value. If the key is absent, getLong yields 0.
        PARENT_CATEGORY_ID = getArguments().getLong(MainActivity.SELECTED_CATEGORY_ID);

        setReferenceBridge();
        // initLoader reuses an existing loader with this id, so onCreateLoader runs only when no
        // such loader exists yet.
        getLoaderManager().initLoader(URL_LOADER, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_generic, container, false);
        }
        return _rootView;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int i, Bundle bundle) {
        CursorLoader cursorLoader = null;
        switch (i) {
            case URL_LOADER:
                // Returns a new CursorLoader
                cursorLoader = new CursorLoader(
                        getActivity(),   // Parent activity context
                        DataProvider.CONTENT_URI_SUBCATEGORY,
                        mProjection,        // Columns to return
                        "parentcategoryid = ?",                // Rows under the parent category
                        new String[]{String.valueOf(PARENT_CATEGORY_ID)},            // Parent category id
                        null   // Default sort order
                );
                break;
        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A null or empty result returns early, which leaves any earlier adapter in place instead
        // of clearing the list.
        if (data == null || data.getCount() == 0) {
            return;
        }
        // Pass the newly loaded Cursor to the list adapter
        mAdapter = new CategoriesListAdapter(getActivity(), data, this);
        mAdapter.setOnItemClickListener(this);
        rvSubCategories.setAdapter(mAdapter);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The adapter's cursor is moved to the tapped position, so fromCursor reads that row and
        // not whichever row the cursor was last on.
        Cursor cursor = mAdapter.getCursor();
        cursor.moveToPosition(position);
        Category category = Category.fromCursor(cursor);
        try {
            OnSubCategorySelectedListener activity = (OnSubCategorySelectedListener) getActivity();
            activity.onSubCategorySelected(category);
        } catch (ClassCastException e) {
            Toast.makeText(getActivity(),"OnCategorySelectedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    // Container Activity must implement this interface
    public interface OnSubCategorySelectedListener {
        void onSubCategorySelected(Category category);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reporting itself lets the host mark this fragment as current again when it comes back
        // from the back stack.
        try {
            Utils.OnFragmentBackButtonPressedListener activity = (Utils.OnFragmentBackButtonPressedListener) getActivity();
            activity.FragmentBackButtonPressed(this);
        } catch (ClassCastException e) {
            Toast.makeText(getActivity(),"OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }
}
