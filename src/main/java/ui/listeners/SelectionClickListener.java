/*
 * Handles a choice in a single-choice count list. The chosen string is stored on the announcer
 * activity and shown in its count text view, and then the dialog closes.
 */
package ui.listeners;

import android.content.DialogInterface;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;

import java.util.ArrayList;

import app.telephony.AnnouncementCountHolder;

public final class SelectionClickListener implements DialogInterface.OnClickListener {

    public final AnnouncementCountHolder host;
    public final ArrayList items;

    public SelectionClickListener( AnnouncementCountHolder host,  ArrayList items) {
        this.host = host;
        this.items = items;
    }

    public final void onClick( DialogInterface dialog, int which) {
        // which indexes items, so the list must be in the same order as the choices shown, and
        // host.target must be a CallAnnouncerActivity.
        String text = (String) items.get(which);
        ((CallAnnouncerActivity) host.target).speakCount = text;
        ((CallAnnouncerActivity) host.target).speakCountText.setText(text);
        dialog.dismiss();
    }
}
