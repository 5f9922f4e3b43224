/*
 * Binds each cursor row to a bookmark card in a RecyclerView. onBindViewHolder turns the current
 * row into a DataPart and shows a single title line beside a bookmark icon. Tapping a card passes
 * the row's adapter position to the listener given through setOnItemClickListener. The icon is
 * drawn from the constructor's fragment, so that fragment must be attached to an activity whenever
 * rows are bound.
 */
package com.elvotia.bhagya.Adapters;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvotia.bhagya.Models.DataPart;
import com.elvotia.bhagya.R;
import com.elvotia.bhagya.Utils.Utils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

public class BookmarksListAdapter extends CursorRecyclerAdapter<BookmarksListAdapter.ViewHolderMain> {


    /**
     * Must be set through setOnItemClickListener before the first card tap, because onClick calls
     * it with no null check.
     */
    Utils.OnItemClickListener clickListener;
    Context c;
    private Fragment FragmentRef;

    public BookmarksListAdapter(Context c, Cursor cursor, Fragment FragmentRef) {
        super(cursor);
        this.c = c;
        this.FragmentRef=FragmentRef;
    }


    @Override
    public ViewHolderMain onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflate the layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bookmark_list_item, parent, false);
        return new ViewHolderMain(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderMain viewHolder,
                                 Cursor cursor) {

        // Get the data from cursor

        DataPart dataPart = DataPart.fromCursor(cursor);

        // Bind to the view
        if (dataPart.getHeader() != null) {
            viewHolder.Header.setText(dataPart.getHeader());
        } else if (dataPart.getSubHeader() != null) {
            viewHolder.Header.setText(dataPart.getSubHeader());
        } else {
            viewHolder.Header.setText(Html.fromHtml(dataPart.getContent()));
        }

        // A new drawable is built on every bind from the fragment's activity, so binding needs
        // FragmentRef to be attached.
        viewHolder.BookMarkIcon.setImageDrawable(new IconDrawable(FragmentRef.getActivity(), MaterialIcons.md_bookmark)
                .colorRes(R.color.TextColor));

    }

    public class ViewHolderMain extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView BookMarkIcon;
        TextView Header;
        CardView CardView;

        public ViewHolderMain(View itemView) {
            super(itemView);
            CardView = itemView.findViewById(R.id.card_view);
            BookMarkIcon = itemView.findViewById(R.id.IvBookmarkImage);
            Header = itemView.findViewById(R.id.TvHeader);
            CardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition is the row's current place in the adapter, which matches the
            // cursor row the click refers to.
            clickListener.onItemClick(view, getAdapterPosition());

        }
    }

    public void setOnItemClickListener(Utils.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one layout, so a fixed type is returned.
        return 1;
    }
}
