/*
 * Displays one data part, with an optional image, header, subheader and HTML content, and lets the
 * user toggle its bookmark from the options menu. The part arrives as a parcelable argument that
 * onViewCreated reads and binds into the views, showing each view only when its field is non-null.
 * The bookmark item writes the flipped flag through the content resolver. It updates the in-memory
 * part and its icon only when the provider reports a changed row, and getDataPart exposes that
 * same object to the host.
 */
package com.elvotia.bhagya;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elvotia.bhagya.ContentProviders.DataProvider;
import com.elvotia.bhagya.Models.DataPart;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

public class DataPartFragment extends Fragment {
    /**
     * Argument key; onViewCreated expects a DataPart parcelable stored under it.
     */
    public static final String SELECTED_DATAPART = "Selected_Datapart";
    /**
     * Only valid after onViewCreated assigns it; the image lookup there is its sole use.
     */
    Context context = getActivity();
    View _rootView;
    DataPart Selected_datapart;
    ImageView ivDataImage;
    TextView tvHeader,tvSubHeader,tvContent;

    public DataPartFragment() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called on this fragment.
        setHasOptionsMenu(true);
        setRetainInstance(true);
   }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
    {
        super.onCreateOptionsMenu(menu, menuInflater);

        // The part is null until onViewCreated has run, so the icon is only recoloured once it
        // exists: accent when bookmarked, primary_light when not.
        if(Selected_datapart != null)
            menu.findItem(R.id.menu_item_bookmark).setIcon(new IconDrawable(getActivity(), MaterialIcons.md_bookmark).colorRes(Selected_datapart.isBookmarked()? R.color.accent : R.color.primary_light).actionBarSize());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.menu_item_bookmark) {

            if(Selected_datapart == null)
                return false;

            // Computed before the write; the model and icon change only if at least one row was
            // updated, so a failed update leaves both matching the stored value.
            boolean newBookMarkStatus = !Selected_datapart.isBookmarked();

            int numUpdated = ToggleBookmark(Selected_datapart.isBookmarked(), Selected_datapart.getID());
            if(numUpdated > 0) {
                Selected_datapart.setIsBookmarked(newBookMarkStatus);
                item.setIcon(new IconDrawable(getActivity(), MaterialIcons.md_bookmark).colorRes(Selected_datapart.isBookmarked()? R.color.accent : R.color.primary_light).actionBarSize());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the inverse of isBookmarked as 0 or 1 to the row URI built from the ID; for example,
     * a bookmarked part with ID 42 gets isbookmarked = 0 at CONTENT_URI_DATAPART/42. Returns the
     * provider's count of updated rows.
     */
    private int ToggleBookmark(boolean isBookmarked, long ID)
    {
        ContentValues updateContent = new ContentValues();
        int newValue = isBookmarked? 0: 1;

        updateContent.put("isbookmarked", newValue);
        String uri = DataProvider.CONTENT_URI_DATAPART + "/" + ID;
        int numUpdated = getActivity().getContentResolver().update(Uri.parse(uri), updateContent, null, null);
        return numUpdated;
    }


    public DataPart getDataPart() {
        // Null before onViewCreated has read the arguments.
        return Selected_datapart;
    }

    private void setReferenceBridge() {
        ivDataImage = getView().findViewById(R.id.IvImage);
        tvHeader = getView().findViewById(R.id.TvHeader);
        tvSubHeader = getView().findViewById(R.id.TvSubHeader);
        tvContent =getView().findViewById(R.id.TvContent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments must be present and hold a DataPart under SELECTED_DATAPART; the fields below
        // are read without a null check on the part.
        Selected_datapart = getArguments().getParcelable(SELECTED_DATAPART);

        setReferenceBridge();

        // The field initializer ran before the fragment was attached
        context = getActivity();

        if(Selected_datapart.getImageFile() != null)
        {
            // Resolves the image file name to a drawable resource in this package; 0 means no such
            // drawable, and the image view is then left untouched.
            int imageID = context.getResources().getIdentifier(Selected_datapart.getImageFile(), "drawable", context.getPackageName());
            if(imageID != 0) {
                ivDataImage.setImageDrawable(ContextCompat.getDrawable(context, imageID));
                ivDataImage.setVisibility(View.VISIBLE);
            }
        }
        // Each text view is filled and made visible only when its field is non-null.
        if(Selected_datapart.getHeader() != null) {
            tvHeader.setText(Selected_datapart.getHeader());
            tvHeader.setVisibility(View.VISIBLE);
        }
        if(Selected_datapart.getSubHeader() != null)
        {
            tvSubHeader.setText(Selected_datapart.getSubHeader());
            tvSubHeader.setVisibility(View.VISIBLE);
        }
        if(Selected_datapart.getContent() != null) {
            // Content is parsed as HTML so its markup is rendered as styled text.
            tvContent.setText(Html.fromHtml(Selected_datapart.getContent()));
            tvContent.setVisibility(View.VISIBLE);
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

     // Inflates only once; the retained instance returns the same view afterwards.
     if (_rootView == null) {
         _rootView = inflater.inflate(R.layout.fragment_datapart, container, false);
    }
        return _rootView;
    }
}
