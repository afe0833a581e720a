/*
 * MoreComponent reads onProgress and onSeekTime times as milliseconds and onSpeed as a rate in
 * hundredths, 100 being normal.
 */
package com.dorritro.client.player.contract;

/**
 * Player events that PlayVideoComponent passes on to the component of the host that listens.
 */
public interface PlayerEventListener {

	void onPlay();

	void onPause();

	void onProgress(long videoID, int progress, int max);

	void onSeekTime(int time);

	void onSpeed(int speed);
}
