/*
 * Drives the real player screen under Robolectric on generated files of PlayerScreens.DURATION ms
 * each. Tests reach the player through the activity's VideoPlayerControl component and through
 * MediaPlayManager's current player, and read the tv_state text. Time moves only when a test idles
 * the main looper, so each step that must take effect first is followed by idle.
 */
package com.dorritro.client.player;

import static com.dorritro.client.player.PlayerScreens.DURATION;
import static com.dorritro.client.player.PlayerScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.widget.TextView;

import com.dorritro.client.player.contract.VideoPlayerControl;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.core.mediaplay.MediaPlayManager;
import com.dorritro.core.mediaplay.player.VideoPlayer;
import com.dorritro.framework.config.ConfigManager;
import com.playerq.video4kvideo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    private PlayerActivity activity;

    /**
     * Looked up on the current activity on every call, so it follows a restarted screen.
     */
    private VideoPlayerControl control() {
        return activity.getComponent(VideoPlayerControl.class);
    }

    private VideoPlayer player() {
        return MediaPlayManager.getInstance().getCurrentPlayer();
    }

    private String state() {
        return ((TextView) activity.findViewById(R.id.tv_state)).getText().toString();
    }

    /**
     * The end action is written before start so the new screen runs with it: 0 stops, 1 goes on to
     * the next entry and 2 repeats the same one, as the tests below show.
     */
    private void startWithEndAction(int action) throws Exception {
        ConfigManager.getInstance().getPreferences().putInt("play_end_action", action);
        activity = PlayerScreens.start(2);
    }

    @Test
    public void playsTheFilesOneAfterTheOther() throws Exception {
        startWithEndAction(1);
        VideoInfo first = player().getPlayList().get(0);
        assertTrue(control().isPlaying());
        assertEquals(first.getAbsPath(), player().getCurrentPlayUrl());
        assertEquals(DURATION, first.getDuration());
        // One full duration of looper time ends the first video, which keeps its end as its last
        // position and hands over to the second.
        idle(DURATION);
        assertEquals(DURATION, first.getLastPosition());
        assertEquals(player().getPlayList().get(1).getAbsPath(), player().getCurrentPlayUrl());
        assertTrue(control().isPlaying());
        idle(DURATION);
        // after the last entry comes the first
        assertEquals(first.getAbsPath(), player().getCurrentPlayUrl());
        assertEquals(0, player().getCurrentPlayIndex());
    }

    @Test
    public void playsTheFileOfAViewIntentAndFinishesWithNoPaths() {
        // A view intent with a file URI instead of a path list; the entry is named after the file,
        // movie.mp4.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File("/sdcard/movie.mp4")));
        activity = Robolectric.buildActivity(PlayerActivity.class, view).setup().get();
        assertEquals("movie.mp4", player().getPlayList().get(0).getName());
        assertFalse(activity.isFinishing());
        // An intent with neither paths nor data makes the screen finish at once.
        activity = Robolectric.buildActivity(PlayerActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoPlayerControlActsOnThePlayer() throws Exception {
        activity = PlayerScreens.start(2);
        control().seekToPosition(3000);
        // idle(0) runs the tasks already due, which the seek needs before the position is read.
        idle(0);
        assertEquals(3000, control().getCurrentPosition());
        control().pausePlay();
        assertFalse(control().isPlaying());
        control().startPlay();
        assertTrue(control().isPlaying());
        control().setLooping(true);
        assertTrue(control().isLooping());
        control().setPlaySpeed(1.5f);
        assertEquals(1.5f, control().getPlaySpeed(), 0);
        // under Robolectric nothing renders: the test gives the render view its surface
        control().getVideoView().getRenderView().setSurfaceTexture(new SurfaceTexture(0));
        assertNotNull(control().captureFrame());
        // Playing the second entry's path makes it the current index.
        control().playUrl(player().getPlayList().get(1).getAbsPath());
        idle(0);
        assertEquals(1, player().getCurrentPlayIndex());
        control().stopPlay();
        assertFalse(control().isPlaying());
    }

    @Test
    public void moreComponentShowsThePlayerEvents() throws Exception {
        activity = PlayerScreens.start(2);
        // 5000 ms is shown as 00:05, and the speed with two decimals.
        assertEquals("Playing 00:00 / 00:05, 1.00x", state());
        idle(2000);
        assertEquals("Playing 00:02 / 00:05, 1.00x", state());
        control().pausePlay();
        assertEquals("Paused 00:02 / 00:05, 1.00x", state());
        // Seeking while paused moves the shown time but leaves the state at Paused.
        control().seekToPosition(4000);
        idle(0);
        assertEquals("Paused 00:04 / 00:05, 1.00x", state());
        control().setPlaySpeed(1.5f);
        assertEquals("Paused 00:04 / 00:05, 1.50x", state());
        control().startPlay();
        assertTrue(state().startsWith("Playing 00:04"));
    }

    @Test
    public void endActionZeroStopsAndTwoPlaysTheSameAgain() throws Exception {
        // With action 0 the screen stays on the first entry and stops at its end.
        startWithEndAction(0);
        idle(DURATION);
        assertFalse(control().isPlaying());
        assertEquals(0, player().getCurrentPlayIndex());
        assertTrue(state().startsWith("Paused"));

        // A second screen in the same test, now with action 2, plays the first entry again.
        startWithEndAction(2);
        idle(DURATION);
        assertTrue(control().isPlaying());
        assertEquals(player().getPlayList().get(0).getAbsPath(), player().getCurrentPlayUrl());
    }

    @Test
    public void storedRateIsAppliedOnlyWhileSaveRateIsOn() throws Exception {
        // A stored rate alone changes nothing while playback_speed is still off.
        ConfigManager.getInstance().getPreferences().putFloat("playback_rate", 1.5f);
        activity = PlayerScreens.start(1);
        assertEquals(1f, control().getPlaySpeed(), 0);
        // Once playback_speed is on, a newly started screen applies the stored 1.5x and shows it.
        ConfigManager.getInstance().getPreferences().putBoolean("playback_speed", true);
        activity = PlayerScreens.start(1);
        assertEquals(1.5f, control().getPlaySpeed(), 0);
        assertTrue(state().endsWith("1.50x"));
    }

    @Test
    public void screenOffPausesAndUserPresentResumes() throws Exception {
        activity = PlayerScreens.start(1);
        // The broadcast reaches its receivers only when the looper is idled.
        activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertFalse(control().isPlaying());
        activity.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle(0);
        assertTrue(control().isPlaying());
    }
}
