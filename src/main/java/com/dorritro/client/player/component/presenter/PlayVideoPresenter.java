/*
 * bindVideoView must come first: it installs the prepared and completion listeners and plays the
 * shared VideoPlayer's current index. Each playIndex moves the player's index and path and sets a
 * new path on the view; the prepared callback records duration and frame size, applies the saved
 * speed when the playback_speed preference is on, and starts. One Runnable on the main looper
 * reports progress, and every step that starts, stops or changes files removes it first.
 */
package com.dorritro.client.player.component.presenter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.dorritro.android.player.IjkVideoView;
import com.dorritro.client.base.mvp.MvpPresenter;
import com.dorritro.client.player.component.view.PlayerControlView;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.core.mediaplay.MediaPlayManager;
import com.dorritro.core.mediaplay.player.VideoPlayer;
import com.dorritro.framework.config.ConfigManager;

import java.util.List;

/**
 * Plays the entries of MediaPlayManager's current player on an IjkVideoView and reports play,
 * pause, progress (once a second while playing), seek and speed to its PlayerControlView. At the
 * end of a video it follows "play_end_action": 0 stops, 1 plays the next entry, 2 the same again.
 */
public class PlayVideoPresenter extends MvpPresenter<PlayerControlView> {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IjkVideoView videoView;
	/**
	 * Entry being played; progress and the end of a file write its last position.
	 */
	private VideoInfo playing;

	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			// The task stops rescheduling itself as soon as the view is not playing, so after a
			// pause or end nothing more is sent until start posts it again.
			if (videoView.isPlaying()) {
				int position = videoView.getCurrentPosition();
				playing.setLastPosition(position);
				getView().updateProgress(playing.getId(), position, videoView.getDuration());
				handler.postDelayed(this, 1000);
			}
		}
	};

	public boolean checkPlayParam() {
		VideoPlayer player = getPlayer();
		return player != null && !player.getPlayList().isEmpty();
	}

	public void bindVideoView(IjkVideoView view) {
		videoView = view;
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				playing.setDuration(mp.getDuration());
				playing.setVideoWidth(mp.getVideoWidth());
				playing.setVideoHeight(mp.getVideoHeight());
				ConfigManager.Preferences preferences = ConfigManager.getInstance().getPreferences();
				if (preferences.getBoolean("playback_speed", false)) {
					// Runs before start, so the view only stores the rate and applies it when
					// start runs just below.
					setPlaySpeed(preferences.getFloat("playback_rate", 1f));
				}
				start();
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				onPlayEnd();
			}
		});
		// Plays the index the shared player already holds, 0 for a fresh VideoPlayer; requires a
		// non-empty play list, which checkPlayParam tests.
		playIndex(getPlayer().getCurrentPlayIndex());
	}

	private void onPlayEnd() {
		// The finished entry is marked as watched to its end before moving on.
		playing.setLastPosition(playing.getDuration());
		VideoPlayer player = getPlayer();
		int size = player.getPlayList().size();
		// An empty list forces action 0, keeping the modulo below from dividing by zero; with 3
		// entries at index 2, action 1 wraps to (2 + 1) % 3 = 0, and any value other than 1 or 2
		// pauses.
		int action = size == 0 ? 0 : ConfigManager.getInstance().getPreferences().getInt("play_end_action", 0);
		if (action == 1) {
			playIndex((player.getCurrentPlayIndex() + 1) % size);
		} else if (action == 2) {
			playIndex(player.getCurrentPlayIndex());
		} else {
			getView().pause();
		}
	}

	private void playIndex(int index) {
		// Cancelled before the switch, so no report for the old file lands after the new path is
		// set.
		handler.removeCallbacks(progressTask);
		VideoPlayer player = getPlayer();
		player.setCurrentPlayIndex(index);
		playing = player.getPlayList().get(index);
		player.setCurrentPlayUrl(playing.getAbsPath());
		videoView.setVideoPath(playing.getAbsPath());
	}

	private VideoPlayer getPlayer() {
		return MediaPlayManager.getInstance().getCurrentPlayer();
	}

	public void play(String url) {
		List<VideoInfo> list = getPlayer().getPlayList();
		for (int i = 0; i < list.size(); i++) {
			// Exact path match; a url not in the list is ignored.
			if (list.get(i).getAbsPath().equals(url)) {
				playIndex(i);
				return;
			}
		}
	}

	public void start() {
		videoView.start();
		// Checked after start because the view ignores start until the file is prepared; only a
		// real start reports play and runs the progress task.
		if (videoView.isPlaying()) {
			getView().play();
			// Removing before posting keeps repeated starts from queuing two copies of the task.
			handler.removeCallbacks(progressTask);
			handler.post(progressTask);
		}
	}

	public void pause() {
		videoView.pause();
		handler.removeCallbacks(progressTask);
		getView().pause();
	}

	public void stop() {
		// Releases the MediaPlayer; start then does nothing until play or bindVideoView sets a
		// path again.
		release();
		getView().pause();
	}

	public void release() {
		handler.removeCallbacks(progressTask);
		if (videoView != null) {
			videoView.stopPlayback();
		}
	}

	public void seekTo(long pos) {
		// Narrowed to int milliseconds for MediaPlayer; the view is told the target at once, even
		// when the seek is ignored before preparation.
		videoView.seekTo((int) pos);
		getView().updateSeekTime((int) pos);
	}

	public long getCurrentPosition() {
		return videoView.getCurrentPosition();
	}

	public boolean isPlaying() {
		return videoView.isPlaying();
	}

	public boolean isLooping() {
		return videoView.isLooping();
	}

	public void setLooping(boolean enable) {
		videoView.setLooping(enable);
	}

	public void setPlaySpeed(float speed) {
		videoView.setSpeed(speed);
		// The view gets the rate in hundredths: 1.5 becomes 150, 0.75 becomes 75.
		getView().setSpeed(Math.round(speed * 100));
	}

	public float getPlaySpeed() {
		return videoView.getSpeed();
	}
}
