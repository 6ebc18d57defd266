/*
 * Tests the report path from a theme preview to the contact form. The theme's video is copied into
 * the app's directory first, and the preview is opened with title, extension, path and thumbnail
 * extras that point at the CatalogueHost server. The preview's report menu item starts the contact
 * form and passes it the file name. The form is then submitted twice: the first time with invalid
 * fields, and the second time with valid ones.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupMenu;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

import host.CatalogueHost;

/** A theme preview's report menu opens the contact form, which validates and sends. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest extends CatalogueHost {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void reportFromAPreviewIsSentOnceTheFormIsValid() throws Exception {
        // Puts the video in the app directory under the name that the title and ext extras make
        // up, "Lake" plus ".mp4".
        File lake = new File(app.getDir(app.getString(R.string.app_dir), 0), "Lake.mp4");
        Files.copy(new File(server.folder, "sample.mp4").toPath(), lake.toPath());
        Intent theme = new Intent().putExtra("title", "Lake").putExtra("ext", ".mp4").putExtra("ContactNumber", "checkNum")
                .putExtra("path", server.baseUrl() + "/video/Nature/Lake.mp4").putExtra("thumb", server.baseUrl() + "/video/Nature/thum/Lake.jpg");
        PreviewSetActivity preview = start(PreviewSetActivity.class, theme);
        preview.mailReportLayout.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's click listener is called directly with the report item, and this stands in
        // for tapping the menu entry.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.report_issue));
        Intent report = shadowOf(preview).getNextStartedActivity();
        assertEquals("Lake.mp4", report.getStringExtra("fileName"));

        ContactUsActivity form = start(ContactUsActivity.class, report);
        form.nameInput.setText("Ann");
        // The email has no part after a dot, so it must fail validation while the name passes.
        form.emailInput.setText("ann@example");
        form.submitButton.performClick();
        assertNull(form.nameInput.getError());
        assertNotNull(form.emailInput.getError());
        assertNotNull(form.messageInput.getError());
        // While any field has an error, the form starts nothing.
        assertNull(shadowOf(form).getNextStartedActivity());

        form.emailInput.setText("ann@example.com");
        form.messageInput.setText("The video stops.");
        form.submitButton.performClick();
        // The started activity is a wrapper, and the actual send intent travels in its
        // EXTRA_INTENT extra. The subject is "Report: " followed by the file name handed over from
        // the preview.
        Intent mail = shadowOf(form).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("Report: Lake.mp4", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("ann@example.com"));
        // Sending closes only the form; the preview underneath keeps running.
        assertTrue(form.isFinishing());
        assertFalse(preview.isFinishing());
    }
}
