/*
 * Its playback methods match PlayVideoPresenter's by name, plus captureFrame and getVideoView,
 * which return a Bitmap and the IjkVideoView; positions are long here.
 */
package com.dorritro.client.player.contract;

import android.graphics.Bitmap;

import com.dorritro.android.player.IjkVideoView;

/**
 * Playback control that the video component serves to the other components of its host.
 */
public interface VideoPlayerControl {

	void playUrl(String url);

	void stopPlay();

	void startPlay();

	void pausePlay();

	void seekToPosition(long pos);

	long getCurrentPosition();

	boolean isPlaying();

	boolean isLooping();

	void setLooping(boolean enable);

	void setPlaySpeed(float speed);

	float getPlaySpeed();

	Bitmap captureFrame();

	IjkVideoView getVideoView();

	void checkPlayParam();
}
