/*
 * One class serving many unrelated callback interfaces, with kind picking the branch and target
 * holding the object that branch works on. Each method casts target to the type it expects, so an
 * instance only works for the methods matching how it was built; a mismatched target makes the
 * cast throw ClassCastException. The branches cover player listener events, filling the post-call
 * screen and block list, loading phone contacts, downloading a theme preview, passing input-method
 * content to a view, codec scoring, FLAC time-to-sample mapping, frame timing, call rejection with
 * quick replies, and stopping speech when the screen goes off.
 */
package app.telephony;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.telecom.Call;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.PostCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.BlockListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import shape.path.ActivityViews;

import ui.listeners.IndexSelectionCallback;
import ui.listeners.TextSubmitCallback;

import app.call.CallActionRunnable;
import app.call.screen.PostCallClickListener;
import app.calls.ui.BlockListAdapter;
import app.calls.ui.OnContactSelectedListener;
import app.contacts.ContactSearchScreen;
import app.dialer.helpers.AdInitializer;
import app.dialog.DimensUtils;
import app.incall.InCallControls;

import utils.ContactUtils;

import callstate.ScreenOffListener;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.CueGroup;

import app.permission.PermissionChecker;

import codec.CodecScorer;

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import compat.OnCommitContentListener;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import extractor.TimestampConverter;

import io.reactivex.functions.Function;

import com.google.common.util.concurrent.ListenableFuture;

import launcher.ActivityLauncher;
import results.ResultListener;

import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.metadata.Metadata;

import model.CallEntry;
import model.CallHistoryItem;
import model.ContactInfo;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;

import player.PlayerHolder;

import g0.SectionComparator;

import io.reactivex.internal.operators.flowable.FlowableFromIterable;

