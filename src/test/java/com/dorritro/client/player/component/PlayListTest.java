/*
 * Each test starts the player on a.mp4, b.mp4 and c.mp4 and opens the play list dialog. It works
 * on the rows of the dialog's RecyclerView by child index. After each action it checks the order
 * of the player's play list and its current index. The tests rely on all rows being laid out as
 * children, in list order.
 */
package com.dorritro.client.player.component;

import static com.dorritro.client.player.PlayerScreens.DURATION;
import static com.dorritro.client.player.PlayerScreens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorritro.client.player.PlayerActivity;
import com.dorritro.client.player.PlayerScreens;
import com.dorritro.client.player.contract.VideoPlayerControl;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.core.mediaplay.MediaPlayManager;
import com.dorritro.core.mediaplay.player.VideoPlayer;
import com.playerq.video4kvideo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayListTest {
    private PlayerActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        activity = PlayerScreens.start(3);
        // The play list button makes MoreComponent show the dialog fragment tagged "play_list" in
        // its child manager; idle(0) lets that transaction run before the lookup.
        activity.findViewById(R.id.btn_play_list).performClick();
        idle(0);
        PlayListComponent dialog = (PlayListComponent) activity.getComponent(MoreComponent.class)
                .getChildFragmentManager().findFragmentByTag("play_list");
        list = dialog.getView().findViewById(R.id.rv_play_list);
    }

    private VideoPlayer player() {
        return MediaPlayManager.getInstance().getCurrentPlayer();
    }

    /**
     * row is a child index of the RecyclerView, not an adapter position.
     */
    private String text(int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private void click(int row, int id) {
        list.getChildAt(row).findViewById(id).performClick();
        idle(0);
    }

    /**
     * The first letter of each entry in play order, such as "abc" at the start.
     */
    private String names() {
        StringBuilder names = new StringBuilder();
        for (VideoInfo info : player().getPlayList()) {
            names.append(info.getName().charAt(0));
        }
        return names.toString();
    }

    @Test
    public void rowsTopDeleteAndTapToPlay() {
        assertEquals(3, list.getChildCount());
        // Names are numbered from 1 in list order.
        assertEquals("1.a.mp4", text(0, R.id.file_name));
        assertEquals("3.c.mp4", text(2, R.id.file_name));
        assertEquals("3 KB", text(2, R.id.file_info));
        assertEquals("00:05", text(0, R.id.duration));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_hot_tag).getVisibility());

        // Top moves c to the front, so "abc" becomes "cab", and the numbering follows: c's row now
        // reads 1.
        click(2, R.id.iv_top);
        assertEquals("cab", names());
        assertEquals("1.c.mp4", text(0, R.id.file_name));
        // Row 1 is now a, so deleting it leaves "cb".
        click(1, R.id.iv_del);
        assertEquals("cb", names());
        assertEquals(2, list.getChildCount());
        // Tapping row 1 plays b.
        list.getChildAt(1).performClick();
        idle(0);
        assertEquals(player().getPlayList().get(1).getAbsPath(), player().getCurrentPlayUrl());
        assertTrue(activity.getComponent(VideoPlayerControl.class).isPlaying());
    }

    @Test
    public void playerIndexFollowsThePlayingRow() {
        // a is playing; moving c to the top puts a at index 1
        click(2, R.id.iv_top);
        assertEquals(1, player().getCurrentPlayIndex());
        // deleting c moves a back to index 0
        click(0, R.id.iv_del);
        assertEquals(0, player().getCurrentPlayIndex());
        // dragging a below b by its handle: the next video after a is then the first again
        View handle = list.getChildAt(0).findViewById(R.id.iv_drag);
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // 2 px inside the handle's top-left corner, in window coordinates, so the down event lands
        // on the handle.
        float x = at[0] + 2;
        float y = at[1] + 2;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 20 px each carry the finger 200 px down, with looper time between them for
        // the list to react.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y + step * 20, 0));
            idle(10);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, x, y + 200, 0));
        idle(0);
        assertEquals("ba", names());
        assertEquals(1, player().getCurrentPlayIndex());
    }

    @Test
    public void playingRowShowsTheRemainingTimeThenTheEnd() {
        // One second into the five-second first video.
        idle(1000);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.remain_duration).getVisibility());
        assertEquals("00:03 left", text(0, R.id.remain_duration));
        // Only the playing row shows a remaining time.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.remain_duration).getVisibility());
        // Seeking to 3000 ms and playing one more second brings the first video near its end,
        // where the text changes.
        activity.getComponent(VideoPlayerControl.class).seekToPosition(DURATION - 2000);
        idle(1000);
        assertEquals("Played to the end", text(0, R.id.remain_duration));
    }

    @Test
    public void customEntryWithoutMetadataShowsUnknowAndNoSize() {
        // The flags are set on the entry object itself, so the adapter has to be told to rebind.
        player().getPlayList().get(1).custom = true;
        player().getPlayList().get(1).hot = true;
        list.getAdapter().notifyDataSetChanged();
        idle(0);
        // A custom entry shows "unknow" for its duration and no size; hot shows the tag.
        assertEquals("unknow", text(1, R.id.duration));
        assertEquals("", text(1, R.id.file_info));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_hot_tag).getVisibility());
    }
}
