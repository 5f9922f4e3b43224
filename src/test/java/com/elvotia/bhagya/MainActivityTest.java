/*
 * Exercises MainActivity: the toolbar and closed drawer at start, and the category list. A row
 * click either replaces the list with sub-categories or starts DetailsActivity with the chosen id.
 * The tests also cover back handling, state kept across recreation, the bookmarks list, the theme
 * setting, the licence and privacy screens and the drawer's outside links. List contents are read
 * through Screens.rows, which waits until the RecyclerView has bound a child for every adapter
 * item.
 */
package com.elvotia.bhagya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elvotia.bhagya.ContentProviders.DataProvider;
import com.google.android.material.navigation.NavigationView;
import com.joanzapata.iconify.IconDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Expected row texts for the top level and for the sub-categories of the first category, in
     * list order.
     */
    static final List<String> CATEGORIES = Arrays.asList("Stories", "Sayings");
    static final List<String> SUB_CATEGORIES = Arrays.asList("The Farmer's Horse", "The Lost Ring");

    /**
     * JUnit builds a new instance for each test, so every test gets its own fully set-up activity.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    /**
     * Not final, because the recreation test replaces it with the rebuilt instance.
     */
    private MainActivity activity = controller.get();

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    private void clickRow(int position) {
        RecyclerView list = activity.findViewById(R.id.lvGenericList);
        // Positions index the RecyclerView's attached children, so the row must already be laid
        // out. Idling afterwards runs whatever the click posted, such as a fragment change or an
        // activity start.
        list.getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private void openFromDrawer(int id) {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Selecting the item through the menu runs the same handler a tap would. Idling then runs
        // the work it posts.
        navigation.getMenu().performIdentifierAction(id, 0);
        shadowOf(getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsToolbarDrawerAndTopLevelCategoriesWithIcons() {
        Toolbar toolbar = activity.findViewById(R.id.my_awesome_toolbar);
        assertEquals(activity.getColor(R.color.primary), ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals("Bhagya", toolbar.getTitle().toString());
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));

        assertEquals(CATEGORIES, Screens.rows(screen(), R.id.TvCategoryName));
        RecyclerView list = activity.findViewById(R.id.lvGenericList);
        // Top-level rows must carry an IconDrawable in their image view.
        assertTrue(((ImageView) list.getChildAt(0).findViewById(R.id.IvCategoryImage)).getDrawable() instanceof IconDrawable);
    }

    @Test
    public void categoriesOpenSubCategoriesOrPages() {
        // Reading the rows first waits until the list is bound, so the click below has a child to
        // hit.
        Screens.rows(screen(), R.id.TvCategoryName);
        // Row 1 must start DetailsActivity with category id 2. Row 0 instead swaps in its
        // sub-categories, and the second of those opens category 4.
        clickRow(1);
        Intent pages = nextStarted();
        assertEquals(DetailsActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals(2, pages.getLongExtra(MainActivity.SELECTED_ID, -1));

        clickRow(0);
        assertEquals(SUB_CATEGORIES, Screens.rows(screen(), R.id.TvCategoryName));
        clickRow(1);
        assertEquals(4, nextStarted().getLongExtra(MainActivity.SELECTED_ID, -1));
    }

    @Test
    public void backClosesDrawerThenPopsFragmentsThenLeaves() {
        Screens.rows(screen(), R.id.TvCategoryName);
        clickRow(0);
        assertEquals(SUB_CATEGORIES, Screens.rows(screen(), R.id.TvCategoryName));

        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation leaves the drawer fully open at once.
        drawer.openDrawer(Gravity.START, false);
        // This first back must only close the drawer and leave the sub-category list in place.
        activity.onBackPressed();
        // the drawer slides shut as the screen is drawn
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        // Drawing on each poll moves the closing slide forward until the drawer reports closed.
        Screens.waitFor(() -> {
            screen().draw(canvas);
            return !drawer.isDrawerOpen(Gravity.START);
        });
        assertEquals(SUB_CATEGORIES, Screens.rows(screen(), R.id.TvCategoryName));

        // The second back pops the sub-category list back to the top level without finishing. The
        // third back, with nothing left to pop, finishes the activity.
        activity.onBackPressed();
        assertEquals(CATEGORIES, Screens.rows(screen(), R.id.TvCategoryName));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreatedActivityShowsTheFragmentItHad() {
        Screens.rows(screen(), R.id.TvCategoryName);
        clickRow(0);
        Screens.rows(screen(), R.id.TvCategoryName);

        // recreate() tears down the activity and builds a new one from its saved state, so the
        // field must point at the new instance.
        activity = controller.recreate().get();
        assertEquals(SUB_CATEGORIES, Screens.rows(screen(), R.id.TvCategoryName));
    }

    @Test
    public void bookmarksListTheBookmarkedPartsAndOpenOne() {
        ContentValues bookmarked = new ContentValues();
        bookmarked.put("isbookmarked", 1);
        // Part 4 is bookmarked through the provider before the list opens. Its bookmark row then
        // shows "Part two" in TvHeader.
        activity.getContentResolver().update(Uri.parse(DataProvider.CONTENT_URI_DATAPART + "/4"), bookmarked, null, null);

        openFromDrawer(R.id.nav_bookmark);
        assertEquals(Arrays.asList("Part two"), Screens.rows(screen(), R.id.TvHeader));
        clickRow(0);
        Intent page = nextStarted();
        assertEquals(DetailsActivity.class.getName(), page.getComponent().getClassName());
        // A bookmark row opens DetailsActivity with SELECTED_DATAPART_ID rather than SELECTED_ID.
        assertEquals(4, page.getLongExtra(MainActivity.SELECTED_DATAPART_ID, -1));
    }

    @Test
    public void chosenThemeAppliesToTheNextActivity() {
        openFromDrawer(R.id.nav_settings);
        // The settings screen is a framework PreferenceFragment, so it is found through
        // getFragmentManager and not the support manager.
        PreferenceFragment settings = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.fragment_container);
        ((ListPreference) settings.findPreference("themePreferences")).setValue("1");

        // After the theme value is set to "1", a DetailsActivity built afterwards must show the
        // red primary colour on its toolbar.
        DetailsActivity next = Robolectric.buildActivity(DetailsActivity.class,
                new Intent(activity, DetailsActivity.class).putExtra(MainActivity.SELECTED_ID, 2L)).setup().get();
        Toolbar toolbar = next.findViewById(R.id.my_awesome_toolbar);
        assertEquals(next.getColor(R.color.red_primary), ((ColorDrawable) toolbar.getBackground()).getColor());
    }

    @Test
    public void licencesAndPrivacyShowTheirTexts() {
        openFromDrawer(R.id.nav_licences);
        // The licence list is the first child of lvLiceses. It must hold five entries, the first
        // starting with the AppCompat notice.
        ViewGroup licences = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.lvLiceses)).getChildAt(0);
        assertEquals(5, licences.getChildCount());
        assertTrue(license(licences, 0).startsWith("AndroidX AppCompat"));

        // Privacy reuses the same lvLiceses container and shows one entry.
        openFromDrawer(R.id.nav_privcy);
        ViewGroup privacy = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.lvLiceses)).getChildAt(0);
        assertEquals(1, privacy.getChildCount());
        assertTrue(license(privacy, 0).startsWith("Bhagya collects no personal information."));
    }

    private static String license(ViewGroup licences, int index) {
        return ((TextView) licences.getChildAt(index).findViewById(R.id.license_license)).getText().toString();
    }

    @Test
    public void linksOpenTheStoreAndFacebook() {
        openFromDrawer(R.id.nav_rateus);
        // Each link starts an ACTION_VIEW intent whose data is the string resource for that
        // destination.
        assertView(activity.getString(R.string.RateUsLink), nextStarted());
        openFromDrawer(R.id.nav_moreapps);
        assertView(activity.getString(R.string.MoreAppsFromThisPublisher), nextStarted());

        openFromDrawer(R.id.nav_likeus);
        assertView(activity.getString(R.string.FacebookPageLink), nextStarted());
        // Before this package is installed, the like-us item opens FacebookPageLink. Once the
        // shadow package manager lists the package, the same item opens FacebookAppLink instead.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        openFromDrawer(R.id.nav_likeus);
        assertView(activity.getString(R.string.FacebookAppLink), nextStarted());
    }

    private static void assertView(String link, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }
}
