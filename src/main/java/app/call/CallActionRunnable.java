package app.call;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.PowerManager;
import android.telecom.Call;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.BlockListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MusicPickerActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.torteren.calling.iphone.dialer.callingscreen.VideoCropClip.PurePlayerViewX.PurePlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import androidx.core.content.ContextCompat;
import app.assetpack.PackMoveRequest;
import app.assetpack.PackPromoter;
import app.anim.AnimatedViewHolder;
import app.call.screen.CallUiUpdater;
import app.callnotify.FakeCallInfo;
import app.contacts.PermissionPresenter;
import app.contacts2.ContactsSubscriber;
import app.incall.InCallControls;
import app.listeners.PreviewTask;
import app.listeners.RingtoneSaveTask;
import app.music.MusicItem;
import app.telephony.AnnouncementCountHolder;
import calllog.CallLogUpdateCallback;
import fakecall.FakeCallViewState;
import holder.CallInfoWrapper;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import observer.EventChannel;
import prefs.PrefsStore;
import ui.listeners.BitmapBlur;
import utils.ContactUtils;

/**
 * One Runnable class for the posted and background tasks of the call screens and a few others;
 * kind picks the body, target and payload must be of the types that body casts them to.
 * 4 delivers a call to an event channel's observers, 5 and 7 close a confirmation dialog,
 * 6 shows a blurred preview image, 8 shows a blurred image in a player, 9 shows the fake caller's
 * contact photo, 10 blurs a player's image, 20 opens the chosen video-call app, 21 shows the call
 * theme behind the call screen, 22 prepares the ringing call's notification and announcement,
 * 23 blocks a number typed on the block list, 24 copies a picked ringtone, 25 loads the fake
 * caller's contact photo, 26 looks up the call screen's caller, 29 removes a promoted asset
 * pack's old versions.
 */
