/*
 * Shows the category rows of a cursor as clickable cards in a RecyclerView. onBindViewHolder
 * builds a Category from the current row, sets its name and picks an icon from its parent category
 * ID. A card tap forwards the adapter position to the listener set through setOnItemClickListener.
 * The icons come from the constructor's fragment, which must be attached to an activity while
 * binding.
 */
package com.elvotia.bhagya.Adapters;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elvotia.bhagya.Models.Category;
import com.elvotia.bhagya.R;
import com.elvotia.bhagya.Utils.Utils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

public class CategoriesListAdapter extends CursorRecyclerAdapter<CategoriesListAdapter.ViewHolderMain> {

    private Fragment FragmentRef;
    /**
     * Has to be set before any card is tapped, since onClick uses it directly.
     */
    Utils.OnItemClickListener clickListener;
    Context c;

    public CategoriesListAdapter(Context c, Cursor cursor, Fragment FragmentRef) {
        super(cursor);
        this.c = c;
        this.FragmentRef=FragmentRef;
    }


    @Override
    public ViewHolderMain onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflate the layout
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_item, parent, false);
        return new ViewHolderMain(view);
    }

    @Override
    public void onBindViewHolder(ViewHolderMain viewHolder,
                                 Cursor cursor) {

        // Get the data from cursor

        Category category = Category.fromCursor(cursor);

        // Bind to the view
        viewHolder.CategoryName.setText(category.getCategoryName());
        // Rows whose parent category ID is above 1 get a list icon, and the rest get a tasks icon.
        // For example, parent ID 4 shows fa_list_ul and parent ID 1 shows fa_tasks.
        if(category.getParentCategoryID()>1){
        viewHolder.CategoryIcon.setImageDrawable(new IconDrawable(FragmentRef.getActivity(), FontAwesomeIcons.fa_list_ul)
                .colorRes(R.color.TextColor));}else{
         viewHolder.CategoryIcon.setImageDrawable(new IconDrawable(FragmentRef.getActivity(), FontAwesomeIcons.fa_tasks)
                .colorRes(R.color.TextColor));
        }

    }

    public class ViewHolderMain extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView CategoryIcon;
        TextView CategoryName,Arrow;
        CardView CardView;

        public ViewHolderMain(View itemView) {
            super(itemView);
            CardView = itemView.findViewById(R.id.card_view);
            CategoryIcon = itemView.findViewById(R.id.IvCategoryImage);
            CategoryName = itemView.findViewById(R.id.TvCategoryName);
            // Only the card carries the click handler, so a tap anywhere on the card reports the
            // row.
            CardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Hands the listener the tapped row's current adapter position so it can read the
            // matching cursor row.
            clickListener.onItemClick(view, getAdapterPosition());

        }
    }

    public void setOnItemClickListener(Utils.OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row is inflated from the same layout, so the view type stays constant.
        return 1;
    }
}
