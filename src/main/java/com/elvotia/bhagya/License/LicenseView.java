/*
 * A scrollable view that lists license texts read from an XML resource. Each constructor builds
 * one vertical LinearLayout as the scroll view's child. setLicenses then parses the resource with
 * ParseLicenseXml and inflates one license_layout row per entry into that container. The container
 * must exist before setLicenses runs, which the constructors ensure by calling init.
 */
package com.elvotia.bhagya.License;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elvotia.bhagya.R;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class LicenseView extends ScrollView {
    LinearLayout mContainer;

    public LicenseView(Context context) {
        super(context);
        init();
    }

    public LicenseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LicenseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * ScrollView holds only one direct child, so every license row goes into this container
     * instead of being added to the scroll view itself.
     */
    private void init() {
        mContainer = new LinearLayout(getContext());
        mContainer.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    /**
     * Parsing finishes before any row is inflated, so a parse error adds nothing. Rows are
     * appended to what the container already holds, so calling this twice shows the list twice.
     */
    public void setLicenses(int resourceId) throws Resources.NotFoundException, XmlPullParserException, IOException {
        final XmlResourceParser xml_res = getResources().getXml(resourceId);

        final List<License> licenseList = ParseLicenseXml.Parse(xml_res);

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (License license : licenseList) {
            final View view = inflater.inflate(R.layout.license_layout, null);
            TextView title = view.findViewById(R.id.license_title);
            TextView by = view.findViewById(R.id.license_name);

            final TextView license_body = view.findViewById(R.id.license_license);
            license_body.setText(license.getLicense());

            mContainer.addView(view);
        }
    }
}