public final class CallActionRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object payload;

    public CallActionRunnable(Object target, int kind, Object payload) {
        this.target = target;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Each kind casts target and payload without checks. A wrong pairing throws
        // ClassCastException; an unknown kind throws IllegalStateException.
        switch (kind) {
            case 4: {
                // Posted on the channel's main-looper handler, so observers get it on the UI thread.
                ((EventChannel) target).setValue(payload);
                return;
            }
            case 5:
            case 7: {
                // The "theme set/removed" dialog closes itself one second after it is shown; its
                // dismiss listener then finishes the screen.
                AnimatedViewHolder dialog = (AnimatedViewHolder) payload;
                // A dialog already closed within that second is left alone, so it is not animated
                // out or dismissed twice.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                return;
            }
            case 6: {
                ((PreviewTask) target).activity.themeBackground.setImageBitmap((Bitmap) payload);
                return;
            }
            case 8: {
                ((PurePlayerView) target).maskView.setImageBitmap((Bitmap) payload);
                return;
            }
            case 9: {
                // Runs on the UI thread, posted by kind 25, and the callback's payload is the fake
                // caller's view state. A null photo means loading failed.
                FakeCallViewState state = (FakeCallViewState) ((ClickCallback) target).payload;
                Bitmap photo = (Bitmap) payload;
                state.photo = photo;
                state.hasImage = photo != null;
                if (photo != null) {
                    state.avatarView.setImageBitmap(photo);
                    state.removeButton.setVisibility(View.VISIBLE);
                } else {
                    // No readable photo: the initial of the chosen name, as without a photo.
                    state.avatarView.showText(ContextCompat.getColor(state.activity, R.color.img_back_color),
                            TextUtils.isEmpty(state.name) ? "" : state.name.substring(0, 1).toUpperCase(Locale.getDefault()));
                    state.removeButton.setVisibility(View.GONE);
                }
                return;
            }
            case 10: {
                PurePlayerView playerView = (PurePlayerView) target;
                Activity activity = (Activity) payload;
                // Decoding and blurring run on the calling thread; only setting the bitmap goes to
                // the UI thread.
                Bitmap image = BitmapFactory.decodeFile(playerView.mediaPath);
                // An unreadable file leaves the mask as it is.
                if (image != null) {
                    activity.runOnUiThread(new CallActionRunnable(playerView, 8, BitmapBlur.blur(image)));
                }
                return;
            }
            case 20: {
                openVideoCall((InCallControls) target, (String) payload);
                return;
            }
            case 21: {
                ParentCallActivity activity = (ParentCallActivity) target;
                showCallTheme(activity.wallpaperView, activity.themeBackground, (String) payload);
                return;
            }
            case 22: {
                announceRingingCall((CallService) target, (CallInfoWrapper) payload);
                return;
            }
            case 23: {
                BlockListActivity activity = (BlockListActivity) ((ClickCallback) target).payload;
                ContactUtils.blockNumber(activity, (String) payload);
                // Reloads the list as the screen's onResume does, without the loading dialog.
                CallLogUpdateCallback loader = new CallLogUpdateCallback(activity);
                // One item starts one load, which is read on the io scheduler and delivered on the
                // main thread.
                Flowable.just("").flatMap(new PermissionPresenter(5, loader))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ContactsSubscriber(loader, 2, new AnnouncementCountHolder(24, activity)));
                return;
            }
            case 24: {
                saveRingtone((MusicPickerActivity) target, (MusicItem) payload);
                return;
            }
            case 25: {
                ClickCallback callback = (ClickCallback) target;
                FakeCallViewState state = (FakeCallViewState) callback.payload;
                Bitmap photo = null;
                // Any failure, including an unreadable uri, leaves photo null. The stream is
                // closed either way.
                try (InputStream in = state.activity.getContentResolver().openInputStream(Uri.parse((String) payload))) {
                    photo = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The result is posted even when null, so kind 9 always updates the avatar.
                state.activity.runOnUiThread(new CallActionRunnable(callback, 9, photo));
                return;
            }
            case 26: {
                // The shown caller's name and photo, looked up off the UI thread; CallUiUpdater
                // puts them on the screen unless it has moved on meanwhile.
                ParentCallActivity activity = (ParentCallActivity) target;
                String number = (String) payload;
                String name = ContactUtils.getContactName(activity, number);
                String photoUri = ContactUtils.getPhotoUri(activity, number);
                activity.runOnUiThread(new CallUiUpdater(activity, name, number, photoUri, 0));
                return;
            }
            case 29: {
                removeOldPackVersions((PackPromoter) target, (PackMoveRequest) payload);
                return;
            }
            default:
                throw new IllegalStateException("unknown kind " + kind);
        }
    }

    /**
     * Runs 500 ms after the call was ended for the hand-off: WhatsApp and WhatsApp Business open
     * the contact's video-call data row that InCallControls found, Duo calls the number.
     */
    private static void openVideoCall(InCallControls controls, String packageName) {
        ParentCallActivity activity = controls.activity;
        // packageName must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (packageName) {
            case "com.whatsapp":
                if (controls.whatsAppVideoCallId != null) {
                    // The MIME type names the app's own video-call row and must match the row
                    // InCallControls found.
                    controls.openContact(controls.whatsAppVideoCallId, packageName, "vnd.android.cursor.item/vnd.com.whatsapp.video.call");
                    return;
                }
                break;
            case "com.whatsapp.w4b":
                if (controls.whatsAppBusinessVideoCallId != null) {
                    controls.openContact(controls.whatsAppBusinessVideoCallId, packageName, "vnd.android.cursor.item/vnd.com.whatsapp.w4b.video.call");
                    return;
                }
                break;
            default:
                // Any other package gets the CALL action with a tel: uri, and setPackage keeps
                // other apps from handling it.
                Call call = controls.call;
                if (call != null && call.getDetails().getHandle() != null) {
                    try {
                        Intent intent = new Intent("com.google.android.apps.tachyon.action.CALL",
                                Uri.parse("tel:" + call.getDetails().getHandle().getSchemeSpecificPart()));
                        intent.setPackage(packageName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(activity, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                break;
        }
        // The contact has no video-call row in that app.
        Toast.makeText(activity, activity.getString(R.string.no_app_video_call), Toast.LENGTH_SHORT).show();
    }

    /**
     * The theme behind a call screen (ParentCallActivity, FakeCallActivity): the contact's own
     * theme or the one set for all contacts, a video or a ".jpg" photo; without one, the still
     * background of the layout stays.
     */
    public static void showCallTheme(PurePlayerView playerView, ImageView background, String themeUri) {
        // A null or empty uri means no theme.
        if (TextUtils.isEmpty(themeUri)) {
            playerView.setVisibility(View.GONE);
            background.setVisibility(View.VISIBLE);
            return;
        }
        playerView.setVisibility(View.VISIBLE);
        // The call rings through telecom or the notification, so the theme plays without sound.
        playerView.setSilent(true);
        playerView.initializePlayer();
        // A blurred theme is stored already blurred, so it is not blurred again here.
        playerView.setMediaPath(themeUri, false);
        // The video fills the screen.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
        playerView.play();
    }

    /**
     * Runs on its own thread when a call starts ringing: reads the caller's name, hands the
     * incoming-call notification or screen to CallService's handler (message 269488144) when the
     * screen is on and unlocked and no other call is up (otherwise onCallAdded has already opened
     * the call screen), and prepares the caller announcement (message 269488145).
     */
    private static void announceRingingCall(CallService service, CallInfoWrapper callInfo) {
        Call call = callInfo.call;
        // A call without a handle has no number and no name, so it is neither looked up nor
        // announced.
        String number = call.getDetails().getHandle() != null ? call.getDetails().getHandle().getSchemeSpecificPart() : null;
        String name = number != null ? ContactUtils.getContactName(service, number) : null;

        PowerManager powerManager = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) service.getSystemService(Context.KEYGUARD_SERVICE);
        // The handler is asked only when the screen is on and unlocked and no more than one call
        // exists, counting the ringing one.
        if (powerManager.isInteractive() && !keyguardManager.inKeyguardRestrictedInputMode()
                && service.getCalls().size() <= 1 && !Build.MANUFACTURER.equalsIgnoreCase("vivo")) {
            FakeCallInfo info = new FakeCallInfo();
            info.name = name;
            info.number = number;
            info.callInfo = callInfo;
            // The what codes must match the ones CallService's handler checks.
            Message message = Message.obtain(service.callHandler, 269488144, info);
            message.sendToTarget();
        }

        // A PrefsStore is made on the spot when the service has none yet.
        PrefsStore prefs = service.settings != null ? service.settings : new PrefsStore(service, 29);
        // An unsaved number is spoken only when announcing unknown callers is on.
        String caller = name != null ? name : (prefs.getBoolean("speak_unknown", false) ? number : null);
        // Nothing is spoken unless speak_name is on, whatever speak_unknown says.
        if (caller != null && prefs.getBoolean("speak_name", false)) {
            // With txt_before "", name "Anna" and the default txt_after, " Anna is calling" is
            // trimmed to "Anna is calling".
            String announcement = (prefs.getString("txt_before", "") + " " + caller + " " + prefs.getString("txt_after", "is calling")).trim();
            Message.obtain(service.callHandler, 269488145, announcement).sendToTarget();
        }
    }

    /**
     * Copies the picked track into the app's files (the notification plays it through the
     * FileProvider) and reports to the picker on the UI thread.
     */
    private static void saveRingtone(MusicPickerActivity activity, MusicItem item) {
        // The extension keeps its dot. The file name is fixed, so each pick overwrites the
        // previous ringtone.
        String extension = item.extension != null ? item.extension : ".mp3";
        File file = new File(activity.getFilesDir(), "fake_custom_ring_tone" + extension);
        boolean saved = false;
        try (InputStream in = activity.getContentResolver().openInputStream(item.uri);
             OutputStream out = new FileOutputStream(file)) {
            // When openInputStream returns null, the output file is still created, left empty, and
            // saved stays false.
            if (in != null) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                saved = true;
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
        }
        // The picker is told in every case. saved is false after any failure, and the file may
        // then be partly written.
        activity.runOnUiThread(new RingtoneSaveTask(activity, saved, file));
    }

    /**
     * After a pack has moved to its target version, its other version directories are deleted.
     */
    private static void removeOldPackVersions(PackPromoter promoter, PackMoveRequest request) {
        promoter.packDirectories.deleteOtherVersions(request.message, request.targetVersion, request.timestamp);
    }
}
