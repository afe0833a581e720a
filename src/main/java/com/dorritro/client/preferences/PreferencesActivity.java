/*
 * Hosts the preference fragments under a toolbar, with an ad area run by AdManager. onCreate
 * places MainPreferenceFragment only on first creation, sets up the toolbar and starts the ads.
 * showAd, which fragments call on clicks, resumes the ad manager at most once per activity
 * instance, and onDestroy releases it.
 */
package com.dorritro.client.preferences;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.dorritro.client.ads.AdManager;
import com.dorritro.client.common.ui.SwipeBack.SwipeBackActivity;
import com.playerq.video4kvideo.R;

public class PreferencesActivity extends SwipeBackActivity {
    private Toolbar toolbar;
    private NestedScrollView scrollView;
    public AdManager adManager;
    /**
     * Set by the first showAd call, so later calls do nothing.
     */
    private boolean adShown;

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_preferences);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one again would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_placeholder, new MainPreferenceFragment())
                    .commit();
        }

        scrollView = findViewById(R.id.nestedscrollview);
        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setTitle(R.string.menu_setting);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));

        initAd();
    }

    /**
     * Moves the nested scroll view back to its top-left corner.
     */
    public void scrollToTop() {
        scrollView.scrollTo(0, 0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from releasing the ads is discarded inside releaseAd, so destroy still
        // completes.
        releaseAd();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId() == android.R.id.home) { // 上ボタンをタップした場合は前画面に戻る

            if (!getSupportFragmentManager().popBackStackImmediate()) {
                this.finish(); // バックスタックが空である場合は、この画面を終了する
            }
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;

    }

    private void initAd() {
        adManager = new AdManager();
        // The ad is placed into the adview_layout container of this activity's layout.
        adManager.start(this, this.findViewById(R.id.adview_layout), null, 1);
        adManager.showAds();
        adManager.onActivityCreate(this);
    }

    private void releaseAd() {
        if (adManager != null) {
            try {
                adManager.release();
            } catch (Exception e) {
            }
        }
    }

    public void showAd() {
        // Needs initAd to have run; before that adManager is null and the call does nothing.
        if (adManager != null && !adShown) {
            adShown = true;
            adManager.onActivityResume(this);
        }
    }
}
