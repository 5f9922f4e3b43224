/*
 * Adapts a database Cursor to a RecyclerView: each position maps to one cursor row, and subclasses
 * bind a holder from the cursor already moved to that row.
 */
package com.elvotia.bhagya.Adapters;

import android.database.Cursor;

import androidx.recyclerview.widget.RecyclerView;

public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private Cursor mCursor;

    public CursorRecyclerAdapter(Cursor cursor) {
        mCursor = cursor;
    }

    public abstract void onBindViewHolder(VH holder, Cursor cursor);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        mCursor.moveToPosition(position);
        onBindViewHolder(holder, mCursor);
    }

    @Override
    public int getItemCount() {
        return mCursor == null ? 0 : mCursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        mCursor.moveToPosition(position);
        // The row id comes from the _id column; getColumnIndexOrThrow throws if the query did not
        // select it.
        return mCursor.getLong(mCursor.getColumnIndexOrThrow("_id"));
    }

    public Cursor getCursor() {
        return mCursor;
    }
}
