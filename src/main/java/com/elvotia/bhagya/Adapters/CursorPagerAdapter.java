/*
 * Supplies one page per cursor row to a ViewPager. getItem makes a new instance of the configured
 * fragment class and hands it the DataPart at that position as a parcelable argument under
 * DataPartFragment.SELECTED_DATAPART. getCount follows the cursor's row count. swapCursor replaces
 * the cursor and asks the pager to refresh its pages.
 */
package com.elvotia.bhagya.Adapters;

import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.elvotia.bhagya.DataPartFragment;
import com.elvotia.bhagya.Models.DataPart;

public class CursorPagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    private Cursor cursor;
    private final Class<F> fragmentClass;

    /**
     * Instantiates a new cursor pager adapter.
     *
     * @param fm            the fragment manager
     * @param fragmentClass the fragment class
     * @param newCursor     the new cursor
     */
    public CursorPagerAdapter(FragmentManager fm, Class<F> fragmentClass,
                              Cursor newCursor) {
        super(fm);
        this.fragmentClass = fragmentClass;
        cursor = newCursor;
    }

    @Override
    public F getItem(int position) {
        if (cursor == null) {
            return null;
        }
        Fragment fragment;
        try {
            // newInstance needs a public no-argument constructor, and any failure is rethrown
            // unchecked.
            fragment = fragmentClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Pass the data part at this position to the fragment
        DataPart part =DataPart.fromCursor(cursor,position);
        Bundle args = new Bundle();
        args.putParcelable(DataPartFragment.SELECTED_DATAPART,part);
        fragment.setArguments(args);
        return (F) fragment;
    }

    @Override
    public int getCount() {
        if (cursor == null) {
            return 0;
        }
        return cursor.getCount();
    }

    public void swapCursor(Cursor c) {
        // Passing the cursor already held skips the refresh. The previous cursor is not closed
        // here, so the caller keeps ownership of it.
        if (cursor == c) {
            return;
        }
        cursor = c;
        notifyDataSetChanged();
    }

    public Cursor getCursor() {
        return cursor;
    }
}
