/*
 * Robolectric tests for call-screen themes, built on CatalogueHost. CatalogueHost supplies the
 * catalogue server, open and start for building screens, apiCalls and requests for counting
 * catalogue fetches and file downloads, and setOnline for the network state. Each test moves
 * through the screens as a user would: from WallpaperActivity to CategoriesVideoActivity or
 * PreviewSetActivity, and on to ContactListActivity. It builds each screen from the intent the
 * previous one started and hands results back with receiveResult. Outcomes are read from the
 * downloaded files in the app's theme folder, from PrefsStore and from the VideoSave preferences.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import app.calls.ui.PlayerViewHolder;
import host.CatalogueHost;
import host.ContactsHost;
import host.SettingsTab;
import host.TelecomHost;
import prefs.PrefsStore;

/**
 * Call-screen themes. The theme screen fetches the catalogue from the stand-in catalogue
 * server (CatalogueHost), shows its trending videos, categories and photos; a preview downloads the
 * file, plays it and applies it to all contacts or to chosen ones.
 */
@RunWith(RobolectricTestRunner.class)
public class CallThemesTest extends CatalogueHost {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The item view at an adapter position; it throws a NullPointerException if no holder is bound
     * there.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Downloads and picked files live in the app-private folder named by R.string.app_dir (mode 0
     * is MODE_PRIVATE).
     */
    private File themeFile(String name) {
        return new File(app.getDir(app.getString(R.string.app_dir), 0), name);
    }

