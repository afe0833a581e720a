/*
 * Each call makes a new temporary folder of count zero-filled files and sets ShadowMediaPlayer to
 * give every file DURATION ms. It then launches PlayerActivity on their paths and runs the pending
 * main-looper tasks before returning the activity.
 */
package com.dorritro.client.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Starts the player screen as the README does: on files a.mp4, b.mp4, ... of 1, 2, ... KB, which
 * ShadowMediaPlayer plays for DURATION ms each.
 */
public class PlayerScreens {
    /**
     * 5000 ms, which the screen shows as 00:05.
     */
    public static final int DURATION = 5000;

    public static PlayerActivity start(int count) throws IOException {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        File dir = Files.createTempDirectory("videos").toFile();
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Files are named from 'a': 0 gives a.mp4 and 2 gives c.mp4.
            File file = new File(dir, (char) ('a' + i) + ".mp4");
            // File i holds 1024 * (i + 1) zero bytes, so c.mp4 has 3072 bytes and is listed as 3
            // KB.
            Files.write(file.toPath(), new byte[1024 * (i + 1)]);
            paths.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putStringArrayListExtra(PlayerActivity.EXTRA_PATHS, paths);
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        idle(0);
        return controller.get();
    }

    /**
     * Moves the main looper's clock on by millis and runs every task due by then; 0 runs only what
     * is already due.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
