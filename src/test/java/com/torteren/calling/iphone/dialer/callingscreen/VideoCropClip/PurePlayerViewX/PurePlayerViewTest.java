/*
 * Robolectric tests that play the bundled clip through PurePlayerView: once from a resource URI,
 * and once from a copy in the app's files directory. The shared play helper attaches the view to
 * an activity, sets the path and starts playback. It then pumps the main looper until the player
 * reports ready. Each test then checks the player and the view fields that play leaves behind.
 */
package com.torteren.calling.iphone.dialer.callingscreen.VideoCropClip.PurePlayerViewX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Player;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurePlayerViewTest {

    /** Shows the theme the way the preview and call screens do, and waits until it is ready. */
    private static PurePlayerView play(AppCompatActivity activity, String path) throws InterruptedException {
        PurePlayerView view = new PurePlayerView(activity, null);
        activity.setContentView(view);
        view.setMediaPath(path, false);
        view.setResizeMode(4);
        view.play();
        // Stops at STATE_READY or after 1000 rounds. A timeout is not reported here; the caller's
        // assertEquals on the playback state reports it. The real sleep gives work running off the
        // main looper wall-clock time to post its results back.
        for (int i = 0; i < 1000 && view.player.getPlaybackState() != Player.STATE_READY; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        return view;
    }

    @Test
    public void playsTheBundledClip() throws InterruptedException {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        PurePlayerView view = play(activity, "android.resource://" + activity.getPackageName() + "/" + R.raw.theme_default);
        assertEquals(Player.STATE_READY, view.player.getPlaybackState());
        assertTrue(view.player.getDuration() > 0);
        assertEquals(View.VISIBLE, view.exoPlayerView.getVisibility());
        assertEquals(View.GONE, view.progressBar.getVisibility());
        assertEquals(Player.REPEAT_MODE_ONE, view.player.getRepeatMode());

        // releasePlayer is expected to drop the player reference, and the null check that follows
        // confirms it.
        view.releasePlayer();
        assertNull(view.player);
    }

    @Test
    public void playsADownloadedThemeFile() throws Exception {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        File theme = new File(activity.getFilesDir(), "theme.mp4");
        try (InputStream clip = activity.getResources().openRawResource(R.raw.theme_default)) {
            // Files.copy without options fails if theme.mp4 already exists.
            Files.copy(clip, theme.toPath());
        }
        PurePlayerView view = play(activity, theme.getPath());
        assertEquals(Player.STATE_READY, view.player.getPlaybackState());
        assertTrue(view.player.getDuration() > 0);
        view.pause();
        assertEquals(false, view.player.getPlayWhenReady());
    }
}
