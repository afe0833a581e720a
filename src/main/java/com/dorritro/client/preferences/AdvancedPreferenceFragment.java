/*
 * Supplies the advanced preferences resource and category title to BasePreferenceFragment, which
 * inflates one and shows the other.
 */
package com.dorritro.client.preferences;

import com.playerq.video4kvideo.R;

public class AdvancedPreferenceFragment extends BasePreferenceFragment {

    @Override
    protected int getPreferencesResId() {
        return R.xml.preferences_adv;
    }

    @Override
    protected int getTitleResId() {
        return R.string.advanced_prefs_category;
    }
}
