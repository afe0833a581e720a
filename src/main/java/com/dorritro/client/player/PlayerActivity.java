/*
 * Builds a play list from the intent and installs it as MediaPlayManager's current player before
 * any component is added. Paths come from the EXTRA_PATHS string list, else from the path of the
 * intent's data URI; with neither the list stays empty. Only a first creation adds
 * PlayVideoComponent and MoreComponent; after recreation the fragment manager restores them.
 * getComponent lets components find each other by type.
 */
package com.dorritro.client.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.dorritro.client.base.component.ComponentHost;
import com.dorritro.client.player.component.MoreComponent;
import com.dorritro.client.player.component.PlayVideoComponent;
import com.dorritro.core.localvideo.bean.VideoInfo;
import com.dorritro.core.mediaplay.MediaPlayManager;
import com.dorritro.core.mediaplay.player.VideoPlayer;
import com.playerq.video4kvideo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Player screen: plays the video files of EXTRA_PATHS, or the file of a VIEW intent, with the
 * player components, which it serves to each other by type.
 */
public class PlayerActivity extends AppCompatActivity implements ComponentHost {
    public static final String EXTRA_PATHS = "paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_PATHS);
        if (paths == null) {
            paths = new ArrayList<>();
            if (getIntent().getData() != null) {
                paths.add(getIntent().getData().getPath());
            }
        }
        List<VideoInfo> playList = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Ids count from 1 in list order; File.length() gives 0 for a missing file, so such an
            // entry still enters the list.
            playList.add(new VideoInfo(playList.size() + 1, path, file.getName(), file.length()));
        }
        // Each onCreate, including after recreation, replaces any previous VideoPlayer with a new
        // one whose index is 0.
        MediaPlayManager.getInstance().setCurrentPlayer(new VideoPlayer(playList));

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.video_container, new PlayVideoComponent())
                    .add(R.id.more_container, new MoreComponent())
                    .commit();
        }
    }

    @Override
    public <T> T getComponent(Class<T> type) {
        // Returns the first fragment of this activity's manager that is an instance of type, or
        // null; child fragments such as MoreComponent's dialogs are not searched.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }
}
