/*
 * Static helpers that open external links through ACTION_VIEW intents (a Facebook page, the
 * rate-us page, the publisher's other apps) and turn HTML into plain text, along with shared
 * category constants and callback interfaces.
 */
package com.elvotia.bhagya.Utils;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.elvotia.bhagya.R;

public class Utils {

    /**
     * The two constants tell subcategory entries apart from data entries.
     */
    public static class CategoryType {
        public static final int SUBCATEGORY = 1;
        public static final int DATA = 2;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    public interface OnFragmentBackButtonPressedListener {
        public void FragmentBackButtonPressed(Fragment fragment);
    }

    public static void likeOnFacebook(Context context, String plainURL, String urlScheme){
        context.startActivity(getOpenFacebookIntent(context, plainURL, urlScheme));
    }

    // Opens the URL scheme when the Facebook app is installed, otherwise the plain web URL
    private static Intent getOpenFacebookIntent(Context context, String plainURL, String urlScheme) {
        try {
            // The lookup only checks that the package is present; any exception it throws, not
            // just a missing package, sends control to the plain-URL fallback.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(plainURL));
        }
    }

    public static void rateUs(Context context){
        // The destination comes from string resources, so changing the link needs no code change.
        String rateUsLink = context.getResources().getString(R.string.RateUsLink);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rateUsLink)));
    }

    public static void moreAppsFromThisPublisher(Context context){
        String moreAppsLink = context.getResources().getString(R.string.MoreAppsFromThisPublisher);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(moreAppsLink)));
    }

    public static String stripHtml(String html) {
        // fromHtml parses tags and entities, and toString drops the styling; for example, "<b>A
        // &amp; B</b>" becomes "A & B".
        return Html.fromHtml(html).toString();
    }

}
