/*
 * Tests QuickResponseActivity, which lists reply messages from DialerStore: the four defaults
 * first, then any added ones. open builds the activity and waits through TelecomHost.await until
 * the adapter is set and row 0 is bound. stored reads the messages through a new DialerStore, so
 * checks cover what was saved and not only the list. add types into the add dialog and taps Add.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.calls.ui.QuickResponseViewHolder;
import base.DialerStore;
import host.SettingsTab;
import host.TelecomHost;
import model.ReplyMessage;

/** The quick responses list, its four defaults, adding and deleting. */
@RunWith(RobolectricTestRunner.class)
public class QuickResponseTest {

    private static QuickResponseActivity open(Intent intent) {
        QuickResponseActivity activity = Robolectric.buildActivity(QuickResponseActivity.class, intent).setup().get();
        // If the rows never bind, await returns false and the assertTrue fails.
        assertTrue(TelecomHost.await(() -> activity.recyclerView.getAdapter() != null
                && activity.recyclerView.findViewHolderForAdapterPosition(0) != null));
        return activity;
    }

    private static ArrayList<ReplyMessage> stored() {
        return new DialerStore(RuntimeEnvironment.getApplication()).getReplyMessages();
    }

    /** Types the text into the add dialog and taps Add; returns the dialog. */
    private static Dialog add(QuickResponseActivity activity, String text) {
        activity.addText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.quickresponce_number)).setText(text);
        dialog.findViewById(R.id.add).performClick();
        return dialog;
    }

    @Test
    public void settingsRowListsDefaultsAndAddsAResponse() {
        Intent intent = SettingsTab.click(R.id.loutQuickResponse);
        assertEquals(QuickResponseActivity.class.getName(), intent.getComponent().getClassName());
        QuickResponseActivity activity = open(intent);
        // Opened from the settings row, the list shows four defaults, with meeting_right_now
        // first.
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.meeting_right_now), ((QuickResponseViewHolder)
                activity.recyclerView.findViewHolderForAdapterPosition(0)).messageText.getText().toString());

        Dialog dialog = add(activity, "On my way");
        // Valid text closes the dialog, appears as the fifth row, and is stored at index 4.
        assertFalse(dialog.isShowing());
        assertEquals(5, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("On my way", stored().get(4).message);
    }

    @Test
    public void blankIsRejectedAndOnlyAddedResponsesDelete() {
        // A null intent opens the activity without the settings row's intent.
        QuickResponseActivity activity = open(null);
        // Text of spaces only counts as blank: the dialog stays open with an error on the field,
        // and the store keeps four messages.
        Dialog dialog = add(activity, "   ");
        assertTrue(dialog.isShowing());
        assertNotNull(((EditText) dialog.findViewById(R.id.quickresponce_number)).getError());
        assertEquals(4, stored().size());
        dialog.dismiss();

        add(activity, "Later");
        // Waits for the added response, at index 4, to bind.
        TelecomHost.await(() -> activity.recyclerView.findViewHolderForAdapterPosition(4) != null);
        QuickResponseViewHolder preset = (QuickResponseViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        // A default row's delete button is disabled, and clicking it anyway leaves all five
        // messages stored.
        assertFalse(preset.deleteButton.isEnabled());
        preset.deleteButton.performClick();
        assertEquals(5, stored().size());

        ((QuickResponseViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(4)).deleteButton.performClick();
        // Deleting the added row brings both the store and the list back to four.
        assertEquals(4, stored().size());
        assertEquals(4, activity.recyclerView.getAdapter().getItemCount());
    }
}
