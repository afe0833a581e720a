/*
 * Shows the current player's play list in a dialog and lets the user reorder it by dragging, move
 * an entry to the top, delete it, or tap it to play. Clicks reach onItemClick from the item
 * binder, and drags reach the ItemTouchHelper callback at the end of the class. Both change
 * videoList in place and then call syncCurrentPlayIndex, which finds the playing URL in the new
 * order and gives the player its index. seekTo only flags the entry with a matching id as last
 * played and redraws.
 */
package com.dorritro.client.player.component;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.dorritro.client.base.component.ComponentHost;
import com.dorritro.client.base.component.fragment.BaseDialogComponent;
import com.dorritro.client.base.component.fragment.HostComponent;
import com.dorritro.client.base.mvp.MvpPresenter;
import com.dorritro.client.localvideo.vb.ItemClickListener;
import com.dorritro.client.localvideo.widget.VideoItemDecoration;
import com.dorritro.client.player.component.presenter.PlayListPresenter;
import com.dorritro.client.player.component.vb.PlayListViewBinder;
import com.dorritro.client.player.component.view.PlayerSeekView;
import com.dorritro.client.player.contract.PlayListListener;
import com.dorritro.client.player.contract.VideoPlayerControl;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.core.mediaplay.MediaPlayManager;
import com.dorritro.core.mediaplay.player.VideoPlayer;
import com.dorritro.framework.log.Logger;
import com.dorritro.framework.multitype.MultiTypeAdapter;
import com.playerq.video4kvideo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayListComponent extends BaseDialogComponent implements
		HostComponent, ItemClickListener, PlayListListener,
		PlayerSeekView {

	@BindView(R.id.rv_play_list)
	RecyclerView mRvPlayList;

	/**
	 * Starts empty so the adapter has a list before any player list is known. setVideoList swaps
	 * in another list, and the click and drag handlers reorder or shrink whichever list is held
	 * here.
	 */
	private List<VideoInfo> videoList = new ArrayList<>();
	private View rootView;
	private MultiTypeAdapter adapter;

	@Override
	protected MvpPresenter createPresenter() {

		return newPresenter();
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.component_play_list, container,
				false);

		return rootView;
	}

	@Override
	public void onContentViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onContentViewCreated(view, savedInstanceState);

		adapter = new MultiTypeAdapter();
		// The binder gets this component as its click listener, and it gets the touch helper. The
		// helper is a field set at construction, so it already exists here.
		adapter.register(VideoInfo.class, new PlayListViewBinder(this, itemTouchHelper));
		mRvPlayList.setLayoutManager(new LinearLayoutManager(getContext()));
		adapter.setItems(videoList);
		mRvPlayList.setAdapter(adapter);
		mRvPlayList.addItemDecoration(new VideoItemDecoration(getContext()));
		itemTouchHelper.attachToRecyclerView(mRvPlayList);

		// With no current player the list stays empty.
		if (getPlayer() != null) {
			setVideoList(getPlayer().getPlayList());
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		Dialog dialog = super.onCreateDialog(savedInstanceState);

		dialog.setCanceledOnTouchOutside(true);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.getWindow().setBackgroundDrawableResource(
				R.color.common_color_transparent);

		dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);

		// Dimming is cleared, and the window fills its parent, anchored at the top right.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		dialog.getWindow().setGravity(Gravity.TOP | Gravity.RIGHT);

		return dialog;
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

	}

	protected PlayListPresenter newPresenter() {

		return new PlayListPresenter();
	}

	@Override
	public int getPriority() {

		return 200;
	}

	/**
	 * Uses adapter, so calling this before onContentViewCreated throws a NullPointerException.
	 */
	public void setVideoList(List<VideoInfo> list) {
		this.videoList = list;

		adapter.setItems(list);
		adapter.notifyDataSetChanged();

	}

	public VideoPlayer getPlayer() {

		return MediaPlayManager.getInstance().getCurrentPlayer();
	}

	@Override
	public void onItemClick(View view, int position) {

		if (view.getId() == R.id.iv_drag) {
			// the drag handle does nothing on click
		}else if (view.getId() == R.id.iv_top) {
			// Moves the entry to index 0 one swap at a time, so each entry above it moves down one
			// place and keeps its order. For example, position 3 swaps (3,2), (2,1), (1,0).
			// Position 0 does no swaps.
			int count = position;
			while (count > 0) {
				Collections.swap(videoList, count, count - 1);
				adapter.notifyDataSetChanged();
				count--;
			}
			// Indices have shifted, so the player's current index is looked up again by URL.
			syncCurrentPlayIndex();

		} else if (view.getId() == R.id.iv_del) {
			// Removes by index, and later entries move up one. If the removed entry was the
			// playing one, no URL matches in the re-sync and the player's index is left unchanged.
			videoList.remove(position);
			adapter.notifyDataSetChanged();
			syncCurrentPlayIndex();

		} else {

			// The parent fragment must be a MoreComponent, or this cast throws ClassCastException.
			ComponentHost hostProxy = ((MoreComponent) getParentFragment())
					.getComponentHost();
			if(hostProxy==null
					||hostProxy.getComponent(VideoPlayerControl.class)==null){
				return;
			}
			hostProxy.getComponent(VideoPlayerControl.class)
					.playUrl(videoList.get(position).getAbsPath());
		}
	}

	@Override
	public void onItemLongClick(View view, int position) {

	}

	@Override
	public void seekTo(long videoID) {
		if (videoList == null) {
			return;
		}

		Logger.debug("PlayListComponent", "onLastPlayVideo videoID = " + videoID);
		markLastPlayed(videoID);
		adapter.notifyDataSetChanged();


	}

	private void markLastPlayed(long videoID) {
		if (videoList != null) {
			for (VideoInfo videoInfo : videoList) {
				// getId() is unboxed, so a null id throws. Every entry is reset on each call, so
				// only the entries whose id matches stay flagged.
				if (videoInfo.getId().longValue() == videoID) {
					videoInfo.lastPlay = true;
				} else {
					videoInfo.lastPlay = false;
				}
			}

		}

	}

	/**
	 * Sets the player's index to the first entry whose path equals the playing URL. If none
	 * matches, the index stays as it was. Any exception, such as one from a null URL, is caught
	 * and ignored.
	 */
	private void syncCurrentPlayIndex() {

		VideoPlayer player = getPlayer();
		if (player != null) {
			try {
				String url = player.getCurrentPlayUrl();
				int count = 0;
				for (VideoInfo videoInfo : videoList) {
					if(url.equals(videoInfo.getAbsPath())){
						player.setCurrentPlayIndex(count);
						break;
					}
					count++;
				}

			}catch (Exception e){
			}
		}
	}

	ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
		@Override
		public boolean isLongPressDragEnabled() {
			// A long press does not start a drag, so drags must be started explicitly through the
			// helper.
			return false;
		}

		@Override
		public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
			// Only vertical drags are allowed. Swipe flags are 0, so onSwiped is not reached.
			final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
			return makeMovementFlags(dragFlags, 0);

		}

		@Override
		public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
				RecyclerView.ViewHolder target) {


			int fromPosition = viewHolder.getAdapterPosition();
			int toPosition = target.getAdapterPosition();
			// Moves the entry by adjacent swaps so the others keep their order. For example, a
			// move from 1 to 4 swaps (1,2), (2,3), (3,4).
			if (fromPosition < toPosition) {
				for (int i = fromPosition; i < toPosition; i++) {
					Collections.swap(videoList, i, i + 1);
				}
			} else {
				for (int i = fromPosition; i > toPosition; i--) {
					Collections.swap(videoList, i, i - 1);
				}
			}
			// Unlike a full refresh, notifyItemMoved lets the dragged view keep following the
			// finger.
			adapter.notifyItemMoved(fromPosition, toPosition);
			syncCurrentPlayIndex();
			return true;
		}



		@Override
		public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

		}

	});
}
