/*
 * Interface settings sub-screen: it loads preferences_ui and, when the floating-button checkbox is
 * clicked, copies its checked state into LocalVideoSettings before the base class handles the
 * click. It registers itself as a shared-preference listener only while started, and its change
 * callback does nothing.
 */
package com.dorritro.client.preferences;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.preference.Preference;

import com.dorritro.core.localvideo.LocalVideoSettings;
import com.playerq.video4kvideo.R;

public class UiPreferenceFragment extends BasePreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected int getPreferencesResId() {
        return R.xml.preferences_ui;
    }

    @Override
    protected int getTitleResId() {
        return R.string.interface_prefs_category;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so the listener is attached only between start and
        // stop.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        boolean handled = false;
        // A preference with a null key skips both the settings copy and the base handling, and
        // false is returned.
        if (preference.getKey() != null) {
            switch (preference.getKey()) {
                case "enable_display_fbtn":
                    // Assumes the preference with this key is a CheckBoxPreference. By the time
                    // the tree click arrives, the checkbox has already toggled, so isChecked gives
                    // the new value.
                    LocalVideoSettings.getInstance().setDisplayFloatingButton(((CheckBoxPreference) preference).isChecked());
                    break;
                default:
                    break;
            }

            handled = super.onPreferenceTreeClick(preference);
        }

        return handled;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
