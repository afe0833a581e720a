/*
 * Keeps the last play state, position, duration and speed from PlayerEventListener calls, each
 * event changing one or two fields and then redrawing the whole status text from all four. The
 * play list dialog is created anew per click and remembered, so progress reports reach the latest
 * one only.
 */
package com.dorritro.client.player.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorritro.client.base.component.fragment.BaseFragmentComponent;
import com.dorritro.client.base.component.fragment.HostComponent;
import com.dorritro.client.base.mvp.MvpPresenter;
import com.dorritro.client.player.component.view.PlayerStateView;
import com.dorritro.client.player.contract.PlayerEventListener;
import com.dorritro.framework.utils.TimeUtils;
import com.playerq.video4kvideo.R;

/**
 * Shows the player's state and opens the play list and playback settings dialogs as its child
 * fragments. It is the host's PlayerEventListener and passes the playing video's id to the play
 * list while that is shown.
 */
public class MoreComponent extends BaseFragmentComponent implements
		HostComponent, PlayerEventListener, PlayerStateView {

	private TextView stateText;
	private PlayListComponent playList;
	private boolean playing;
	private int position;
	private int duration;
	/**
	 * Speed in hundredths: 100 is normal, 150 is 1.5×; showState divides by 100.
	 */
	private int speed = 100;

	@Override
	protected MvpPresenter createPresenter() {

		return new MvpPresenter();
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		return inflater.inflate(R.layout.component_more, container, false);
	}

	@Override
	public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onContentViewCreated(view, savedInstanceState);

		stateText = view.findViewById(R.id.tv_state);
		view.findViewById(R.id.btn_play_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog per click replaces the reference, so reports go only to the most
				// recent one.
				playList = new PlayListComponent();
				playList.show(getChildFragmentManager(), "play_list");
			}
		});
		view.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SettingComponent().show(getChildFragmentManager(), "setting");
			}
		});
	}

	@Override
	public int getPriority() {

		return 100;
	}

	@Override
	public void onPlay() {
		playing = true;
		showState();
	}

	@Override
	public void onPause() {
		playing = false;
		showState();
	}

	@Override
	public void onProgress(long videoID, int progress, int max) {
		position = progress;
		duration = max;
		showState();
		// isResumed keeps reports from a dialog that is not in the resumed state, such as before
		// it appears or after it is dismissed.
		if (playList != null && playList.isResumed()) {
			playList.seekTo(videoID);
		}
	}

	@Override
	public void onSeekTime(int time) {
		position = time;
		showState();
	}

	@Override
	public void onSpeed(int speed) {
		this.speed = speed;
		showState();
	}

	private void showState() {
		// Times arrive in milliseconds and are passed as whole seconds, e.g. 95500 ms as 95; the
		// speed goes as a float, e.g. 125 as 1.25.
		stateText.setText(getString(playing ? R.string.state_playing : R.string.state_paused,
				TimeUtils.formatDuration(position / 1000, false),
				TimeUtils.formatDuration(duration / 1000, false), speed / 100f));
	}
}
