/*
 * Root settings screen: it loads the main preference XML and title, and a click on a category
 * opens the UI or advanced sub-screen through loadFragment. Each tree click first asks the hosting
 * PreferencesActivity to show its ad, which that activity acts on only once.
 */
package com.dorritro.client.preferences;

import android.os.Bundle;
import android.support.v7.preference.Preference;

import com.playerq.video4kvideo.R;

public class MainPreferenceFragment extends BasePreferenceFragment {
    @Override
    protected int getPreferencesResId() {
        return R.xml.preferences;
    }

    @Override
    protected int getTitleResId() {
        return R.string.preferences;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onPreferenceTreeClick(Preference preference) {
        ((PreferencesActivity) getActivity()).showAd();
        // Only the two category keys are handled here and return true. Any other key falls through
        // to the base class's click handling.
        switch (preference.getKey()) {
            case "ui_category":
                loadFragment(new UiPreferenceFragment());
                break;
            case "adv_category":
                loadFragment(new AdvancedPreferenceFragment());
                break;
            default:
                return super.onPreferenceTreeClick(preference);
        }

        return true;
    }
}
