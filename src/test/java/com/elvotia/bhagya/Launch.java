package com.elvotia.bhagya;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and prints the categories its main screen lists. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        // Screens.rows waits until the list has all its rows, so the names print only after the
        // loader has delivered them.
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        for (String name : Screens.rows(activity.getWindow().getDecorView(), R.id.TvCategoryName))
            System.out.println(name);
    }
}
