/*
 * Combines two separate jobs. Static helpers build the in-call and settings dialogs: each inflates
 * a layout into a MaterialDialog or BottomSheetDialog, fills in the text and attaches listener
 * objects, whose int argument picks their action and which pass the chosen index back to the
 * caller's callback. Instance methods implement many library and app callback interfaces, among
 * them a Glide transcoder and pool factory, an ExoPlayer codec factory, media source setup, module
 * version lookup and selection, Firebase component registration, Gson object construction and a
 * java.util.logging sink. The type field, set at construction, picks the branch in create,
 * comparePermission and construct, and every other instance method ignores it. The static helpers
 * keep no shared state, and each call builds a fresh dialog.
 */
package app.helpers;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.telecom.Call;
import android.telephony.SubscriptionInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.assetdelivery.AssetDeliveryComponent;
import app.assetpack.AssetPackStore;
import app.assetpack.AssetPackThreadFactory;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import base.BaseActivity;
import app.call.screen.CallUiUpdater;
import app.codec.CodecAdapter;
import app.codec.CodecAdapterFactory;
import app.codec.SynchronousCodecAdapter;

import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.common.base.Preconditions;
import androidx.core.content.ContextCompat;
import app.components.ComponentSpec;
import app.components.RegistrarProcessor;
import app.contacts.FakeCallAlarmListener;
import materialdialog.MaterialDialog;
import materialdialog.DialogBuilder;
import app.factory.ComponentFactoryWrapper;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import app.incall.CallButtonListener;
import app.listeners.BottomSheetDismissListener;
import app.listeners.PermissionButtonListener;
import app.logging.JulLogSink;
import app.media.MediaSetup;
import com.bumptech.glide.load.Options;
import app.playback.ListSupplier;
import com.bumptech.glide.load.engine.Resource;
import app.selection.SelectionResult;
import com.bumptech.glide.util.pool.FactoryPools;
import utils.ContactUtils;
import com.google.android.exoplayer2.util.TraceUtil;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import app.util.ByteBufferUtil;
import app.util.SafeArray;

import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.components.ComponentRegistrar;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PermissionActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import de.hdodenhof.circleimageview.CircleImageView;

import dynamite.ModuleVersions;
import dynamite.VersionPolicy;
import dynamite.VersionProvider;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;

import ui.listeners.AudioRouteClickListener;
import ui.listeners.CallActionClickListener;
import ui.listeners.CancelOrDismissClickListener;
import ui.listeners.DialogDismissListener;
import ui.listeners.DismissClickListener;
import ui.listeners.DismissListener;
import ui.listeners.IndexSelectionCallback;
import ui.listeners.ItemActionClickListener;
import ui.listeners.ItemClickListener;
import ui.listeners.MultiActionClickListener;

public final class DialogUtils implements ResourceTranscoder, com.bumptech.glide.manager.EmptyListFactory, MediaSetup, CodecAdapterFactory, ListSupplier, VersionProvider, VersionPolicy, FactoryPools.Factory, RegistrarProcessor, com.google.gson.internal.ObjectConstructor, JulLogSink {
    public static DialogUtils instance;
    /**
     * Drives the switches in create, comparePermission and construct. The constructors set 26, 28,
     * 0 or a caller-chosen value; 26, 28 and 0 match no case label there, so those instances
     * always take the default branches.
     */
    public int type;

    public DialogUtils() {
        this.type = 26;
    }

    /**
     * The null check makes a null codecInfo fail before the trace section opens. The codec
     * is looked up by exact name.
     */
    public static MediaCodec createCodec(MediaCodecAdapter.Configuration configuration) throws IOException {
        MediaCodec mediaCodec;
        Objects.requireNonNull(configuration.codecInfo);
        // The same exact codec name labels the trace section and selects the codec.
        String codecName = configuration.codecInfo.name;
        TraceUtil.beginSection("createCodec:" + codecName);
        mediaCodec = MediaCodec.createByCodecName(codecName);
        TraceUtil.endSection();
        return mediaCodec;
    }