    @Test
    public void trendingVideoIsDownloadedPlayedAndAppliedToAllContacts() {
        Intent themes = SettingsTab.click(R.id.loutChangeWallPaper);
        assertEquals(WallpaperActivity.class.getName(), themes.getComponent().getClassName());
        WallpaperActivity screen = open(themes);
        // The first open fetches the catalogue exactly once.
        assertEquals(1, apiCalls());
        // Nature's header, then its first four files in order, the bundled default among them.
        assertEquals(Arrays.asList("Forest.jpg", "IOSDefault.jpg", "Lake.jpg", "Mountain.jpg"), screen.trendImages.subList(0, 4));
        // Thumbnail URLs are built on the server's base URL; the one at index 1 is
        // /photo/thum/1.jpg.
        assertEquals(server.baseUrl() + "/photo/thum/1.jpg", screen.thumbUrls.get(1));
        // Row 1 is Forest, the first file after Nature's header; its preview URL swaps the image
        // for the video, so Forest.jpg in Nature becomes /video/Nature/Forest.mp4.
        row(screen.trendRecycler, 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(9, started.requestCode);
        assertEquals(server.baseUrl() + "/video/Nature/Forest.mp4", started.intent.getStringExtra("path"));

        // Starting the preview downloads the video into the theme folder; equal lengths show the
        // whole served file was written.
        PreviewSetActivity preview = start(PreviewSetActivity.class, started.intent);
        File video = themeFile("Forest.mp4");
        assertEquals(new File(server.folder, "sample.mp4").length(), video.length());
        // The player is prepared from the local copy, not the URL, and becomes ready
        // asynchronously, hence the wait.
        assertTrue(TelecomHost.await(() -> preview.videoPlayer.player.getPlaybackState() == Player.STATE_READY));
        assertEquals(video.getAbsolutePath(), preview.videoPlayer.mediaPath);

        preview.setForAllButton.performClick();
        // Choosing All contacts stores the local path, the all-contacts flag and the thumbnail
        // URL, then closes the preview.
        ShadowDialog.getLatestDialog().findViewById(R.id.loutAllContacts).performClick();
        PrefsStore prefs = new PrefsStore(app, 29);
        assertEquals(video.getAbsolutePath(), prefs.getString("videouri"));
        assertTrue(prefs.getBoolean("alvideo", false));
        assertEquals(server.baseUrl() + "/video/Nature/thum/Forest.jpg", prefs.getString("videoThumb"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void individualPhotoThemeGoesToTheChosenNumbersOnly() {
        ContactsHost.register();
        ContactsHost.contact("Ann", false, "555-0101");
        ContactsHost.contact("Bob", false, "555-0102");
        WallpaperActivity screen = open(new Intent());
        // Child 1 of the type buttons switches the screen to photos.
        screen.typeButtonGroup.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        ((PlayerViewHolder) screen.photoRecycler.findViewHolderForAdapterPosition(2)).card.performClick();
        // Photos are opened with a plain startActivity, not for a result as the trending videos
        // are.
        Intent photo = shadowOf(screen).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/photo/2.jpg", photo.getStringExtra("path"));

        PreviewSetActivity preview = start(PreviewSetActivity.class, photo);
        File image = themeFile("2.jpg");
        assertTrue(image.exists());
        preview.setForAllButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.loutAnIndividual).performClick();
        // Choosing An individual starts ContactListActivity for a result instead of saving
        // anything yet.
        ShadowActivity.IntentForResult pick = shadowOf(preview).getNextStartedActivityForResult();
        assertEquals(ContactListActivity.class.getName(), pick.intent.getComponent().getClassName());

        ContactListActivity picker = start(ContactListActivity.class, pick.intent);
        assertTrue(TelecomHost.await(() -> picker.contactAdapter != null));
        // Selects row 1, which the assertions below show is Bob's number 555-0102.
        picker.listView.performItemClick(picker.contactAdapter.getView(1, null, picker.listView), 1, 0);
        picker.doneText.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // Robolectric does not deliver the picker's result by itself, so it is handed to the
        // preview here.
        shadowOf(preview).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The photo is saved under the chosen number only; Ann's number gets no entry.
        assertEquals(image.getAbsolutePath(), app.getSharedPreferences("VideoSave", 0).getString("555-0102", null));
        assertEquals(1, app.getSharedPreferences("VideoSave", 0).getAll().size());
        // All other calls keep the bundled default theme.
        assertEquals("android.resource://" + app.getPackageName() + "/" + R.raw.theme_default, new PrefsStore(app, 29).getString("videouri"));
        assertTrue(preview.isFinishing());
    }

    @Test
    public void categoryTileOpensItsVideos() {
        WallpaperActivity screen = open(new Intent());
        row(screen.videoCategoryRecycler, 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(50, started.requestCode);
        // Tile 1 is the Neon category, whose screen is started for a result.
        assertEquals("Neon", started.intent.getStringExtra("categoryName"));

        CategoriesVideoActivity category = start(CategoriesVideoActivity.class, started.intent);
        // The category screen lists Neon's four files; row 2, Pink, opens /video/Neon/Pink.mp4
        // with ContactNumber set to checkNum.
        assertEquals(Arrays.asList("Blue.jpg", "Green.jpg", "Pink.jpg", "Violet.jpg"), category.videoNames);
        row(category.recyclerView, 2).performClick();
        Intent preview = shadowOf(category).getNextStartedActivity();
        assertEquals(server.baseUrl() + "/video/Neon/Pink.mp4", preview.getStringExtra("path"));
        assertEquals("checkNum", preview.getStringExtra("ContactNumber"));
    }

    @Test
    public void catalogueIsFetchedAgainOnlyOnceTheNextFetchDateHasPassed() throws Exception {
        // The default time zone is JVM-wide, so it is saved here and restored in finally for later
        // tests.
        TimeZone zone = TimeZone.getDefault();
        // An afternoon hour, where a 12-hour clock and a 24-hour clock disagree.
        int utcHour = (int) (System.currentTimeMillis() / 3600000L % 24);
        // Picks the GMT offset that puts local time at 15:00: with the UTC hour at 10 the offset
        // is ((15 - 10 + 36) % 24) - 12 = +5, and at 20 it is -5; the result always lies from -12
        // to +11.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", ((15 - utcHour + 36) % 24) - 12)));
        try {
            open(new Intent());
            PrefsStore prefs = new PrefsStore(app, 29);
            // A second open before the due date does not fetch again, and supplies the screen's
            // date format for reading the stored date back.
            SimpleDateFormat format = open(new Intent()).dateFormat;
            assertEquals(1, apiCalls());
            long due = format.parse(prefs.getString("videoNextCallDt")).getTime();
            // The next fetch lies about a day ahead; at 15:00, a date that lost its afternoon hour
            // would come back twelve hours early and fail this check.
            assertTrue(due - System.currentTimeMillis() > 23 * 3600000L);

            // Moving the stored date a minute into the past makes the next open fetch again, after
            // which the list holds all eight trending entries.
            prefs.putString("videoNextCallDt", format.format(new Date(System.currentTimeMillis() - 60000L)));
            WallpaperActivity late = open(new Intent());
            assertEquals(2, apiCalls());
            assertEquals(8, late.trendImages.size());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void offlineScreenWaitsForTheNetworkAndTapsNeedIt() {
        // With no network the screen shows the check_net dialog and neither fetches nor sets up
        // the trending list.
        setOnline(false);
        WallpaperActivity screen = open(new Intent());
        Dialog noNetwork = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.check_net), ((TextView) noNetwork.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, apiCalls());
        assertNull(screen.trendRecycler.getAdapter());

        setOnline(true);
        // The connectivity broadcast makes the waiting screen fetch once it is back online.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(TelecomHost.await(() -> screen.trendRecycler.getAdapter() != null));
        assertEquals(1, apiCalls());

        // A tap while offline only shows a toast and starts no preview.
        setOnline(false);
        row(screen.trendRecycler, 1).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void galleryPhotoPickedWhileOfflineGoesToTheCropScreen() {
        setOnline(false);
        WallpaperActivity screen = open(new Intent());
        ImageCropTest.Gallery.path = themeFile("picked.jpg").getPath();
        Robolectric.setupContentProvider(ImageCropTest.Gallery.class, "gallery");
        screen.selectImageText.performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/images/1")));
        // Picking from the gallery needs no network: the image goes straight to the crop screen.
        assertEquals(CropImageActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void downloadedThemeIsKeptAndAFailedDownloadLeavesNoFile() {
        Intent forest = new Intent(app, PreviewSetActivity.class).putExtra("title", "Forest").putExtra("ext", ".mp4")
                .putExtra("path", server.baseUrl() + "/video/Nature/Forest.mp4").putExtra("ContactNumber", "checkNum")
                .putExtra("thumb", server.baseUrl() + "/video/Nature/thum/Forest.jpg");
        // Backing out of the first preview keeps the downloaded file, so the second preview plays
        // it without another request.
        start(PreviewSetActivity.class, forest).onBackPressed();
        PreviewSetActivity again = start(PreviewSetActivity.class, forest);
        assertEquals(1, requests("/video/Nature/Forest.mp4"));
        assertEquals(themeFile("Forest.mp4").getAbsolutePath(), again.videoPlayer.mediaPath);

        // Same extras but pointing at Gone.mp4: its single request fails, no file stays behind and
        // the connection-error dialog shows.
        Intent gone = new Intent(forest).putExtra("title", "Gone").putExtra("path", server.baseUrl() + "/video/Nature/Gone.mp4");
        start(PreviewSetActivity.class, gone);
        assertEquals(1, requests("/video/Nature/Gone.mp4"));
        assertFalse(themeFile("Gone.mp4").exists());
        assertEquals(app.getString(R.string.please_check_your_internet_connection),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
