/*
 * Renders cursor rows as cards showing an optional drawable image, header, sub-header and HTML
 * content. Each bind first hides all four views and then shows only the parts the row's DataPart
 * actually has. This keeps recycled rows from carrying over fields from their previous item.
 */
package com.elvotia.bhagya.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elvotia.bhagya.Models.DataPart;
import com.elvotia.bhagya.R;

public class DatapartListAdapter extends CursorRecyclerAdapter<DatapartListAdapter.ViewHolderMain> {


    Context c;

    /**
     * The context resolves drawable names against its own package, so it must belong to this app.
     */
    public DatapartListAdapter(Context c, Cursor cursor) {
        super(cursor);
        this.c = c;
    }


    @Override
    public ViewHolderMain onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflate the layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.datapart_list_item, parent, false);
        return new ViewHolderMain(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderMain viewHolder,
                                 Cursor cursor) {
        // Get the data from cursor
        DataPart dataPart = DataPart.fromCursor(cursor);

        // Hide what a recycled row showed for its last item
        viewHolder.DatapartImage.setVisibility(View.GONE);
        viewHolder.Header.setVisibility(View.GONE);
        viewHolder.SubHeader.setVisibility(View.GONE);
        viewHolder.Content.setVisibility(View.GONE);

        // Bind to the view
        if (dataPart.getImageFile() != null) {
            // Treats the stored image file name as a drawable resource name. getIdentifier returns
            // 0 when no drawable has that name, and the image then stays hidden.
            int id = c.getResources().getIdentifier(dataPart.getImageFile(), "drawable", c.getPackageName());
            if (id != 0) {
                viewHolder.DatapartImage.setImageDrawable(ContextCompat.getDrawable(c, id));
                viewHolder.DatapartImage.setVisibility(View.VISIBLE);
            }
        }
        // Each text view appears only when its field is non-null. For example, a row with a header
        // and content but no sub-header shows two text views.
        if (dataPart.getHeader() != null) {
            viewHolder.Header.setText(dataPart.getHeader());
            viewHolder.Header.setVisibility(View.VISIBLE);
        }
        if (dataPart.getSubHeader() != null) {
            viewHolder.SubHeader.setText(dataPart.getSubHeader());
            viewHolder.SubHeader.setVisibility(View.VISIBLE);
        }
        if (dataPart.getContent() != null) {
            // Content is kept as HTML markup and shown as styled text.
            viewHolder.Content.setText(Html.fromHtml(dataPart.getContent()));
            viewHolder.Content.setVisibility(View.VISIBLE);
        }
    }

    public class ViewHolderMain extends RecyclerView.ViewHolder {
        ImageView DatapartImage;
        TextView Header;
        TextView SubHeader;
        TextView Content;

        public ViewHolderMain(View view) {
            super(view);
            DatapartImage = view.findViewById(R.id.IvImage);
            Header = view.findViewById(R.id.TvHeader);
            SubHeader = view.findViewById(R.id.TvSubHeader);
            Content = view.findViewById(R.id.TvContent);
        }

    }


    @Override
    public int getItemViewType(int position) {
        // A single layout is used for every row.
        return 1;
    }
}
