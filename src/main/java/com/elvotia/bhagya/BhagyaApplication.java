/*
 * Registers the Material and Font Awesome icon fonts with Iconify when the application process
 * starts, before any activity is created.
 */
package com.elvotia.bhagya;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialModule;

public class BhagyaApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // IconDrawable and IconButton need their fonts registered first
        Iconify.with(new MaterialModule()).with(new FontAwesomeModule());
    }
}
