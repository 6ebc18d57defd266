/*
 * Tests the keypad of MainActivity. tel: intents fill the number field, key presses build the
 * number, and the call button places the call through TelecomManager, whose shadow records the
 * last outgoing call. open builds and sets up MainActivity with the given intent and idles before
 * returning, and lastCalled returns the scheme-specific part of the recorded address. Other tests
 * cover an empty field recalling the last logged call, pasted letters becoming keypad digits, a
 * tel: VIEW link keeping the keypad as the start tab, and setting a speed-dial key through
 * FavActivity.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.telecom.TelecomManager;
import android.widget.ListView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.contacts.DialpadView;
import host.ContactsHost;
import host.ReadyDevice;
import materialdialog.MaterialDialog;

/** The keypad tab, tel: links and placing a call through telecom. */
@RunWith(RobolectricTestRunner.class)
public class KeypadTest extends ReadyDevice {
    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity open(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ReadyDevice.idle();
        return activity;
    }

    private String lastCalled() {
        return shadowOf(app.getSystemService(TelecomManager.class)).getLastOutgoingCall().address.getSchemeSpecificPart();
    }

    @Test
    public void typedNumberIsCalledThroughTelecom() {
        MainActivity activity = open(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:555")));
        DialpadView keypad = activity.dialerScreen;
        assertEquals("555", keypad.phoneNumberView.getText().toString());

        keypad.digit1Button.performClick();
        // A long press on 0 enters "+", so "555" plus 1, "+" and 9 gives "5551+9".
        keypad.digit0Button.performLongClick();
        keypad.digit9Button.performClick();
        assertEquals("5551+9", keypad.phoneNumberView.getText().toString());
        keypad.callButton.performClick();
        // The number reaches telecom exactly as typed, plus sign included.
        assertEquals("5551+9", lastCalled());
    }

    @Test
    public void telLinkKeepsTheKeypadAsTheStartTab() {
        open(new Intent(Intent.ACTION_VIEW, Uri.parse("tel:555")));
        // A second launch with an empty intent; its keypad label in the selected colour shows the
        // start tab kept from the earlier tel: VIEW launch.
        MainActivity again = open(new Intent());
        assertEquals(app.getColor(R.color.bottom_tab_selected), again.keypadLabel.getCurrentTextColor());
    }

    @Test
    public void emptyFieldTakesTheLastCallAndPastedLettersBecomeDigitsOfANewContact() {
        // Puts one incoming call of 10 seconds in the log, timed now, so it is the latest call.
        ContactsHost.call("5550199", CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis(), 10);
        MainActivity activity = open(new Intent());
        activity.keypadLayout.performClick();
        DialpadView keypad = activity.dialerScreen;
        // With the field empty, the first press fills in the last call's number without calling;
        // the second press places the call.
        keypad.callButton.performClick();
        assertEquals("5550199", keypad.phoneNumberView.getText().toString());
        keypad.callButton.performClick();
        assertEquals("5550199", lastCalled());

        app.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("n", "1-800-FLOWERS"));
        keypad.phoneNumberView.performClick();
        keypad.pasteButton.performClick();
        // Letters become keypad digits and dashes drop out: FLOWERS maps to 3569377, so
        // 1-800-FLOWERS becomes 18003569377.
        assertEquals("18003569377", keypad.phoneNumberView.getText().toString());
        keypad.contactNameView.performClick();
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        // The phone extra may carry formatting, so non-digits are stripped before the comparison.
        assertEquals("18003569377", insert.getStringExtra("phone").replaceAll("[^0-9]", ""));
    }

    @Test
    public void unsetSpeedDialKeyIsSetFromTheContactListAndThenCalls() {
        ContactsHost.contact("Ann", false, "555 0101");
        MainActivity activity = open(new Intent());
        DialpadView keypad = activity.dialerScreen;
        // A long press on the unset key 3 opens a dialog, and its OK button starts the contact
        // picker.
        keypad.digit3Button.performLongClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).view.findViewById(R.id.dialogButtonOK).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();

        FavActivity fav = Robolectric.buildActivity(FavActivity.class, pick).setup().get();
        ReadyDevice.idle();
        ListView list = fav.contactList;
        shadowOf(list).populateItems();
        // Ann is the only contact, so child 0 is her row.
        list.getChildAt(0).findViewById(R.id.root_click).performClick();
        // Feeding the picker's result back to MainActivity assigns Ann to key 3; the next long
        // press calls her number as stored, space included.
        shadowOf(activity).receiveResult(pick, shadowOf(fav).getResultCode(), shadowOf(fav).getResultIntent());

        keypad.digit3Button.performLongClick();
        assertEquals("555 0101", lastCalled());
    }
}
