/*
 * Shows the app's settings screen, built from the preferences XML resource when the fragment is
 * created.
 */
package com.elvotia.bhagya;

import android.os.Bundle;
import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // themePreferences, read by BaseActivity
        addPreferencesFromResource(R.xml.preferences);
    }
}
