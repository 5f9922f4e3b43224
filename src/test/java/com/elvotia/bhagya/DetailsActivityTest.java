/*
 * Drives DetailsActivity from the two launch extras that MainActivity uses: a category id under
 * SELECTED_ID, or a single data-part id under SELECTED_DATAPART_ID. It inspects the ViewPager's
 * pages once their data has arrived. The tests cover the next and previous buttons moving the
 * pager, up navigation to MainActivity, and the bookmark item writing to the database and
 * recolouring its icon. They also cover the shared text and the menu when no part exists. Page
 * checks go through page(), which polls until the current fragment has both a view and its data
 * part, because loading runs off the main thread.
 */
package com.elvotia.bhagya;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Paint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elvotia.bhagya.Database.DatabaseHelper;
import com.joanzapata.iconify.IconDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {
    private DetailsActivity activity;
    private ViewPager pager;

    /** Opens the pages as MainActivity does, and waits for them. */
    private void open(String key, long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailsActivity.class).putExtra(key, id);
        // setup() runs the activity through create, start, resume and visible, so the toolbar and
        // pager can be found straight away.
        activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        pager = activity.findViewById(R.id.vpPager);
    }

    private View page() {
        // The adapter is checked first because currentPage() casts and uses it. A null adapter
        // would otherwise throw before the wait could retry.
        Screens.waitFor(() -> pager.getAdapter() != null && currentPage().getView() != null && currentPage().getDataPart() != null);
        return currentPage().getView();
    }

    private DataPartFragment currentPage() {
        // FragmentStatePagerAdapter.instantiateItem returns the fragment it already holds for that
        // position. This is how the test reaches the page being shown rather than a new one.
        return (DataPartFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, pager.getCurrentItem());
    }

    private Menu menu() {
        // Idling the main looper first runs any posted work, so the menu reflects the activity's
        // current state.
        shadowOf(getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getMenu();
    }

    @Test
    public void categoryPagesShowTheirPartsNextPrevMoveThePagerAndUpLeadsToMain() {
        // Category 3 is expected to have two parts. The first has a header and an image, and the
        // second has neither.
        open(MainActivity.SELECTED_ID, 3);
        View first = page();
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("The Farmer's Horse", Screens.shown(first, R.id.TvHeader));
        assertEquals("Part one", Screens.shown(first, R.id.TvSubHeader));
        assertTrue(Screens.shown(first, R.id.TvContent).startsWith("A farmer's only horse ran away. \"Such bad luck,\""));
        assertEquals(View.VISIBLE, first.findViewById(R.id.IvImage).getVisibility());

        activity.findViewById(R.id.btnNext).performClick();
        View second = page();
        assertEquals(1, pager.getCurrentItem());
        assertNull(Screens.shown(second, R.id.TvHeader));
        assertEquals("Part two", Screens.shown(second, R.id.TvSubHeader));
        assertEquals(View.GONE, second.findViewById(R.id.IvImage).getVisibility());

        activity.findViewById(R.id.btnPrev).performClick();
        assertEquals(0, pager.getCurrentItem());

        // Home-as-up must be enabled and the parent intent must name MainActivity, so that up
        // returns to the main screen.
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(MainActivity.class.getName(), activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void bookmarkFlipsThePartInTheDatabaseAndRecoloursItsIcon() throws Exception {
        // Opening by a single part id gives a pager with exactly one page.
        open(MainActivity.SELECTED_DATAPART_ID, 4);
        page();
        assertEquals(1, pager.getAdapter().getCount());

        // Each press toggles the flag. The first press sets it from 0 to 1 and turns the icon the
        // accent colour. The second press sets it back to 0 and turns the icon primary_light.
        menu().performIdentifierAction(R.id.menu_item_bookmark, 0);
        assertEquals(1, isBookmarked(4));
        assertEquals(activity.getColor(R.color.accent), iconColor(menu().findItem(R.id.menu_item_bookmark)));

        menu().performIdentifierAction(R.id.menu_item_bookmark, 0);
        assertEquals(0, isBookmarked(4));
        assertEquals(activity.getColor(R.color.primary_light), iconColor(menu().findItem(R.id.menu_item_bookmark)));
    }

    private static int isBookmarked(long id) {
        // a new helper opens the database again
        DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Reads the table directly rather than through the provider, so the check sees what was
        // actually written to the database.
        try (Cursor cursor = database.getReadableDatabase().rawQuery("SELECT isbookmarked FROM dataparts WHERE _id = " + id, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            // Closing in finally releases the helper even when the query throws.
            database.close();
        }
    }

    private static int iconColor(MenuItem item) throws Exception {
        // IconDrawable keeps its colour in a private Paint field named paint. Reflection reads it
        // from the menu item's icon.
        Field paint = IconDrawable.class.getDeclaredField("paint");
        paint.setAccessible(true);
        return ((Paint) paint.get(item.getIcon())).getColor();
    }

    /** Picks the one app that takes plain text in the share item's sub-menu. */
    private Intent shareToNotes() {
        // Registering this ResolveInfo for ACTION_SEND with text/plain makes the package manager
        // report one matching app, so the share sub-menu gets a single entry.
        ResolveInfo notes = new ResolveInfo();
        notes.nonLocalizedLabel = "Notes";
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "org.example.notes";
        notes.activityInfo.name = "org.example.notes.NewNote";
        // The entry is given an ApplicationInfo by reusing the test app's own.
        notes.activityInfo.applicationInfo = RuntimeEnvironment.getApplication().getApplicationInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);

        Menu menu = menu();
        MenuItem share = menu.findItem(R.id.menu_item_share);
        // Performing the share item fills its sub-menu with the resolved apps. The only entry must
        // be titled Notes.
        menu.performIdentifierAction(R.id.menu_item_share, 0);
        MenuBuilder apps = (MenuBuilder) share.getSubMenu();
        assertEquals("Notes", apps.getItem(0).getTitle().toString());
        // Choosing the entry starts that app with the share intent. The shadow records it as the
        // next started activity.
        apps.performItemAction(apps.getItem(0), 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareSendsTheCurrentPageText() {
        // Category 2 has one page. Its shared text must be two lines, "On luck" followed by the
        // saying, each ending in a newline.
        open(MainActivity.SELECTED_ID, 2);
        page();
        Intent sent = shareToNotes();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("org.example.notes.NewNote", sent.getComponent().getClassName());
        assertEquals("On luck\nLuck is what happens when preparation meets opportunity.\n", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void withNoPageThereIsNothingToShareOrBookmark() {
        // Part 99 does not exist, so no page loads. The menu then has neither share nor bookmark,
        // and onShareIntentExtrasUpdate returns null.
        open(MainActivity.SELECTED_DATAPART_ID, 99);
        assertNull(menu().findItem(R.id.menu_item_share));
        assertNull(menu().findItem(R.id.menu_item_bookmark));
        assertNull(activity.onShareIntentExtrasUpdate());
    }
}
