/*
 * Each test starts the player on two files, opens the setting dialog through btn_setting and works
 * its views. It then checks what the player and ConfigManager's preferences hold. The keys checked
 * here, such as play_end_action, playback_speed and playback_rate, are the ones PlayerScreenTest
 * starts the player screen with.
 */
package com.dorritro.client.player.component;

import static com.dorritro.client.player.PlayerScreens.DURATION;
import static com.dorritro.client.player.PlayerScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dorritro.client.player.PlayerActivity;
import com.dorritro.client.player.PlayerScreens;
import com.dorritro.client.player.contract.VideoPlayerControl;
import com.dorritro.core.mediaplay.MediaPlayManager;
import com.dorritro.framework.config.ConfigManager;
import com.playerq.video4kvideo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingDialogTest {
    private PlayerActivity activity;
    private SettingComponent dialog;
    private ConfigManager.Preferences preferences;

    @Before
    public void setUp() throws Exception {
        activity = PlayerScreens.start(2);
        activity.findViewById(R.id.btn_setting).performClick();
        idle(0);
        // The dialog is the fragment tagged "setting" in MoreComponent's child fragment manager.
        dialog = (SettingComponent) activity.getComponent(MoreComponent.class)
                .getChildFragmentManager().findFragmentByTag("setting");
        preferences = ConfigManager.getInstance().getPreferences();
    }

    private void click(int id) {
        dialog.getView().findViewById(id).performClick();
        idle(0);
    }

    private String text(int id) {
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    /**
     * setProgress moves the bar, and the direct onStopTrackingTouch call acts as the release of a
     * drag, which is when the dialog applies the speed.
     */
    private void releaseSpeedBar(int progress) {
        SeekBar bar = dialog.getView().findViewById(R.id.speed_bar);
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    @Test
    public void endActionSaveRateAndSpeed() {
        RadioGroup playMode = dialog.getView().findViewById(R.id.rg_play_mode);
        // With no end action chosen, single play starts checked.
        assertEquals(R.id.rb_play_single, playMode.getCheckedRadioButtonId());
        // Loop all is stored as end action 1.
        click(R.id.rb_loop_all);
        assertEquals(1, preferences.getInt("play_end_action", 0));
        assertEquals("Speed: 1.00x", text(R.id.tv_rate));

        // A click on the row turns playback_speed on.
        click(R.id.rl_save_rate);
        assertTrue(preferences.getBoolean("playback_speed", false));
        // cb_rate_show and the rl_quick_link row both toggle show_rate_setting: off, then on
        // again.
        click(R.id.cb_rate_show);
        assertFalse(preferences.getBoolean("show_rate_setting", true));
        click(R.id.rl_quick_link);
        assertTrue(preferences.getBoolean("show_rate_setting", false));

        // Progress 750 gives 1.5x here, and 250 gives 0.5x in the next test.
        releaseSpeedBar(750);
        assertEquals(1.5f, activity.getComponent(VideoPlayerControl.class).getPlaySpeed(), 0);
        assertEquals("Speed: 1.50x", text(R.id.tv_rate));
        assertTrue(((TextView) activity.findViewById(R.id.tv_state)).getText().toString().endsWith("1.50x"));
        // Stored only because save rate was turned on above.
        assertEquals(1.5f, preferences.getFloat("playback_rate", 1f), 0);

        // the player follows the end action chosen
        idle(DURATION);
        // With loop all, the end of the first video moves play to index 1.
        assertEquals(1, MediaPlayManager.getInstance().getCurrentPlayer().getCurrentPlayIndex());
    }

    @Test
    public void speedIsNotStoredWhileSaveRateIsOff() {
        // Save rate is off by default, so the 0.5x speed is applied but not stored.
        releaseSpeedBar(250);
        assertEquals(0.5f, activity.getComponent(VideoPlayerControl.class).getPlaySpeed(), 0);
        assertEquals(1f, preferences.getFloat("playback_rate", 1f), 0);
    }

    /**
     * rl_set_rate opens an AlertDialog whose et_interval field holds the rate interval.
     */
    private EditText openIntervalDialog() {
        click(R.id.rl_set_rate);
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et_interval);
    }

    private void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    @Test
    public void rateIntervalIsClampedAndStoredOnOk() {
        EditText edit = openIntervalDialog();
        // Starts at the stored or default 0.15.
        assertEquals("0.15", edit.getText().toString());
        // Input is clamped as it is typed to the range 0.01 to 1.0: 5 reads back as "1.0" and 0 as
        // "0.01".
        edit.setText("5");
        assertEquals("1.0", edit.getText().toString());
        edit.setText("0");
        assertEquals("0.01", edit.getText().toString());
        edit.setText("0.5");
        // Cancel leaves the stored 0.15 alone.
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0.15f, preferences.getFloat("rate_interval", 0.15f), 0);

        edit = openIntervalDialog();
        edit.setText("0.5");
        // OK stores 0.5, and the dialog's interval row shows it.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0.5f, preferences.getFloat("rate_interval", 0.15f), 0);
        assertEquals("0.5", text(R.id.tv_interval_rate));
    }

    @Test
    public void nonNumberShowsTheWarningAndKeepsTheValue() {
        // "." cannot be parsed as a number, so OK shows a toast and stores nothing.
        openIntervalDialog().setText(".");
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Enter a number", ShadowToast.getTextOfLatestToast());
        assertEquals(0.15f, preferences.getFloat("rate_interval", 0.15f), 0);
    }
}