    /**
     * The cancel text is fixed and confirmText labels the confirm button. onClickListener reaches only
     * the confirm handler.
     */
    public static void showNumberUnblockDialog(final Activity activity, String title, String message, String confirmText, final View.OnClickListener onClickListener) {
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setCustomView(R.layout.number_unblock);
        dialogBuilder.cancelable = true;
        dialogBuilder.canceledOnTouchOutside = true;
        final MaterialDialog alertDialog = new MaterialDialog(dialogBuilder);
        // A transparent window background leaves only the custom layout's own drawing visible
        // around the content.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        TextView textView = (TextView) alertDialog.view.findViewById(R.id.titles);
        TextView textView2 = (TextView) alertDialog.view.findViewById(R.id.txtunblock);
        // The cancel and confirm buttons are looked up after show(), on the dialog's own view.
        TextView textView3 = (TextView) alertDialog.view.findViewById(R.id.dialogButtonNO);
        TextView textView4 = (TextView) alertDialog.view.findViewById(R.id.dialogButtonOK);
        textView.setText(title);
        textView2.setText(message);
        textView3.setText("Cancel");
        textView4.setText(confirmText);
        textView3.setOnClickListener(new DialogDismissListener(alertDialog, 1));
        // The confirm handler receives both the dialog and the caller's listener; the cancel
        // button gets the plain dismiss listener in mode 1.
        textView4.setOnClickListener(new CancelOrDismissClickListener(alertDialog, onClickListener));
    }