import video.FrameReleaseTimer;
import video.ProgressTask;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.util.concurrent.Futures;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class AnnouncementCountHolder implements ListenerSet.Event, Consumer, TimestampConverter, CodecScorer, OnCommitContentListener, ScreenOffListener, IndexSelectionCallback, TextSubmitCallback, androidx.activity.result.ActivityResultCallback, Function, OnContactSelectedListener {

    /**
     * Untyped subject of every branch; its real class depends on which method is called and on
     * kind.
     */
    public final Object target;
    public final int kind;

    public AnnouncementCountHolder(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores input and returns an already completed future holding target.
     */
    public final ListenableFuture transform(Object input) {
        return Futures.immediateFuture(this.target);
    }

    @Override
    public final void invoke(Object listener) {
        // Kinds 3 to 8 pick a listener callback; every other kind, including unknown ones, is
        // treated as a video size change, so target must then be a VideoSize.
        switch (this.kind) {
            case 3:
                ((Player.Listener) listener).onPlaybackParametersChanged((PlaybackParameters) this.target);
                break;
            // Reads the parameters from the held player each time a listener is invoked rather
            // than from a snapshot taken earlier.
            case 4:
                ((Player.Listener) listener).onPlaybackParametersChanged(((PlayerHolder) this.target).player.getPlaybackParameters());
                break;
            case 5:
                ((Player.Listener) listener).onMetadata((Metadata) this.target);
                break;
            case 6:
                ((Player.Listener) listener).onCues((List) this.target);
                break;
            case 7:
                ((Player.Listener) listener).onDeviceInfoChanged((DeviceInfo) this.target);
                break;
            case 8:
                ((Player.Listener) listener).onCues((CueGroup) this.target);
                break;
            default:
                ((Player.Listener) listener).onVideoSizeChanged((VideoSize) this.target);
                break;
        }
    }

    public final void applyResults(ArrayList results) {
        // Kind 22 fills the post-call screen from the first call-history group; any other kind
        // treats target as the block list screen.
        switch (this.kind) {
            case 22:
                final PostCallActivity activity = (PostCallActivity) this.target;
                // No matching history closes the post-call screen rather than showing an empty
                // one.
                if (!results.isEmpty()) {
                    CallHistoryItem group = (CallHistoryItem) results.get(0);
                    activity.number = group.number;
                    String name = group.name;
                    // An empty name counts as no name, so the screen falls back to the number and
                    // offers the add-contact button.
                    if ((name == null) || name.equals("")) {
                        name = null;
                    }
                    String photoUri = group.photoUri;


                    // Avatar priority: contact photo (unknown icon on load error), then the first
                    // letter of the name, then the unknown icon.
                    if (photoUri != null) {
                        Glide.with(activity.getApplicationContext()).load(Uri.parse(photoUri)).circleCrop().error(R.drawable.ic_contact_unknown).into(activity.contactView.getImageView());
                    } else if (name != null) {
                        CircularContactView circularContactView = activity.contactView;

                        // Uppercase first character in the default locale, e.g. "maria" shows "M".
                        String substring = !TextUtils.isEmpty(name) ? name.substring(0, 1).toUpperCase(Locale.getDefault()) : "";
                        circularContactView.showText(ResourcesCompat.getColor(activity.getResources(), R.color.img_back_color, (Resources.Theme) null), substring);
                        activity.contactView.setTextSize(33.0f);
                    } else {
                        RequestBuilder builder = Glide.with(activity.getApplicationContext()).as(Drawable.class);
                        builder.load(Integer.valueOf(R.drawable.ic_contact_unknown)).into(activity.contactView.getImageView());
                    }
                    // Dimmed to half opacity when neither listed package is installed.
                    if (!PermissionChecker.isInstalled("com.whatsapp") && !PermissionChecker.isInstalled("com.whatsapp.w4b")) {
                        activity.whatsappButtonLayout.setAlpha(0.5f);
                    }
                    activity.mainLayout.setOnClickListener(new PostCallClickListener(activity, 6));
                    activity.blockButtonLayout.setVisibility(View.VISIBLE);
                    // The label offers the opposite of the number's current block state.
                    if (ContactUtils.isBlocked(activity, activity.number)) {
                        activity.blockLabel.setText(activity.getResources().getString(R.string.unblock));
                    } else {
                        activity.blockLabel.setText(activity.getResources().getString(R.string.block));
                    }
                    // An empty calls list makes get(0) throw; the exception is only logged,
                    // leaving the duration and name views as they were.
                    try {
                        CallEntry entry = (CallEntry) group.calls.get(0);
                        TextView durationView = activity.durationView;
                        int callType = entry.type;
                        // Types 3, 5 and 6 get fixed labels; 1, 2 and any other type show the
                        // stored duration text.
                        if (callType == 2 || callType == 1) {
                            durationView.setText(entry.duration);
                        } else if (callType == 3) {
                            durationView.setText("Missed Call");
                        } else if (callType == 5) {
                            durationView.setText("Rejected Call");
                        } else if (callType == 6) {
                            durationView.setText("Blocked Call");
                        } else {
                            durationView.setText(entry.duration);
                        }
                        // A known contact hides the add button and gets 10 dp bottom padding;
                        // otherwise the number is shown as the title.
                        if (name != null) {
                            activity.addContactButton.setVisibility(View.GONE);
                            activity.rootLayout.setPadding(0, 0, 0, DimensUtils.dpToPx(10));
                            activity.contactNameView.setText(name);
                        } else {
                            activity.addContactButton.setVisibility(View.VISIBLE);
                            activity.rootLayout.setPadding(0, 0, 0, 0);
                            activity.contactNameView.setText(activity.number);
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else {
                    activity.finish();
                }
                break;
            default:
                // The first result builds the adapter and layout manager; later results replace
                // the adapter's list and refresh it.
                BlockListActivity blockListActivity = (BlockListActivity) this.target;
                BlockListAdapter adapter = blockListActivity.blockAdapter;
                if (adapter == null) {
                    blockListActivity.recyclerView.setEmptyView(blockListActivity.emptyLayout);
                    blockListActivity.recyclerView.setLayoutManager(new LinearLayoutManager(blockListActivity, LinearLayoutManager.VERTICAL, false));
                    BlockListAdapter blockListAdapter = new BlockListAdapter(blockListActivity, results);
                    blockListActivity.blockAdapter = blockListAdapter;
                    blockListActivity.recyclerView.setAdapter(blockListAdapter);
                    // On first load the dialog is dismissed only if it is still showing.
                    if (blockListActivity.loadingDialog.isShowing()) {
                        blockListActivity.loadingDialog.dismiss();
                        break;
                    }
                } else {
                    adapter.blockedContacts = results;
                    adapter.notifyDataSetChanged();
                    // Every resume shows the loading dialog again.
                    blockListActivity.loadingDialog.dismiss();
                    break;
                }
                break;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        // Results arriving while no listener is registered are dropped.
        ResultListener resultListener = (ResultListener) ((ActivityLauncher) this.target).resultListener;
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    @Override
    public Object apply(Object input) {
        // Kind 26 loads phone contacts into the activity. Any other kind downloads the preview
        // file. Both return an empty FlowableFromIterable; the data goes to the activity.
        switch (kind) {
            case 26:
                ContactListActivity contactListActivity = (ContactListActivity) target;
                ArrayList contacts = new ArrayList();
                ArrayList favorites = new ArrayList();
                ArrayList seenNumbers = new ArrayList();
                // Columns are read by index below, so this order must match: 0 contact id, 1 name,
                // 2 number, 3 row id, 4 account type, 5 photo, 7 and 8 type and custom label, 9
                // starred, 10 times contacted.
                String[] projection = {
                        "contact_id",
                        "display_name",
                        "data1",
                        "_id",
                        "account_type",
                        "photo_uri",
                        "lookup",
                        "data2",
                        "data3",
                        "starred",
                        "times_contacted"
                };
                Uri uri = ContactsContract.Data.CONTENT_URI;
                // Only phone-number rows, sorted by display name ignoring case, so one contact can
                // yield one row per number.
                Cursor query = contactListActivity.getContentResolver().query(uri, projection, "mimetype = 'vnd.android.cursor.item/phone_v2'", null, "UPPER(display_name) ASC");
                if (query.getCount() > 0) {
                    while (query.moveToNext()) {
                        String contactId = query.getString(0);
                        String rowId = query.getString(3);
                        String name = query.getString(1);
                        String number = query.getString(2);
                        String accountType = query.getString(4);
                        String photoUri = query.getString(5);
                        query.getString(6);
                        int starred = query.getInt(9);
                        // Numbers are deduplicated by exact string, so "555 0100" and "5550100"
                        // both stay while a second row with identical text is skipped.
                        if (number != null && !number.equals("") && !seenNumbers.contains(number)) {
                            // Rows from accounts whose type contains the checked package string
                            // are skipped without marking the number seen, so the same number from
                            // another account is still added later.
                            if (accountType == null || !accountType.contains("com.whatsapp")) {
                                seenNumbers.add(number);
                                ContactInfo contact = new ContactInfo();
                                contact.contactId = contactId;
                                Long.parseLong(rowId);
                                contact.number = number;
                                contact.name = name;
                                // Turns the numeric phone type and the custom label into display
                                // text.
                                contact.typeLabel = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(contactListActivity.getResources(), query.getInt(7), query.getString(8));
                                contact.displayName = name;
                                contact.photoUri = photoUri;
                                contacts.add(contact);
                                // A contact counts as a favorite when starred or contacted at
                                // least once.
                                if (starred == 1 || query.getInt(10) > 0) {
                                    favorites.add(contact);
                                }
                            }
                        }
                    }
                }
                query.close();
                Collections.sort(contacts, new SectionComparator(4));
                // Contacts reach the caller through this activity field, not through the returned
                // flowable.
                contactListActivity.contacts = contacts;
                return new FlowableFromIterable(new ArrayList());

            default:
                PreviewSetActivity previewSetActivity = (PreviewSetActivity) target;
                try {
                    Log.e("@@TAG", "Donwload:URL: " + previewSetActivity.filePath);
                    // Only spaces are encoded; any other character is passed into the URL as is.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(previewSetActivity.filePath.replace(" ", "%20")).openConnection();
                    httpURLConnection.setRequestMethod("GET");
                    // No request body, so the download stays a GET.
                    httpURLConnection.setDoOutput(false);
                    httpURLConnection.connect();
                    // -1 when the server sends no length; progress is then not reported.
                    int contentLength = httpURLConnection.getContentLength();
                    previewSetActivity.blurFile = new File(previewSetActivity.themeDir, previewSetActivity.fileName);
                    FileOutputStream fileOutputStream = new FileOutputStream(previewSetActivity.blurFile);
                    InputStream inputStream = httpURLConnection.getInputStream();
                    byte[] buffer = new byte[1024];
                    long totalRead = 0;
                    while (true) {
                        int read = inputStream.read(buffer);
                        if (read > 0) {
                            totalRead += read;
                            if (contentLength > 0) {
                                previewSetActivity.runOnUiThread(new ProgressTask(contentLength, 2, totalRead, previewSetActivity));
                                // The long product avoids int overflow on large files; e.g. 512000
                                // of 1024000 bytes gives 50.
                                previewSetActivity.progressValue = (int) ((100 * totalRead) / contentLength);
                            }
                            fileOutputStream.write(buffer, 0, read);
                            if (previewSetActivity.isDestroyed()) {
                                File file = new File(previewSetActivity.themeDir, previewSetActivity.fileName);
                                if (file.exists()) {
                                    file.delete();
                                }
                            }
                        } else {
                            // A read of -1 marks end of stream; only then are the streams and
                            // connection closed.
                            fileOutputStream.close();
                            inputStream.close();
                            httpURLConnection.disconnect();
                            break;
                        }
                    }
                } catch (Exception e2) {
                    previewSetActivity.themeDir.delete();
                }
                return new FlowableFromIterable(new ArrayList());
        }
    }

    @Override
    public final void onContactSelected(ContactInfo contact) {
        // Opens the contact's detail screen without its call logs, passing id and number as
        // extras.
        Activity context = ((ContactSearchScreen) this.target).activity;
        Intent intent = new Intent(context, CallHistoryDetailActivity.class);
        intent.putExtra("contact_id", contact.contactId);
        intent.putExtra("phone_number", contact.number);
        intent.putExtra("show_logs", false);
        intent.putExtra("title", "Contacts");
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    // Maps a time in microseconds to a sample index, clamped to the stream's last sample
    @Override
    public final long timeUsToTarget(long timeUs) {
        FlacStreamMetadata streamMetadata = (FlacStreamMetadata) this.target;
        // Worked: at 44100 Hz, 2000000 microseconds map to sample 88200; times past the end clamp
        // to totalSamples minus 1, negative times to 0.
        return Util.constrainValue((timeUs * streamMetadata.sampleRate) / 1000000, 0L, streamMetadata.totalSamples - 1);
    }

    @Override
    public final void accept(Object value) {
        Exception exception = (Exception) this.target;
        ((DrmSessionEventListener.EventDispatcher) value).drmSessionManagerError(exception);
    }

    public final boolean commitContent(AdInitializer contentInfo, int flags, Bundle bundle) {
        View view = (View) this.target;
        // Flag bit 1 asks for read permission on the content URI; it is only requested on API 25
        // and later, and a failed request refuses the content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && ((flags & 1) != 0)) {
            try {
                ((ContentInfoSource) contentInfo.target).requestPermission();
            } catch (Exception e2) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e2);
                return false;
            }
            InputContentInfo info = (InputContentInfo) ((ContentInfoSource) contentInfo.target).getInfo();
            // The caller's bundle is copied, not modified, before the content info is added under
            // the androidx extra key.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
        }
        ClipData clipData = new ClipData(((ContentInfoSource) contentInfo.target).getDescription(), new ClipData.Item(((ContentInfoSource) contentInfo.target).getContentUri()));
        // 2 marks the content as coming from an input method. The builder uses the platform one
        // from API 31.
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(((ContentInfoSource) contentInfo.target).getLinkUri());
        builder.setExtras(bundle);
        // performReceiveContent returns the part no receiver consumed, so null means everything
        // was handled and true is returned.
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public final int score(Object candidate) {
        MediaCodecInfo codecInfo = (MediaCodecInfo) candidate;
        // Scores 1 only when the codec's MIME type equals the format's sample type or its
        // alternative and the codec functionally supports the format; anything else scores 0.
        if (codecInfo.mimeType.equals(((Format) this.target).sampleMimeType) || codecInfo.mimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType((Format) this.target))) {
            return codecInfo.isFormatFunctionallySupported((Format) this.target) ? 1 : 0;
        }
        return 0;
    }

    // The release offset is 80% of the display's refresh period
    public void updateRefreshRate(Display defaultDisplay) {
        long periodNs;
        if (defaultDisplay != null) {
            // Worked: at 60 Hz the period is 16666666 ns and the offset, (periodNs * 80) / 100, is
            // 13333332 ns.
            periodNs = (long) (1E09 / defaultDisplay.getRefreshRate());
            FrameReleaseTimer timer = (FrameReleaseTimer) this.target;
            timer.refreshPeriodNs = periodNs;
            timer.releaseOffsetNs = (periodNs * 80) / 100;
            return;
        }
        // Without a display both timing values are reset to TIME_UNSET.
        com.google.android.exoplayer2.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
        FrameReleaseTimer timer = (FrameReleaseTimer) this.target;
        timer.refreshPeriodNs = C.TIME_UNSET;
        timer.releaseOffsetNs = C.TIME_UNSET;
    }

    @Override
    public void selectIndex(int index) {
        ActivityViews views = (ActivityViews) this.target;

        // -100 is the sentinel for rejecting without a message and opening an SMS composer to the
        // caller instead.
        if (index == -100) {
            views.rejectCall(null);
            // Each link is checked so a call without details or handle is rejected without opening
            // SMS.
            if (((Call) views.call) != null && ((Call) views.call).getDetails() != null && ((Call) views.call).getDetails().getHandle() != null && ((Call) views.call).getDetails().getHandle().getSchemeSpecificPart() != null) {
                String schemeSpecificPart = ((Call) views.call).getDetails().getHandle().getSchemeSpecificPart();
                try {
                    // SENDTO is tried first; if starting it throws, a VIEW intent on the same sms
                    // URI is the fallback.
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.fromParts("sms", schemeSpecificPart, null));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("sms_body", "");
                    ((ParentCallActivity) views.activity).startActivity(intent);
                } catch (Exception e) {
                    try {
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.fromParts("sms", schemeSpecificPart, null));
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        ((ParentCallActivity) views.activity).startActivity(intent2);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    e.printStackTrace();
                }
            }
        } else {
            // Any other index rejects with that canned reply, so index must lie within the replies
            // array.
            views.rejectCall(((String[]) views.replies)[index]);
        }
    }

    @Override
    public final void submit(String message) {
        InCallControls phoneCallControls = (InCallControls) this.target;
        // Disconnects first, then after 500 ms runs CallActionRunnable kind 20 with the message;
        // Handler() binds to the calling thread's looper, so this must run on a looper thread.
        phoneCallControls.call.disconnect();
        new Handler().postDelayed(new CallActionRunnable(phoneCallControls, 20, message), 500);
    }

    @Override
    public final void onScreenOff() {
        FakeCallActivity fakeCallActivity = (FakeCallActivity) this.target;
        // Stops speech started through PhoneApplication when the screen goes off.
        PhoneApplication.stopSpeech(fakeCallActivity.getApplicationContext());
    }
}
