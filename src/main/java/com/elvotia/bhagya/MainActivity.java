/*
 * Hosts the drawer and one fragment container, and routes navigation between list fragments and
 * DetailsActivity. Category and subcategory picks share one handler. Categories with sub entries
 * push a SubCategoriesListFragment that carries the parent id. Data categories and bookmarks start
 * DetailsActivity with an id extra. Drawer items swap in bookmarks, settings, licenses or privcy
 * fragments, or call Utils helpers. CURRENT_FRAGMENT is set by addFragment and by fragments
 * reporting themselves on start. It is the fragment that onSaveInstanceState stores and onCreate
 * restores.
 */
package com.elvotia.bhagya;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elvotia.bhagya.Models.Category;
import com.elvotia.bhagya.Utils.Utils;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        CategoriesListFragment.OnCategorySelectedListener,
        SubCategoriesListFragment.OnSubCategorySelectedListener,
        BookmarksListFragment.OnBookmarkSelectedListener,
        Utils.OnFragmentBackButtonPressedListener {
    /**
     * SELECTED_ID and SELECTED_DATAPART_ID are intent extra keys for DetailsActivity.
     * SELECTED_CATEGORY_ID is the argument key that SubCategoriesListFragment reads in
     * onViewCreated.
     */
    public static final String SELECTED_ID = "SELECTED_ID";
    public static final String SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID";
    public static final String SELECTED_DATAPART_ID = "SELECTED_DATAPART_ID";
    /**
     * The fragment shown in the container. Fragments in this code call FragmentBackButtonPressed
     * from onStart, so after a back-stack pop this field again names the visible fragment.
     */
    Fragment CURRENT_FRAGMENT;
    CoordinatorLayout cl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cl = findViewById(R.id.coordinatorLayout);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // On recreation, the fragment saved under "mContent" goes back into the container. On
        // first launch, a CategoriesListFragment is added as the root with no back-stack entry, so
        // Back from it leaves the activity.
        if (savedInstanceState != null) {
            CURRENT_FRAGMENT = getFragmentManager().getFragment(savedInstanceState, "mContent");
            fragmentTransaction.replace(R.id.fragment_container, CURRENT_FRAGMENT);
            fragmentTransaction.commit();
        }
        else{
            CURRENT_FRAGMENT = new CategoriesListFragment();
            fragmentTransaction.add(R.id.fragment_container, CURRENT_FRAGMENT);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it pops one fragment transaction. Only when
        // the back stack is empty does it fall through to the default behavior, which finishes the
        // activity.
        FragmentManager fragMgr = getFragmentManager();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else if (fragMgr.getBackStackEntryCount() == 0) {
            super.onBackPressed();
        } else {
            fragMgr.popBackStack();
        }
    }

    @Override
    public void onCategorySelected(Category category) {
        handleCategorySelecton(category);
    }

    /**
     * For SUBCATEGORY, it opens a subcategory list for this category's ID on the back stack, so
     * Back returns to the previous list. For DATA, it starts DetailsActivity with the ID under
     * SELECTED_ID. Any other type value does nothing.
     */
    private void handleCategorySelecton(Category category) {
        Bundle bundle;
        FragmentTransaction fragTransaction;
        // type 1 has sub categories, type 2 opens the details
        switch ((int) category.getCategoryTypeID()) {
            case Utils.CategoryType.SUBCATEGORY:
                bundle = new Bundle();
                bundle.putLong(SELECTED_CATEGORY_ID, category.getID());
                fragTransaction = addFragment(bundle, new SubCategoriesListFragment());
                fragTransaction.addToBackStack(null);
                fragTransaction.commit();
                break;
            case Utils.CategoryType.DATA:
                startDetailsActivity(SELECTED_ID, category.getID());
                break;
        }
    }

    /**
     * Builds a replace transaction but does not commit it, so each caller decides whether to add
     * it to the back stack. CURRENT_FRAGMENT is updated here, before the commit. The drawer
     * fragments pass null arguments.
     */
    private FragmentTransaction addFragment(Bundle bundle, Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragment.setArguments(bundle);
        CURRENT_FRAGMENT = fragment;
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        return fragmentTransaction;
    }

    @Override
    public void onSubCategorySelected(Category category) {
        handleCategorySelecton(category);
    }

    private void startDetailsActivity(String Key, long ID) {
        Bundle bundle = new Bundle();
        bundle.putLong(Key, ID);

        Intent myIntent = new Intent(MainActivity.this, DetailsActivity.class);
        myIntent.putExtras(bundle);
        startActivity(myIntent);
    }

    /**
     * Each item id is checked in turn. Bookmarks, licenses and privcy go on the back stack.
     * Settings replaces the container without a back-stack entry, so Back from settings pops the
     * previous entry, or leaves the activity if the stack is empty. The drawer closes for every
     * item, and returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_bookmark) {
            FragmentTransaction fragTransaction = addFragment(null, new BookmarksListFragment());
            fragTransaction.addToBackStack(null);
            fragTransaction.commit();
        }
        if (id == R.id.nav_settings) {
            FragmentTransaction fragTransaction = addFragment(null, new SettingsFragment());
            fragTransaction.commit();
        }
        if (id == R.id.nav_rateus) {
            Utils.rateUs(this);
        }
        if (id == R.id.nav_likeus) {
            Utils.likeOnFacebook(this, this.getResources().getString(R.string.FacebookPageLink),
                    this.getResources().getString(R.string.FacebookAppLink));
        }
        if (id == R.id.nav_moreapps) {
            Utils.moreAppsFromThisPublisher(this);
        }
        if (id == R.id.nav_licences){
            openLicencesFragment(this);
        }
        if (id == R.id.nav_privcy){
            openprivcyFragment(this);
        }
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
    private void openLicencesFragment(MainActivity activity) {
        FragmentTransaction fragTransaction = addFragment(null, new LicensesFragment());
        fragTransaction.addToBackStack(null);
        fragTransaction.commit();
    }

    private void openprivcyFragment(MainActivity activity) {
        FragmentTransaction fragTransaction = addFragment(null, new privcyFragment());
        fragTransaction.addToBackStack(null);
        fragTransaction.commit();
    }

    /**
     * Bookmarks carry a data part id rather than a category, so details are opened under
     * SELECTED_DATAPART_ID.
     */
    @Override
    public void onBookmarkSelected(long datapartid) {
        startDetailsActivity(SELECTED_DATAPART_ID, datapartid);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the key that onCreate reads to restore the same fragment.
        getFragmentManager().putFragment(outState, "mContent", CURRENT_FRAGMENT);
    }

    /**
     * This is needed because addFragment alone would leave CURRENT_FRAGMENT pointing at a popped
     * fragment after Back.
     */
    @Override
    public void FragmentBackButtonPressed(Fragment back) {
        CURRENT_FRAGMENT = back;
    }
}
