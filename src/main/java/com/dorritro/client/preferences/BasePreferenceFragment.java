/*
 * Each subclass names a preferences XML and a title. onResume sets the title anew each time, so
 * returning from a deeper screen shows this screen's title again.
 */
package com.dorritro.client.preferences;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.playerq.video4kvideo.R;

/**
 * Preference screen of PreferencesActivity: shows getPreferencesResId() and, while shown, puts
 * getTitleResId() in the toolbar.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    protected abstract int getPreferencesResId();

    protected abstract int getTitleResId();

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(getPreferencesResId(), rootKey);
    }

    @Override
    public void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getTitleResId());
    }

    /**
     * Replaces the content of fragment_placeholder and records the step on the back stack, so Back
     * returns here; the activity must be a PreferencesActivity, whose scrollToTop is called right
     * after the commit is queued.
     */
    protected void loadFragment(Fragment fragment) {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_placeholder, fragment)
                .addToBackStack(null)
                .commit();
        ((PreferencesActivity) getActivity()).scrollToTop();
    }
}