    /**
     * Lists each entry of list, cast to android.telecom.Call, as a row with a split button and an
     * end button. The split button is visible only when the call's details report
     * CAPABILITY_SEPARATE_FROM_CONFERENCE.
     */
    public static void showConferenceDialog(ParentCallActivity fragment, List list, CallButtonListener callButtonListener) {
        View inflate = fragment.getLayoutInflater().inflate(R.layout.fragment_bottom_sheet_conference, null, false);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment);
        bottomSheetDialog.setContentView(inflate);
        ImageView imageView = (ImageView) bottomSheetDialog.findViewById(R.id.image_close);
        LinearLayout linearLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.lout_conference_call);
        // If the layout lacks either the close image or the row container, the method returns and
        // the sheet is never shown.
        if (imageView == null || linearLayout == null) {
            return;
        }
        imageView.setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 1));
        // Clearing the container first means only the rows added below are present.
        linearLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final Call call = (Call) list.get(i);
            View inflate2 = fragment.getLayoutInflater().inflate(R.layout.item_manage_conference, null);
            linearLayout.addView(inflate2);
            CircleImageView circleImageView = (CircleImageView) inflate2.findViewById(R.id.image_caller);
            MaterialTextView materialTextView = (MaterialTextView) inflate2.findViewById(R.id.text_contact_name_or_number);
            final AppCompatImageView appCompatImageView = (AppCompatImageView) inflate2.findViewById(R.id.image_split_call);
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) inflate2.findViewById(R.id.image_end_call);
            if (call.getDetails().can(Call.Details.CAPABILITY_SEPARATE_FROM_CONFERENCE)) {
                appCompatImageView.setVisibility(View.VISIBLE);
            } else {
                appCompatImageView.setVisibility(View.GONE);
            }
            // Both buttons use the same listener class with the call and the sheet: mode 0 for
            // split and mode 1 for end.
            appCompatImageView.setOnClickListener(new CallActionClickListener(call, bottomSheetDialog, 0));
            appCompatImageView2.setOnClickListener(new CallActionClickListener(call, bottomSheetDialog, 1));
            // Each row starts its own thread to fill in the contact name and photo, so the sheet
            // is shown without waiting; a conference of n calls starts n threads.
            new Thread(new CallUiUpdater(call, fragment, materialTextView, circleImageView, 1)).start();
        }
        // Dismissal, by any route, is reported through callButtonListener.
        bottomSheetDialog.setOnDismissListener(new DismissListener(callButtonListener));
        bottomSheetDialog.show();
    }

    /**
     * Offers the choices in a bottom-sheet list and reports the selection through
     * indexSelectionCallback.
     */
    public static void showMessageChoices(BaseActivity callActivity, String[] choices, IndexSelectionCallback indexSelectionCallback) {
        View inflate = callActivity.getLayoutInflater().inflate(R.layout.incoming_msg_bottom_sheet, null, false);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(callActivity);
        bottomSheetDialog.setContentView(inflate);
        ListView listView = (ListView) bottomSheetDialog.findViewById(R.id.listView);
        TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.txtCustomizeSms);
        TextView textView2 = (TextView) bottomSheetDialog.findViewById(R.id.txtIgnoreCancel);
        // If any of the three views is missing, nothing is shown and no listener is attached.
        if (listView == null || textView == null || textView2 == null) {
            return;
        }
        listView.setAdapter(new ArrayAdapter(callActivity, R.layout.custom_msg_list_view, R.id.itemTextView, choices));
        // The list item handler and the customize text share the same callback, both in mode 0;
        // the ignore text only dismisses, in mode 2.
        listView.setOnItemClickListener(new ItemClickListener(bottomSheetDialog, indexSelectionCallback, 0));
        textView.setOnClickListener(new DismissClickListener(bottomSheetDialog, indexSelectionCallback, 0));
        textView2.setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 2));
        bottomSheetDialog.show();
    }

    /**
     * Shows a dialog with one row per entry of arrayList; each entry must be a CharSequence
     * because it is cast for setText. An empty list leaves a dialog showing only the header.
     */
    public static void showChoiceDialog(BaseActivity baseActivity, String title, ArrayList arrayList, IndexSelectionCallback indexSelectionCallback) {
        DialogBuilder dialogBuilder = new DialogBuilder(baseActivity);
        dialogBuilder.setCustomView(R.layout.dialog_phone_account_choose);
        dialogBuilder.cancelable = true;
        dialogBuilder.canceledOnTouchOutside = true;
        final MaterialDialog alertDialog = new MaterialDialog(dialogBuilder);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        TextView textView = (TextView) alertDialog.view.findViewById(R.id.label_header);
        LinearLayout linearLayout = (LinearLayout) alertDialog.view.findViewById(R.id.layout_option);
        textView.setText(title);
        linearLayout.removeAllViews();
        for (int i = 0; i < arrayList.size(); i++) {
            View inflate = baseActivity.getLayoutInflater().inflate(R.layout.item_phone_account_list, null);
            linearLayout.addView(inflate);
            ((MaterialTextView) inflate.findViewById(R.id.textView)).setText((CharSequence) arrayList.get(i));
            // Each row's listener captures its own index i, so the callback receives the position
            // of the tapped entry in arrayList; mode 1 is used here.
            inflate.setOnClickListener(new ItemActionClickListener(indexSelectionCallback, i, alertDialog, 1));
        }
    }

    /**
     * Shows a guide dialog with a title and description, in which OK runs the caller's permission
     * listener and NO dismisses.
     */
    public static void showPermissionDialog(PermissionActivity permissionActivity, String title, String description, final PermissionButtonListener permissionButtonListener) {
        DialogBuilder dialogBuilder = new DialogBuilder(permissionActivity);
        dialogBuilder.setCustomView(R.layout.permission_user_guide);
        dialogBuilder.cancelable = true;
        dialogBuilder.canceledOnTouchOutside = true;
        final MaterialDialog alertDialog = new MaterialDialog(dialogBuilder);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        TextView textView = (TextView) alertDialog.view.findViewById(R.id.txtTitle);
        TextView textView2 = (TextView) alertDialog.view.findViewById(R.id.txtDesc);
        TextView textView3 = (TextView) alertDialog.view.findViewById(R.id.dialogButtonOK);
        TextView textView4 = (TextView) alertDialog.view.findViewById(R.id.dialogButtonNO);
        textView.setText(title);
        textView2.setText(description);
        // The constructor overload differs from the one in showNumberUnblockDialog: here the
        // caller's listener comes first and the dialog second.
        textView3.setOnClickListener(new CancelOrDismissClickListener(permissionButtonListener, alertDialog));
        textView4.setOnClickListener(new DialogDismissListener(alertDialog, 3));
    }

    /**
     * Same structure as showMessageChoices, but with its own layout and mode 1 for the item and
     * customize listeners.
     */
    public static void showRemindChoices(BaseActivity callActivity, String[] choices, IndexSelectionCallback indexSelectionCallback) {
        View inflate = callActivity.getLayoutInflater().inflate(R.layout.incoming_reminder_bottom_sheet, null, false);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(callActivity);
        bottomSheetDialog.setContentView(inflate);
        ListView listView = (ListView) bottomSheetDialog.findViewById(R.id.listView);
        TextView textView = (TextView) bottomSheetDialog.findViewById(R.id.txtCustomizeSms);
        TextView textView2 = (TextView) bottomSheetDialog.findViewById(R.id.txtIgnoreCancel);
        if (listView == null || textView == null || textView2 == null) {
            return;
        }
        listView.setAdapter(new ArrayAdapter(callActivity, R.layout.custom_msg_list_view, R.id.itemTextView, choices));
        listView.setOnItemClickListener(new ItemClickListener(bottomSheetDialog, indexSelectionCallback, 1));
        textView.setOnClickListener(new DismissClickListener(bottomSheetDialog, indexSelectionCallback, 1));
        // The close text uses dismiss mode 3, where showMessageChoices uses mode 2.
        textView2.setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 3));
        bottomSheetDialog.show();
    }

    /**
     * Builds one row per subscription from ContactUtils.getSubscriptions, showing its display name
     * and icon, and reports the tapped row's index in that list with mode 0. With no subscriptions
     * the dialog shows an empty option list.
     */
    public static void showCallDialog(Context context, IndexSelectionCallback indexSelectionCallback) {
        DialogBuilder dialogBuilder = new DialogBuilder(context);
        dialogBuilder.setCustomView(R.layout.dialog_sim);
        dialogBuilder.cancelable = true;
        dialogBuilder.canceledOnTouchOutside = true;
        final MaterialDialog alertDialog = new MaterialDialog(dialogBuilder);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
        LinearLayout linearLayout = (LinearLayout) alertDialog.view.findViewById(R.id.layout_option);
        linearLayout.removeAllViews();
        List subscriptions = ContactUtils.getSubscriptions(context);
        for (int i = 0; i < subscriptions.size(); i++) {
            // The inflater comes from the system service because context may be any Context rather
            // than an activity.
            View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.sim_list, null);
            linearLayout.addView(inflate);
            ((TextView) inflate.findViewById(R.id.text_phone_account)).setText(((SubscriptionInfo) subscriptions.get(i)).getDisplayName());
            ((AppCompatImageView) inflate.findViewById(R.id.image_phone_account)).setImageBitmap(((SubscriptionInfo) subscriptions.get(i)).createIconBitmap(context));
            inflate.setOnClickListener(new ItemActionClickListener(indexSelectionCallback, i, alertDialog, 0));
        }
    }

    /**
     * Offers bluetooth, speaker and earpiece routes, highlights the current one, and, when devices
     * are given, lists each bluetooth device separately.
     */
    public static void showAudioRouteDialog(ParentCallActivity fragment, Collection collection, boolean wiredHeadset, CallService callService, int audioRoute, BluetoothDevice bluetoothDevice) {
        View inflate = fragment.getLayoutInflater().inflate(R.layout.speaker_option_dialog, null, false);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(fragment);
        bottomSheetDialog.setContentView(inflate);
        LinearLayout linearLayout = (LinearLayout) bottomSheetDialog.findViewById(R.id.lout_speakers);
        MaterialTextView materialTextView = (MaterialTextView) bottomSheetDialog.findViewById(R.id.tv_bluetooth);
        MaterialTextView materialTextView2 = (MaterialTextView) bottomSheetDialog.findViewById(R.id.tv_speaker);
        MaterialTextView materialTextView3 = (MaterialTextView) bottomSheetDialog.findViewById(R.id.tv_ear);
        if (linearLayout == null || materialTextView == null || materialTextView2 == null || materialTextView3 == null) {
            return;
        }
        // Only the label changes; the third option keeps listener mode 2 either way.
        if (wiredHeadset) {
            materialTextView3.setText("Wired Headset");
        }
        // Modes 0, 1 and 2 correspond to the bluetooth, speaker and earpiece texts in that order.
        materialTextView.setOnClickListener(new AudioRouteClickListener(callService, bottomSheetDialog, 0));
        materialTextView2.setOnClickListener(new AudioRouteClickListener(callService, bottomSheetDialog, 1));
        materialTextView3.setOnClickListener(new AudioRouteClickListener(callService, bottomSheetDialog, 2));
        // Highlight the active audio route (2 bluetooth, 8 speaker, 1/4/5 earpiece or headset)
        if (audioRoute == 2) {
            materialTextView.setTextColor(fragment.getResources().getColor(R.color.simple_blue, null));
            materialTextView2.setTextColor(fragment.getResources().getColor(R.color.onlyBlack, null));
            materialTextView3.setTextColor(fragment.getResources().getColor(R.color.onlyBlack, null));
        }
        if (audioRoute == 8) {
            materialTextView.setTextColor(fragment.getResources().getColor(R.color.onlyBlack, null));
            materialTextView2.setTextColor(fragment.getResources().getColor(R.color.simple_blue, null));
            materialTextView3.setTextColor(fragment.getResources().getColor(R.color.onlyBlack, null));
        }
        if (audioRoute == 1 || audioRoute == 4 || audioRoute == 5) {
            materialTextView.setTextColor(fragment.getResources().getColor(R.color.onlyBlack, null));
            materialTextView2.setTextColor(fragment.getResources().getColor(R.color.onlyBlack, null));
            materialTextView3.setTextColor(fragment.getResources().getColor(R.color.simple_blue, null));
        }
        linearLayout.removeAllViews();
        // A non-null collection replaces the single bluetooth text with one row per device; an
        // empty collection hides that text and shows an empty list. A null collection shows the
        // single text instead.
        if (collection != null) {
            materialTextView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                BluetoothDevice device = (BluetoothDevice) it.next();
                View inflate2 = fragment.getLayoutInflater().inflate(R.layout.item_speaker_option, null);
                linearLayout.addView(inflate2);
                ImageView imageView = (ImageView) inflate2.findViewById(R.id.iv_icon);
                TextView textView = (TextView) inflate2.findViewById(R.id.tv_name);
                // Without the BLUETOOTH_CONNECT grant (anything other than 0, PERMISSION_GRANTED)
                // the method returns at the first device. The row already added stays and show()
                // is never reached.
                if (ContextCompat.checkSelfPermission(fragment, "android.permission.BLUETOOTH_CONNECT") != 0) {
                    return;
                }
                textView.setText(device.getName());
                // Only the device equal to bluetoothDevice is drawn in blue; a null
                // bluetoothDevice leaves every row black.
                if (bluetoothDevice == null || !bluetoothDevice.equals(device)) {
                    textView.setTextColor(fragment.getResources().getColor(R.color.onlyBlack, null));
                    imageView.setColorFilter(fragment.getResources().getColor(R.color.onlyBlack, null));
                } else {
                    textView.setTextColor(fragment.getResources().getColor(R.color.simple_blue, null));
                    imageView.setColorFilter(fragment.getResources().getColor(R.color.simple_blue, null));
                }
                // Each device row carries its own device to the listener in mode 2.
                inflate2.setOnClickListener(new MultiActionClickListener(callService, device, bottomSheetDialog, 2));
            }
        } else {
            linearLayout.setVisibility(View.GONE);
            materialTextView.setVisibility(View.VISIBLE);
        }
        bottomSheetDialog.show();
    }

    /**
     * Type 18 yields an AssetPackStore, type 19 a single-thread executor built with
     * AssetPackThreadFactory, and any other type an AssetDeliveryComponent. Every call builds a
     * new object, so type 19 creates a new executor each time.
     */
    @Override
    public Object create() {
        switch (this.type) {
            case 18:
                return new AssetPackStore();
            case 19:
                ExecutorService newSingleThreadExecutor = Executors.newSingleThreadExecutor(AssetPackThreadFactory.INSTANCE);
                Preconditions.checkNotNull(newSingleThreadExecutor);
                return newSingleThreadExecutor;
            default:
                return new AssetDeliveryComponent();
        }
    }

    /**
     * Maps java.util.logging levels to android Log calls under one tag: SEVERE to error, WARNING
     * to warn, INFO to info, CONFIG to debug, and OFF is dropped. Levels are compared by identity,
     * so FINE, FINER, FINEST, ALL and any custom Level instance go to verbose.
     */
    @Override
    public void logMessage(Level level, String message) {
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", message);
            return;
        }
        if (level == Level.WARNING) {
            Log.w("[LiveEventBus]", message);
            return;
        }
        if (level == Level.INFO) {
            Log.i("[LiveEventBus]", message);
        } else if (level == Level.CONFIG) {
            Log.d("[LiveEventBus]", message);
        } else {
            if (level == Level.OFF) {
                return;
            }
            Log.v("[LiveEventBus]", message);
        }
    }

    @Override
    public List registerComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (ComponentSpec component : (List<ComponentSpec>) componentRegistrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                ComponentFactoryWrapper factory = new ComponentFactoryWrapper(1, component, name);
                component = new ComponentSpec(name, component.interfaces, component.dependencies, component.instantiation, component.type, factory, component.events);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    /**
     * Returns its argument unchanged.
     */
    public long passThrough(long value) {
        return value;
    }

    @Override
    public CodecAdapter configureAndStart(MediaCodecAdapter.Configuration configuration) throws IOException {
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(configuration);
            TraceUtil.beginSection("configureCodec");
            // Flags 0 configures the codec without MediaCodec.CONFIGURE_FLAG_ENCODE, that is, as a
            // decoder.
            mediaCodec.configure(configuration.mediaFormat, configuration.surface, configuration.crypto, 0);
            TraceUtil.endSection();
            TraceUtil.beginSection("startCodec");
            mediaCodec.start();
            TraceUtil.endSection();
            return new SynchronousCodecAdapter(mediaCodec);
        } catch (IOException | RuntimeException e) {
            // A codec that was created but failed to configure or start is released before the
            // exception is rethrown. If createCodec itself failed, mediaCodec is still null and
            // there is nothing to release.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw e;
        }
    }

    @Override
    public int getLocalVersion(Context context, String moduleId) {
        return ModuleVersions.getLocalVersion(context, moduleId);
    }

    /**
     * Uses the same level mapping as logMessage but also passes the throwable, so its stack trace
     * is logged with the message.
     */
    @Override
    public void logMessageWithError(Level level, String message, Throwable throwable) {
        if (level == Level.SEVERE) {
            Log.e("[LiveEventBus]", message, throwable);
            return;
        }
        if (level == Level.WARNING) {
            Log.w("[LiveEventBus]", message, throwable);
            return;
        }
        if (level == Level.INFO) {
            Log.i("[LiveEventBus]", message, throwable);
        } else if (level == Level.CONFIG) {
            Log.d("[LiveEventBus]", message, throwable);
        } else {
            if (level == Level.OFF) {
                return;
            }
            Log.v("[LiveEventBus]", message, throwable);
        }
    }

    @Override
    public Object newList() {
        return new ArrayList();
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteBuffer asReadOnlyBuffer = ((GifDrawable) resource.get()).getBuffer();
        byte[] array;
        AtomicReference atomicReference = ByteBufferUtil.bufferRef;
        SafeArray safeArray = !asReadOnlyBuffer.isReadOnly() && asReadOnlyBuffer.hasArray() ? new SafeArray(asReadOnlyBuffer.array(), asReadOnlyBuffer.arrayOffset(), asReadOnlyBuffer.limit()) : null;
        if (safeArray == null || safeArray.offset != 0 || safeArray.limit != ((byte[]) safeArray.data).length) {
            // Otherwise the bytes are copied from a read-only view, so the source buffer's
            // position is not moved. For example, a backing array of length 100 with limit 60
            // fails the check and 60 bytes from index 0 are copied.
            ByteBuffer asReadOnlyBuffer2 = asReadOnlyBuffer.asReadOnlyBuffer();
            byte[] bArr = new byte[asReadOnlyBuffer2.limit()];
            ((ByteBuffer) ((Buffer) asReadOnlyBuffer2).position(0)).get(bArr);
            array = bArr;
        } else {
            array = asReadOnlyBuffer.array();
        }
        return new BytesResource(array);
    }

    /**
     * Chooses between local and remote module versions. The selection is -1 for local, 1 for
     * remote and 0 when neither exists.
     */
    @Override
    public SelectionResult comparePermission(Context context, String moduleId, VersionProvider versions) {
        switch (this.type) {
            // Local-first: a nonzero local version wins at once and the remote version is not
            // queried. Otherwise a nonzero remote wins; if both are 0, selection keeps the value
            // given by the SelectionResult constructor.
            case 14:
                SelectionResult result = new SelectionResult(2);
                int localVersion = versions.getLocalVersion(context, moduleId);
                result.localVersion = localVersion;
                if (localVersion != 0) {
                    result.selection = -1;
                    return result;
                }
                int remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                result.remoteVersion = remoteVersion;
                if (remoteVersion != 0) {
                    result.selection = 1;
                    return result;
                }
                return result;
            // Both versions are queried. Both 0 gives 0; otherwise remote wins only when strictly
            // newer, so ties go local. For example, local 3 and remote 5 gives 1, and local 5 and
            // remote 5 gives -1.
            case 15:
                SelectionResult localFirstResult = new SelectionResult(2);
                localFirstResult.localVersion = versions.getLocalVersion(context, moduleId);
                localFirstResult.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                int local = localFirstResult.localVersion;
                int remote = localFirstResult.remoteVersion;
                if (local == 0) {
                    if (remote == 0) {
                        localFirstResult.selection = 0;
                        return localFirstResult;
                    }
                    local = 0;
                }
                if (local < remote) {
                    localFirstResult.selection = 1;
                    return localFirstResult;
                }
                localFirstResult.selection = -1;
                return localFirstResult;
            // As in case 15, but local wins only when strictly newer, so ties go remote. For
            // example, local 5 and remote 5 gives 1, and local 7 and remote 5 gives -1.
            default:
                SelectionResult remoteFirstResult = new SelectionResult(2);
                remoteFirstResult.localVersion = versions.getLocalVersion(context, moduleId);
                remoteFirstResult.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                int defaultLocal = remoteFirstResult.localVersion;
                int defaultRemote = remoteFirstResult.remoteVersion;
                if (defaultLocal == 0) {
                    if (defaultRemote == 0) {
                        remoteFirstResult.selection = 0;
                        return remoteFirstResult;
                    }
                    defaultLocal = 0;
                }
                if (defaultRemote < defaultLocal) {
                    remoteFirstResult.selection = -1;
                    return remoteFirstResult;
                }
                remoteFirstResult.selection = 1;
                return remoteFirstResult;
        }
    }

    /**
     * source must be an AssetFileDescriptor. Offset and length restrict reading to that asset's
     * region of a file descriptor that other assets may share.
     */
    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object source) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public int getRemoteVersion(Context context, String moduleId, boolean forceStaging) {
        return ModuleVersions.getRemoteVersion(context, moduleId, forceStaging);
    }

    /**
     * Supplies an empty collection for Gson by type: 22 gives a LinkedHashSet, 23 an ArrayList, 24
     * a ConcurrentHashMap, and any other type a LinkedHashMap.
     */
    @Override
    public Object construct() {
        switch (this.type) {
            case 22:
                return new LinkedHashSet();
            case 23:
                return new ArrayList();
            case 24:
                return new ConcurrentHashMap();
            default:
                return new LinkedHashMap();
        }
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object source) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) source;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    public DialogUtils(int type) {
        this.type = type;
    }

    /**
     * Fills the schedule layout of the fake-call settings with six delay options. labels and
     * delays are parallel arrays, so index 3 pairs "5 minute" with 300000 ms, which is 5 × 60 ×
     * 1000.
     */
    public DialogUtils(FakeCallSettingActivity fakeCallSettingActivity) {
        this.type = 28;
        final LinearLayout linearLayout = (LinearLayout) fakeCallSettingActivity.findViewById(R.id.scheduleLout);
        linearLayout.removeAllViews();
        final String[] labels = {"10 second", "30 second", "1 minute", "5 minute", "10 minute", "30 minute"};
        final long[] delays = {10000, 30000, 60000, 300000, 600000, 1800000};
        // The bound of 6 matches the length of both arrays.
        for (int i = 0; i < 6; i++) {
            final String label = labels[i];
            final long delayMillis = delays[i];
            View inflate = fakeCallSettingActivity.getLayoutInflater().inflate(R.layout.item_phone_account_list, null);
            linearLayout.addView(inflate);
            MaterialTextView materialTextView = (MaterialTextView) inflate.findViewById(R.id.textView);
            materialTextView.setText(label);
            // The listener sits on the text view rather than on the inflated row, and carries that
            // option's delay in milliseconds.
            materialTextView.setOnClickListener(new FakeCallAlarmListener(fakeCallSettingActivity, delayMillis));
        }
    }

    /**
     * The argument is ignored and the instance ends with type 0, which takes the default branch in
     * every switch.
     */
    public DialogUtils(Object obj) {
        this(0);
        this.type = 0;
    }
}
