/*
 * Prints what a screen shows and asserts nothing. It starts the chosen activity and advances the
 * main looper's clock so playback and other posted work run. It then makes an optional click and
 * gives it one more second. Finally it prints, depth first, the visible view tree of the content
 * area, plus any dialog still showing.
 */
package com.dorritro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.dorritro.client.player.PlayerActivity;
import com.dorritro.client.preferences.PreferencesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Starts a screen under Robolectric and prints the views it shows, with their texts:
 * -Dscreen=settings, or -Dscreen=player -Dfiles=a.mp4,b.mp4 (each plays for -Dduration ms,
 * as ShadowMediaPlayer is told). -Dclick=ID clicks a view first, -Dplay=MS plays on that long.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() {
        Activity activity;
        // Any other value, or none, opens the settings screen.
        if ("player".equals(System.getProperty("screen"))) {
            int duration = Integer.getInteger("duration", 60000);
            // Every data source, whatever its path, reports the same duration, so each file plays
            // for that many ms of looper time.
            ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(duration, 0));
            ArrayList<String> paths = new ArrayList<>(Arrays.asList(System.getProperty("files", "").split(",")));
            // "".split(",") yields [""], so with no files this leaves an empty list; remove takes
            // out only the first empty entry.
            paths.remove("");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                    .putStringArrayListExtra(PlayerActivity.EXTRA_PATHS, paths);
            activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        } else {
            activity = Robolectric.setupActivity(PreferencesActivity.class);
        }
        // Advances the looper clock by -Dplay ms, 1000 by default, and runs the tasks that fall
        // due in that time.
        idle(Long.getLong("play", 1000));
        String click = System.getProperty("click");
        if (click != null) {
            // The name is looked up among the app's id resources; a name with no such id finds no
            // view.
            activity.findViewById(activity.getResources().getIdentifier(click, "id", activity.getPackageName())).performClick();
            idle(1000);
        }
        System.out.println(activity.isFinishing() ? "(finished)" : activity.getClass().getSimpleName() + ":");
        print(activity.findViewById(android.R.id.content), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (click != null && dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are left out, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String line = indent + view.getClass().getSimpleName();
        // Only positive ids are looked up; a view without an id has -1.
        if (view.getId() > 0) {
            try {
                line += " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                // a generated id has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line += " \"" + ((TextView) view).getText() + "\"";
        }
        if (view instanceof Checkable && ((Checkable) view).isChecked()) {
            line += " [checked]";
        }
        System.out.println(line);
        // Each level adds two spaces of indent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
