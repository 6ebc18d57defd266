/*
 * Tests the "Mine" section of WallpaperActivity. It lists themes saved for each contact in the
 * VideoSave preferences, keyed by phone number, with the video file path as the value. setUp adds
 * Ann, copies sample.mp4 from the catalogue server's folder into the app directory as Lake.mp4,
 * and saves that file for her number. tapSavedTheme opens Mine and taps the first card. The tests
 * then follow the started IndividualPreviewActivity either to remove the theme or to change it for
 * a catalogue theme that replaces only Ann's entry.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.listeners.ViewHolderItem;
import host.CatalogueHost;
import host.ContactsHost;
import host.TelecomHost;

/**
 * The contacts' own themes ("Mine" on the theme screen): each saved VideoSave entry opens
 * its preview, where the theme is removed or changed for another from the catalogue.
 */
@RunWith(RobolectricTestRunner.class)
public class MineThemesTest extends CatalogueHost {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE.
     */
    private final SharedPreferences saved = app.getSharedPreferences("VideoSave", 0);
    private File lake;

    @Before
    public void setUp() throws Exception {
        ContactsHost.register();
        ContactsHost.contact("Ann", false, "5550101");
        lake = new File(app.getDir(app.getString(R.string.app_dir), 0), "Lake.mp4");
        Files.copy(new File(server.folder, "sample.mp4").toPath(), lake.toPath());
        // commit writes synchronously, so the entry exists before the theme screen reads it.
        saved.edit().putString("5550101", lake.getAbsolutePath()).commit();
    }

    /** Opens "Mine" on the theme screen and taps the first saved theme. */
    private static ShadowActivity.IntentForResult tapSavedTheme(WallpaperActivity screen) {
        screen.mineButton.performClick();
        assertEquals(View.VISIBLE, screen.mineLayout.getVisibility());
        // Idling lets the saved list bind before position 0 is read.
        ShadowLooper.idleMainLooper();
        ((ViewHolderItem) screen.savedVideosView.findViewHolderForAdapterPosition(0)).card.performClick();
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    @Test
    public void savedThemeIsPreviewedAndRemoved() {
        WallpaperActivity screen = open(new Intent());
        ShadowActivity.IntentForResult started = tapSavedTheme(screen);
        // The card starts the preview for a result with request code 30, passing the saved path
        // and the contact name found for the number.
        assertEquals(30, started.requestCode);
        assertEquals(lake.getAbsolutePath(), started.intent.getStringExtra("VideoPath"));
        assertEquals("Ann", started.intent.getStringExtra("ContName"));

        IndividualPreviewActivity preview = start(IndividualPreviewActivity.class, started.intent);
        assertEquals(View.VISIBLE, preview.videoPlayer.getVisibility());
        // Waits until the player reports STATE_READY, so remove is tapped on a loaded preview.
        assertTrue(TelecomHost.await(() -> preview.videoPlayer.player.getPlaybackState() == Player.STATE_READY));
        preview.removeThemeButton.performClick();
        assertFalse(saved.contains("5550101"));
        // Three seconds of main-looper time pass before finishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(preview.isFinishing());

        // The result code is 0 (RESULT_CANCELED) with no data; the screen still ends up with no
        // saved keys.
        shadowOf(screen).receiveResult(started.intent, 0, null);
        assertTrue(screen.savedVideoKeys.isEmpty());
    }

    @Test
    public void changeTakesACatalogueThemeForThatContactOnly() {
        WallpaperActivity screen = open(new Intent());
        ShadowActivity.IntentForResult started = tapSavedTheme(screen);
        IndividualPreviewActivity preview = start(IndividualPreviewActivity.class, started.intent);
        preview.changeThemeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loutTheme).performClick();
        // Choosing a catalogue theme in the dialog sets result code 902 on the preview.
        assertEquals(902, shadowOf(preview).getResultCode());

        shadowOf(screen).receiveResult(started.intent, 902, shadowOf(preview).getResultIntent());
        // Handling 902 hides the Mine layout so the catalogue list is used.
        assertEquals(View.INVISIBLE, screen.mineLayout.getVisibility());
        // Trending position 1 is the theme whose Forest.mp4 is checked below.
        screen.trendRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent forest = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("5550101", forest.getStringExtra("ContactNumber"));
        // The theme screen passes Ann's number to the next preview and finishes.
        assertTrue(screen.isFinishing());

        PreviewSetActivity theme = start(PreviewSetActivity.class, forest);
        // When the theme is set for one contact, the button reads Apply.
        assertEquals(app.getString(R.string.Apply), theme.setForAllButton.getText().toString());
        theme.setForAllButton.performClick();
        // Applying stores Forest.mp4, in Lake's directory, for 5550101, and a single entry shows
        // that no other contact was given the theme.
        assertEquals(new File(lake.getParentFile(), "Forest.mp4").getAbsolutePath(), saved.getString("5550101", null));
        assertEquals(1, saved.getAll().size());
    }
}
