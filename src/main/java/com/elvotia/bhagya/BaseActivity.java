/*
 * Sets the theme named by the "themePreferences" setting before normal activity creation, so every
 * subclass inflates its views with it; "1" gives the red theme, other numbers the default.
 */
package com.elvotia.bhagya;

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int selected_theme = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("themePreferences", "0"));

        if (selected_theme == 0)
            setTheme(R.style.MyTheme);
        else if (selected_theme == 1)
            setTheme(R.style.RedTheme);
        else
            setTheme(R.style.MyTheme);

        super.onCreate(savedInstanceState);
    }
}
