/*
 * Tests the in-call flow under Robolectric. CallService, bound through TelecomHost, receives calls
 * added in a given state and starts ParentCallActivity or posts notifications. What the user does
 * is recorded as request strings in TelecomHost.requests. Before each test the service is bound;
 * after it, hangUp disconnects the call and destroys the screen. openCallScreen builds the
 * activity from the intent the service started and waits until the activity holds this call. Tests
 * find the ringing notification under 4242 and the ongoing one under 4243.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.os.PowerManager;
import android.telecom.Call;
import android.telecom.CallAudioState;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.ncorti.slidetoact.SlideToActView;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.helpers.DialogUtils;
import host.ContactsHost;
import host.TelecomHost;
import prefs.PrefsStore;

/** Real calls through CallService, the call screen and the call notifications. */
@RunWith(RobolectricTestRunner.class)
public class RealCallsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared with hangUp, which cleans up whatever a test left set.
     */
    private CallService service;
    private Call call;
    private ActivityController<ParentCallActivity> screen;

    @Before
    public void bind() {
        service = TelecomHost.bind(CallService.class);
    }

    @After
    public void hangUp() {
        // Moves any call a test left to disconnected so the service ends it.
        if (call != null) {
            TelecomHost.setState(call, Call.STATE_DISCONNECTED);
        }
        if (screen != null) {
            screen.destroy();
        }
    }

    private NotificationManager notifications() {
        return app.getSystemService(NotificationManager.class);
    }

    /** Starts the screen that the service asked for. */
    private ParentCallActivity openCallScreen() {
        // The service may start the screen after a delay, so this waits for the start request
        // before taking the intent.
        TelecomHost.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ParentCallActivity.class.getName(), intent.getComponent().getClassName());
        screen = Robolectric.buildActivity(ParentCallActivity.class, intent).setup();
        ParentCallActivity activity = screen.get();
        // Waits until the activity's incoming views hold the same call the test added.
        assertTrue(TelecomHost.await(() -> activity.incomingViews.call == call));
        return activity;
    }

    @Test
    public void ringingCallIsAnsweredOnTheCallScreenAndHungUpFromItsNotification() {
        ContactsHost.register();
        ContactsHost.contact("Ann", false, "5550101");
        // Tests that need the call screen for a ringing call mark the device non-interactive
        // first.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        call = TelecomHost.add(service, "5550101", Call.STATE_RINGING);
        ParentCallActivity activity = openCallScreen();
        // The contact's name reaches the screen after a lookup, so this waits for it.
        assertTrue(TelecomHost.await(() -> "Ann".equals(activity.contactNameView.getText().toString())));
        assertEquals(View.VISIBLE, activity.incomingLayout.getVisibility());

        ((SlideToActView) activity.findViewById(R.id.slide_to_answer)).completeSlider();
        // Completing the slider answers the call, which TelecomHost records as "answerCall 0".
        assertTrue(TelecomHost.await(() -> TelecomHost.requests.contains("answerCall 0")));

        TelecomHost.setState(call, Call.STATE_ACTIVE);
        // Once the call is active, an ongoing notification is posted under 4243.
        assertTrue(TelecomHost.await(() -> shadowOf(notifications()).getNotification(4243) != null));
        assertEquals(View.GONE, activity.incomingLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.inCallControls.outgoingLayout.getVisibility());
        Notification ongoing = shadowOf(notifications()).getNotification(4243);
        assertEquals("Hang Up", ongoing.actions[0].title.toString());
        // Takes the intent saved in the Hang Up action's PendingIntent and delivers it by building
        // NotificationHandlerService by hand and calling startCommand.
        Intent hangUp = shadowOf(ongoing.actions[0].actionIntent).getSavedIntent();
        Robolectric.buildService(NotificationHandlerService.class, hangUp).create().startCommand(0, 1);
        assertTrue(TelecomHost.requests.contains("disconnectCall"));
        // Removing the call lets the screen finish.
        TelecomHost.remove(service, call);
        assertTrue(TelecomHost.await(activity::isFinishing));
    }

    @Test
    public void headsUpNotificationOfARingingCallAnswersIt() {
        NotificationManager manager = notifications();
        // the service shows either the notification or the call screen, at random
        for (int tries = 0; tries < 30 && shadowOf(manager).getNotification(4242) == null; tries++) {
            if (call != null) {
                TelecomHost.remove(service, call);
            }
            call = TelecomHost.add(service, "5550101", Call.STATE_RINGING);
            assertTrue(TelecomHost.await(() -> shadowOf(manager).getNotification(4242) != null
                    || shadowOf(app).peekNextStartedActivity() != null));
            shadowOf(app).clearNextStartedActivities();
        }
        Notification ringing = shadowOf(manager).getNotification(4242);
        // Inflates the notification's RemoteViews so its buttons can be clicked.
        View view = ringing.contentView.apply(app, new FrameLayout(app));
        view.findViewById(R.id.pop_accept).performClick();
        // The accept click starts a service, whose intent is run through
        // NotificationHandlerService by hand.
        Intent accept = shadowOf(app).getNextStartedService();
        Robolectric.buildService(NotificationHandlerService.class, accept).create().startCommand(0, 1);
        assertTrue(TelecomHost.requests.contains("answerCall 0"));
        // Answering from the notification opens the call screen with fromNotification set and
        // cancels the ringing notification.
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("fromNotification", false));
        assertNull(shadowOf(manager).getNotification(4242));

        // The message button opens an sms: intent for the caller's number.
        view.findViewById(R.id.pop_message).performClick();
        Intent message = shadowOf(app).getNextStartedActivity();
        assertEquals("sms:5550101", message.getDataString());
        // FLAG_NO_CREATE returns the existing PendingIntent for this intent, so the check sees the
        // flags the app created it with.
        PendingIntent messageButton = PendingIntent.getActivity(app, 0, message,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        assertTrue(shadowOf(messageButton).isImmutable());
    }

    @Test
    public void ringingCallIsDeclinedWithAQuickReply() {
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        call = TelecomHost.add(service, "5550101", Call.STATE_RINGING);
        ParentCallActivity activity = openCallScreen();
        activity.findViewById(R.id.loutMessage).performClick();
        ListView replies = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The third quick reply rejects the call with its text. The request records the text after
        // "true".
        shadowOf(replies).performItemClick(2);
        assertEquals("rejectCall true " + app.getString(R.string.busy_right_now), TelecomHost.requests.get(0));
    }

    @Test
    public void inCallButtonsMuteRouteHoldAndSendTones() {
        call = TelecomHost.add(service, "5550101", Call.STATE_ACTIVE);
        ParentCallActivity activity = openCallScreen();
        // Mute, speaker and hold act on the service's audio state and on TelecomHost requests.
        activity.findViewById(R.id.loutMute).performClick();
        assertTrue(service.getCallAudioState().isMuted());
        // Without Bluetooth, the speaker button toggles between speaker and earpiece.
        activity.findViewById(R.id.loutSpeaker).performClick();
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());
        activity.findViewById(R.id.loutSpeaker).performClick();
        assertEquals(CallAudioState.ROUTE_EARPIECE, service.getCallAudioState().getRoute());
        // with a Bluetooth headset the button offers a choice of routes
        shadowOf(service).setSupportedRouteMask(CallAudioState.ROUTE_EARPIECE | CallAudioState.ROUTE_SPEAKER
                | CallAudioState.ROUTE_BLUETOOTH);
        // With Bluetooth in the route mask, the button opens a dialog instead of toggling, and the
        // speaker entry is tapped in it.
        activity.findViewById(R.id.loutSpeaker).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_speaker).performClick();
        assertEquals(CallAudioState.ROUTE_SPEAKER, service.getCallAudioState().getRoute());

        // Hold, then opening the keypad, then digit 5 must record exactly these three requests in
        // this order. Opening the keypad records nothing.
        activity.findViewById(R.id.loutHold).performClick();
        activity.findViewById(R.id.loutKeypad).performClick();
        activity.findViewById(R.id.loutNum5).performClick();
        assertEquals(Arrays.asList("holdCall", "playDtmfTone 5", "stopDtmfTone"), TelecomHost.requests);
        TelecomHost.setState(call, Call.STATE_HOLDING);
        // Once the call is holding, the same button unholds it, the fourth request.
        activity.findViewById(R.id.loutHold).performClick();
        assertEquals("unholdCall", TelecomHost.requests.get(3));
    }

    @Test
    public void speakerSheetRoutesToTheTappedBluetoothDevice() {
        // Granted before the route dialog lists Bluetooth devices.
        shadowOf(app).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        call = TelecomHost.add(service, "5550101", Call.STATE_ACTIVE);
        ParentCallActivity activity = openCallScreen();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        BluetoothDevice car = adapter.getRemoteDevice("00:11:22:33:44:55");
        BluetoothDevice headset = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        // Shows the route dialog directly with two devices and the car as the current one. Tapping
        // the second entry routes audio to the headset.
        DialogUtils.showAudioRouteDialog(activity, Arrays.asList(car, headset), false, service,
                CallAudioState.ROUTE_BLUETOOTH, car);
        ViewGroup devices = ShadowDialog.getLatestDialog().findViewById(R.id.lout_speakers);
        devices.getChildAt(1).performClick();
        assertEquals(headset, shadowOf(service).getBluetoothAudio());
    }

    @Test
    public void videoButtonDoesNothingForAPrivateNumber() {
        // A null number stands for a private caller.
        call = TelecomHost.add(service, null, Call.STATE_ACTIVE);
        ParentCallActivity activity = openCallScreen();
        // No new dialog appears after the click, so the latest dialog is the same as before.
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.loutVideoCall).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void answerButtonStyleOnTheRightAnswersWithTheRightButton() {
        // Sets custom button images and turns AnswerLeft off, so the screen shows the button row
        // instead of the slider.
        PrefsStore prefs = new PrefsStore(app, 29);
        prefs.putString("CallGreen", "file:///android_asset/btnset/btn_round_green.png");
        prefs.putString("CallRed", "file:///android_asset/btnset/btn_round_red.png");
        prefs.putBoolean("AnswerLeft", false);
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        call = TelecomHost.add(service, "5550101", Call.STATE_RINGING);
        ParentCallActivity activity = openCallScreen();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loutButtons).getVisibility());
        activity.findViewById(R.id.btnDecline).performClick();
        activity.findViewById(R.id.btnAccept).performClick();
        // With answering on the right, the ids swap roles: btnDecline answers, and btnAccept then
        // rejects without a message, as the recorded order shows.
        assertEquals(Arrays.asList("answerCall 0", "rejectCall false null"), TelecomHost.requests);
    }
}
