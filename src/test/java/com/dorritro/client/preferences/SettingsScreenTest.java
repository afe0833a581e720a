/*
 * Each test opens PreferencesActivity on its main preference list and then puts a counting
 * AdManager in place, so only resumes forwarded after setup are counted. Preferences are clicked
 * by key on whichever fragment sits in fragment_placeholder. The toolbar's up button moves back
 * one level at a time, and checkbox values are read back from ConfigManager.
 */
package com.dorritro.client.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.preference.CheckBoxPreference;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dorritro.client.ads.AdManager;
import com.dorritro.framework.config.ConfigManager;
import com.playerq.video4kvideo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private PreferencesActivity activity;
    /**
     * Incremented by the replacement AdManager each time the activity forwards a resume to it.
     */
    private int adResumes;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(PreferencesActivity.class);
        // Set after setup, so the resume of the first start is not counted.
        activity.adManager = new AdManager() {
            @Override
            public void onActivityResume(Activity activity) {
                adResumes++;
            }
        };
    }

    private static void idle() {
        // Runs the tasks that are due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private BasePreferenceFragment shown() {
        // The fragment in the placeholder is the one on screen; it changes as sub-screens open and
        // close.
        return (BasePreferenceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_placeholder);
    }

    private void click(String key) {
        shown().findPreference(key).performClick();
        idle();
    }

    private Toolbar toolbar() {
        return activity.findViewById(R.id.main_toolbar);
    }

    private void navigateUp() {
        // The navigation button is the toolbar's ImageButton child, so every ImageButton found is
        // clicked.
        for (int i = 0; i < toolbar().getChildCount(); i++) {
            if (toolbar().getChildAt(i) instanceof ImageButton) {
                toolbar().getChildAt(i).performClick();
            }
        }
        idle();
    }

    @Test
    public void opensWithToolbarMainListAndAd() {
        assertTrue(shown() instanceof MainPreferenceFragment);
        assertEquals("Settings", toolbar().getTitle().toString());
        // A navigation icon is set even on the main list, where up closes the screen, as the next
        // test shows.
        assertTrue(toolbar().getNavigationIcon() != null);
        assertEquals("Interface", shown().findPreference("ui_category").getTitle().toString());
        assertEquals("Advanced", shown().findPreference("adv_category").getTitle().toString());
        ViewGroup ad = activity.findViewById(R.id.adview_layout);
        assertEquals("Ad", ((TextView) ad.getChildAt(0)).getText().toString());
    }

    @Test
    public void categoriesOpenSubScreensAndUpGoesBack() {
        click("ui_category");
        assertTrue(shown() instanceof UiPreferenceFragment);
        assertEquals("Interface", toolbar().getTitle().toString());
        navigateUp();
        assertTrue(shown() instanceof MainPreferenceFragment);
        assertEquals("Settings", toolbar().getTitle().toString());
        click("adv_category");
        assertTrue(shown() instanceof AdvancedPreferenceFragment);
        assertEquals("Advanced", toolbar().getTitle().toString());
        // only the first click of the activity is forwarded to the ad
        assertEquals(1, adResumes);
        // The first up goes from Advanced back to the main list; the second, from the main list,
        // finishes the activity.
        navigateUp();
        assertFalse(activity.isFinishing());
        navigateUp();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interfaceCheckboxIsCopiedToLocalVideoSettings() {
        click("ui_category");
        // Checking the box on the interface screen also sets display_floating_button, and
        // unchecking it clears that value.
        click("enable_display_fbtn");
        assertTrue(((CheckBoxPreference) shown().findPreference("enable_display_fbtn")).isChecked());
        assertTrue(ConfigManager.getInstance().getPreferences().getBoolean("display_floating_button", false));
        click("enable_display_fbtn");
        assertFalse(ConfigManager.getInstance().getPreferences().getBoolean("display_floating_button", true));
    }

    @Test
    public void advancedCheckboxesShareThePlaybackSettings() {
        click("adv_category");
        CheckBoxPreference saveRate = (CheckBoxPreference) shown().findPreference("playback_speed");
        CheckBoxPreference ratePanel = (CheckBoxPreference) shown().findPreference("show_rate_setting");
        // Defaults are save rate off and rate panel shown, under the same keys the player's
        // setting dialog uses.
        assertFalse(saveRate.isChecked());
        assertTrue(ratePanel.isChecked());
        click("playback_speed");
        click("show_rate_setting");
        assertTrue(ConfigManager.getInstance().getPreferences().getBoolean("playback_speed", false));
        assertFalse(ConfigManager.getInstance().getPreferences().getBoolean("show_rate_setting", true));
    }

    private void drag(float fromX, float toX) {
        // A down and then one move, both at y = 200 and with no up, is enough for the screen to
        // react.
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, toX, 200, 0));
    }

    @Test
    public void swipeFromTheLeftEdgeCloses() {
        int width = activity.getWindow().getDecorView().getWidth();
        // From the middle to the right edge: the screen stays open.
        drag(width / 2f, width);
        assertFalse(activity.isFinishing());
        // Starting 2 px from the left edge closes the screen.
        drag(2, width / 2f);
        assertTrue(activity.isFinishing());
    }
}
