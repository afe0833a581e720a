/*
 * Holds the video view for a playback screen and answers the VideoPlayerControl calls that other
 * components make through the host by passing them to PlayVideoPresenter. Once the content view
 * exists, the presenter checks its play parameters. Only if they pass is the video view bound and
 * screen observation started; otherwise the activity finishes. View callbacks for progress, seek
 * time, speed, play and pause are forwarded to a PlayerEventListener found through the component
 * host. onDestroyView stops observation, releases the presenter and drops the listener.
 */
package com.dorritro.client.player.component;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.dorritro.android.player.IjkVideoView;
import com.dorritro.android.player.TextureRenderView;
import com.dorritro.client.base.component.fragment.BaseFragmentComponent;
import com.dorritro.client.base.component.fragment.HostComponent;
import com.dorritro.client.base.mvp.MvpPresenter;
import com.dorritro.client.player.component.presenter.PlayVideoPresenter;
import com.dorritro.client.player.component.view.PlayerControlView;
import com.dorritro.client.player.contract.PlayerEventListener;
import com.dorritro.client.player.contract.VideoPlayerControl;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.utils.ScreenObserver;
import com.playerq.video4kvideo.R;

public class PlayVideoComponent extends BaseFragmentComponent implements
		HostComponent, VideoPlayerControl, PlayerControlView, ScreenObserver.ScreenStateListener {

	@BindView(R.id.video_view)
	IjkVideoView mVideoView;

	private ScreenObserver screenReceiver;
	private View rootView;

	/**
	 * Looked up once in onActivityCreated and cleared in onDestroyView. Every event method checks
	 * it for null.
	 */
	private PlayerEventListener eventListener;

	@Override
	protected MvpPresenter createPresenter() {

		return newPresenter();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without a host or a registered PlayerEventListener, eventListener stays null and the event
		// methods below do nothing.
		if (getComponentHost() == null) {
			return;
		}
		if (getComponentHost().getComponent(PlayerEventListener.class) == null) {
			return;
		}
		this.eventListener = getComponentHost().getComponent(PlayerEventListener.class);

	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.component_play_video, container,
				false);


		return rootView;
	}

	@Override
	public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onContentViewCreated(view, savedInstanceState);

		// The presenter's result decides setup. With invalid parameters the video view is never
		// bound and no screen observer is created.
		if (((PlayVideoPresenter) getPresenter()).checkPlayParam()) {
			((PlayVideoPresenter) getPresenter()).bindVideoView(mVideoView);
			this.screenReceiver = new ScreenObserver(getContext());
			// This component gets screen events from here until stopObserve in onDestroyView.
			this.screenReceiver.startObserve(this);
		} else {
			Logger.error("PlayVideoComponent", "onCreate checkPlayParam invail");
			getActivity().finish();
		}
	}


	@Override
	public void onResume() {

		super.onResume();

	}

	@Override
	public void onStop() {

		super.onStop();

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Null when the parameter check failed or after an earlier call.
		if (screenReceiver != null) {
			screenReceiver.stopObserve();
			screenReceiver = null;
		}
		((PlayVideoPresenter) getPresenter()).release();
		eventListener = null;
	}

	protected PlayVideoPresenter newPresenter() {

		return new PlayVideoPresenter();
	}

	@Override
	public int getPriority() {

		return 200;
	}

	/**
	 * Turning the screen on only logs; playback resumes in onUserPresent.
	 */
	@Override
	public void onScreenOn() {
		Logger.debug("PlayVideoComponent", "onScreenOn ");
	}

	@Override
	public void onScreenOff() {
		Logger.debug("PlayVideoComponent", "onScreenOff pause video");
		((PlayVideoPresenter) getPresenter()).pause();
	}

	@Override
	public void onUserPresent() {
		Logger.debug("PlayVideoComponent", "onUserPresent start video");
		((PlayVideoPresenter) getPresenter()).start();
	}

	@Override
	public void updateProgress(long videoID, int progress, int max) {
		if(eventListener != null){
			eventListener.onProgress(videoID,progress,max);
		}
	}

	@Override
	public void updateSeekTime(int time) {
		if(eventListener != null){
			eventListener.onSeekTime(time);
		}
	}

	/**
	 * pause and play report state to the listener. pausePlay and startPlay below are the commands
	 * that act on the presenter.
	 */
	@Override
	public void pause() {
		if(eventListener != null){
			eventListener.onPause();
		}
	}

	@Override
	public void setSpeed(int speed) {
		if(eventListener != null){
			eventListener.onSpeed(speed);
		}
	}

	@Override
	public void play() {
		if(eventListener != null){
			eventListener.onPlay();
		}
	}

	/**
	 * From here on, the VideoPlayerControl commands pass straight to the presenter.
	 */
	@Override
	public void playUrl(String url) {
		((PlayVideoPresenter) getPresenter()).play(url);
	}

	@Override
	public void stopPlay() {
		((PlayVideoPresenter) getPresenter()).stop();
	}

	@Override
	public void startPlay() {
		((PlayVideoPresenter) getPresenter()).start();
	}

	@Override
	public void pausePlay() {
		((PlayVideoPresenter) getPresenter()).pause();
	}

	@Override
	public void seekToPosition(long pos) {
		((PlayVideoPresenter) getPresenter()).seekTo(pos);
	}

	@Override
	public long getCurrentPosition() {

		return ((PlayVideoPresenter) getPresenter()).getCurrentPosition();
	}

	@Override
	public boolean isPlaying() {

		return ((PlayVideoPresenter) getPresenter()).isPlaying();
	}

	@Override
	public boolean isLooping() {

		return ((PlayVideoPresenter) getPresenter()).isLooping();
	}

	@Override
	public void setLooping(boolean enable) {
		((PlayVideoPresenter) getPresenter()).setLooping(enable);
	}

	@Override
	public void setPlaySpeed(float speed) {
		((PlayVideoPresenter) getPresenter()).setPlaySpeed(speed);
	}

	@Override
	public float getPlaySpeed() {

		return ((PlayVideoPresenter) getPresenter()).getPlaySpeed();
	}

	@Override
	public Bitmap captureFrame() {

		if(mVideoView != null){
			// Assumes the render view is a TextureRenderView; the cast fails otherwise. Returns
			// null once the view binding has been cleared.
			return ((TextureRenderView) mVideoView.getRenderView().getView()).getBitmap();
		}

		return null;
	}

	@Override
	public IjkVideoView getVideoView() {

		return mVideoView;
	}

	/**
	 * Runs the presenter's check but ignores its boolean result.
	 */
	@Override
	public void checkPlayParam() {
		((PlayVideoPresenter) getPresenter()).checkPlayParam();
	}


}
