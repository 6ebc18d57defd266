/*
 * Serves as many unrelated callbacks and helpers at once: grouping call-log rows, naming and
 * writing network cache files, handling window insets, requesting a service connection, storing
 * analytics bundle events, reporting profile-installer results, building Glide loaders and Gson
 * EnumSets, and setting up the wallpaper screen. Each instance holds an int kind and an Object
 * target fixed by its constructor, and every method casts target to the one type it needs, so an
 * instance is usable only through the methods that match its target. Where one interface method
 * serves several targets, kind picks the branch. The static helpers keep no state; writeCacheFile
 * chains buildCacheKey and getNetworkCacheDir, and isSessionExpired reads the time that
 * logBundleEvent stores.
 */
package app.dialer.helpers;

import app.sidebar.SectionEvent;
import app.sidebar.SectionTouchListener;

import android.Manifest;
import android.content.ClipDescription;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;
import android.os.Vibrator;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.telephony.SubscriptionInfo;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorInsets;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.profileinstaller.ProfileInstaller;
import androidx.core.content.ContextCompat;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.load.model.stream.MediaStoreImageThumbLoader;
import com.bumptech.glide.manager.ScrollTarget;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.gms.common.api.Scope;
import com.google.android.material.appbar.AppBarInsets;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.ncorti.slidetoact.SlideToActView;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.assetpack.CallScreenFactory;
import model.CallEntry;
import model.CallHistoryItem;
import app.calls.ui.WallpaperGridAdapter;
import utils.ContactUtils;
import app.contacts2.ContactsRequest;
import app.dialog.DimensUtils;
import prefs.PrefsStore;

import h5.EventBundleReceiver;
import h5.LongFlag;
import analytics.AnalyticsCore;
import analytics.EventLogger;
import h5.MeasurementWorker;
import h5.OnConnectionFailedListener;
import analytics.AnalyticsPreferences;

import app.scroll.ScrollBoundary;
import app.snackbar.TransientBar;
import app.telephony.InputContentInfoWrapper;


import j2.PoolableDigestContainer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;

import x4.GmsCallbacks;
import x4.PostInitMessage;

import com.airbnb.lottie.network.FileExtension;

/**
 * Implements a dozen interfaces, but no instance can serve them all: calling a method whose cast
 * does not fit the target throws ClassCastException. The constructor used decides which methods
 * are valid.
 */
public final class AdInitializer implements OnApplyWindowInsetsListener, ScrollBoundary, SlideToActView.OnSlideToActAnimationEventListener, ModelLoaderFactory, LocalUriFetcherFactory, EventBundleReceiver, CancelableFontCallback.ApplyFont, ObjectConstructor, ProfileInstaller.DiagnosticsCallback, SectionTouchListener, io.reactivex.functions.Function, FactoryPools.Factory {
    /**
     * Branch selector read by build(MultiModelLoaderFactory) and onApplyWindowInsets. The
     * constructors set it to 13, 14, 5 or 27, or to a value the caller passes in; no other method
     * changes it.
     */
    public int kind;
    /**
     * Set once per constructor and cast on each use. It may be a List, a RecyclerView holder, a
     * ContactsRequest, a ContentResolver, an activity, a Type or an analytics object, depending on
     * how the instance was built.
     */
    public final Object target;

    /**
     * The empty ArrayList target is the list that findFactory scans as EncoderEntry items; the
     * caller fills it through the target field.
     */
    public AdInitializer() {
        kind = 13;
        target= new ArrayList();
    }

    /**
     * Accepts only strings that start with data:image, contain a comma, and whose part before the
     * first comma ends in ;base64. For example, data:image/png;base64,<payload> passes all three
     * checks, and only the text after that first comma is decoded. Each rejected form throws
     * IllegalArgumentException with its own message.
     */
    public static ByteArrayInputStream decodeBase64DataUrl(String url) {
        if (!url.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }
        int commaIndex = url.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        String metadata = url.substring(0, commaIndex);
        if (!metadata.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }

        String data = url.substring(commaIndex + 1);
        // Malformed base64 input makes the platform decoder throw IllegalArgumentException, which
        // reaches the caller as well.
        byte[] bytes = Base64.decode(data, Base64.DEFAULT);
        return new ByteArrayInputStream(bytes);
    }

    public static String buildCacheKey(String cacheKey, FileExtension fileExtension, boolean isSVG) {
        String extension = fileExtension.extension;
        if (isSVG) {
            extension = ".temp" + extension;
        }
        // Remove all non-word characters
        cacheKey = cacheKey.replaceAll("\\W+", "");
        // The 13-char prefix plus at most 242 chars of key and extension keeps the final name
        // within 255 characters. A key that is too long becomes a 32-char hex digest, which fits
        // whenever the extension is short.
        final int maxKeyLength = 242 - extension.length();
        final String cacheKeyPrefix = "lottie_cache_";
        // Keys that are too long for a file name are replaced by their MD5 hash.
        if (cacheKey.length() > maxKeyLength) {
            try {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // getBytes uses the platform default charset, so the digest depends on it for
                // non-ASCII keys; after the \W strip, the key is mostly ASCII.
                byte[] digest = md.digest(cacheKey.getBytes());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 gives
                    // 32 characters.
                    sb.append(String.format("%02x", b));
                }
                cacheKey = sb.toString();
            } catch (NoSuchAlgorithmException e) {
                // If there is no MD5 algorithm, cut the key to the maximum length.
                cacheKey = cacheKey.substring(0, maxKeyLength);
            }
        }
        return cacheKeyPrefix + cacheKey + extension;
    }

    @Override
    public final boolean isAtEnd() {
        // direction 1 means toward the right. It reports the end once the list cannot move further
        // right, and an empty or fully visible list counts as both at start and at end. The target
        // must be a ScrollTarget whose view is a RecyclerView.
        return !((RecyclerView) ((ScrollTarget) target).view).canScrollHorizontally(1);
    }

    @Override
    public final Object apply(Object input) {
        // Picks the query range. recentOnly asks for one row at offset 0; otherwise, fullHistory
        // false queries the whole call log with no limit, and fullHistory true adds limit 50 at
        // offset 0. recentOnly is checked first, so it wins when both flags are set.
        Uri qu =((ContactsRequest) target).recentOnly ?
                CallLog.Calls.CONTENT_URI
                        .buildUpon()
                        .appendQueryParameter(
                                android.provider.CallLog.Calls.LIMIT_PARAM_KEY, String.valueOf(1))
                        .appendQueryParameter(
                                android.provider.CallLog.Calls.OFFSET_PARAM_KEY, String.valueOf(0))
                        .build() :
                !((ContactsRequest) target).fullHistory ? CallLog.Calls.CONTENT_URI :
                        CallLog.Calls.CONTENT_URI
                                .buildUpon()
                                .appendQueryParameter(
                                        android.provider.CallLog.Calls.LIMIT_PARAM_KEY,
                                        String.valueOf(50))
                                .appendQueryParameter(
                                        android.provider.CallLog.Calls.OFFSET_PARAM_KEY,
                                        String.valueOf(0))
                                .build();
        Cursor cursor = null;
        ContentResolver contentResolver2 = ((ContactsRequest) target).context.getContentResolver();
        String[] projection = new String[] {
                android.provider.CallLog.Calls.NUMBER,
                android.provider.CallLog.Calls.TYPE,
                android.provider.CallLog.Calls.DATE,
                android.provider.CallLog.Calls.DURATION,
                android.provider.CallLog.Calls._ID,
                android.provider.CallLog.Calls.PHONE_ACCOUNT_ID
        };
        String sortOrder = android.provider.CallLog.Calls.DEFAULT_SORT_ORDER;
        // Rows come newest first, because DEFAULT_SORT_ORDER orders by date descending, and the
        // grouping below relies on neighbouring rows. A null cursor skips all work and falls
        // through to the empty result at the end.
        cursor = contentResolver2.query(qu, projection, null, null, sortOrder);
        if (cursor != null) {
            // Column indexes are resolved once for the cursor rather than per row; getColumnIndex
            // gives -1 for a column the provider does not return.
            final int numberIndex = cursor
                    .getColumnIndex(android.provider.CallLog.Calls.NUMBER);
            final int typeIndex = cursor
                    .getColumnIndex(android.provider.CallLog.Calls.TYPE);
            final int dateIndex = cursor
                    .getColumnIndex(android.provider.CallLog.Calls.DATE);
            final int durationIndex = cursor
                    .getColumnIndex(android.provider.CallLog.Calls.DURATION);
            final int callLogIdIndex = cursor.getColumnIndex(android.provider.CallLog.Calls._ID);
            final int phoneAccountIdIndex = cursor.getColumnIndex(android.provider.CallLog.Calls.PHONE_ACCOUNT_ID);
            ArrayList<CallHistoryItem> list = new ArrayList<>();
            ArrayList<CallHistoryItem> missedList = new ArrayList<>();
            List<SubscriptionInfo> subInfo = ContactUtils.getSubscriptions(((ContactsRequest) target).context);
            TelecomManager telecomManager = (TelecomManager) ((ContactsRequest) target).context.getSystemService(Context.TELECOM_SERVICE);
            // Without READ_PHONE_STATE it returns a Flowable over the still-empty list before any
            // row is read, and phoneNumbers and emailAddresses on the request keep their previous
            // values.
            if (ContextCompat.checkSelfPermission(((ContactsRequest) target).context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return new io.reactivex.internal.operators.flowable.FlowableFromIterable(list);
            }else{
                // Phone accounts and subscriptions are paired by list position below, so the loop
                // relies on both lists being in the same order.
                List<PhoneAccountHandle> phoneAccountList = telecomManager.getCallCapablePhoneAccounts();
                // Contact values are kept from the previous row when a lookup fails.
                String fallbackPhotoUri = null, photoUri = null, name = null;
                // Iterates by absolute position, so the loop does not depend on where the cursor
                // was left.
                for(int ind = 0; ind<cursor.getCount();ind++){
                    cursor.moveToPosition(ind);
                    String number = cursor.getString(numberIndex);
                    int type = cursor
                            .getInt(typeIndex);
                    String callDate = cursor
                            .getString(dateIndex);
                    String duration=ContactUtils.formatDuration(
                            cursor.getString(durationIndex));
                    String callLogId = cursor.getString(callLogIdIndex);
                    String phoneAccountId = cursor.getString(phoneAccountIdIndex);
                    // Collects the slot index of each matching subscription; with one match it
                    // holds a single digit, such as "0".
                    StringBuilder simSlots = new StringBuilder();
                    // Rows with a null or empty number add nothing to either list and do not
                    // change the carried name or photo.
                    if (number != null && !number.equals("")) {
                        String simName;
                        int strSubColor;
                        // simName stays empty and the tint stays 1 when no subscription is known
                        // or none matches. A match requires the row's PHONE_ACCOUNT_ID to equal
                        // the id of the account handle at the same index; if several match, the
                        // last one sets the name and tint, and every match appends its slot.
                        if (subInfo != null && subInfo.size() > 0) {
                            simName = "";
                            strSubColor = 1;
                            for(int i = 0; i<phoneAccountList.size() && i<subInfo.size(); i++){
                                SubscriptionInfo subscription = subInfo.get(i);
                                PhoneAccountHandle accountHandle = phoneAccountList.get(i);
                                if (subscription == null || accountHandle == null) continue;
                                if (phoneAccountId == null || !phoneAccountId.equals(accountHandle.getId())) continue;
                                simName = subscription.getDisplayName().toString();
                                simSlots.append(subscription.getSimSlotIndex());
                                strSubColor = subscription.getIconTint();
                            }
                        }else{
                            simName = "";
                            strSubColor = 1;
                        }


                        // One PhoneLookup query per row; a RuntimeException from the provider is
                        // printed and treated like a null cursor.
                        Cursor contactCursor = null;
                        try {
                            ContentResolver cr = ((ContactsRequest) target).context.getContentResolver();
                            Uri uri= Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                                    Uri.encode(number));
                            contactCursor = cr
                                    .query(uri, new String[]{
                                            ContactsContract.PhoneLookup.DISPLAY_NAME,
                                            ContactsContract.PhoneLookup._ID,
                                            ContactsContract.PhoneLookup.PHOTO_URI,
                                            ContactsContract.PhoneLookup.TYPE,
                                            ContactsContract.PhoneLookup.LABEL,
                                            ContactsContract.PhoneLookup.LOOKUP_KEY
                                    }, null, null, null);
                        }
                        catch (RuntimeException ex) {
                            ex.printStackTrace();
                        }
                        // A failed query leaves the fallback photo null; a query that returned a
                        // cursor, whether it matched or not, sets it to the empty string. The
                        // no-match branch below copies this value into photoUri.
                        if (contactCursor == null) {
                            try {
                                ((ContactsRequest) target).context.getResources()
                                        .getString(R.string.no_name);
                                fallbackPhotoUri = null;
                            } catch (SecurityException ex) {
                            }
                        } else {
                            fallbackPhotoUri = "";
                        }
                        // Only the first matching contact is used when several contacts share the
                        // number.
                        if (contactCursor != null && contactCursor.moveToFirst()) {

                            String contactName = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));

                            contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.PhoneLookup._ID));

                            String contactPhotoUri = contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI));

                            contactCursor.getString(contactCursor.getColumnIndex(ContactsContract.PhoneLookup.LOOKUP_KEY));
                            try {
                                // Columns 3 and 4 are TYPE and LABEL, by their order in the
                                // projection above; name and photo are stored only if this call
                                // returns without a SecurityException.
                                String strRemark = (String) ContactsContract.CommonDataKinds.Phone.getTypeLabel(
                                        ((ContactsRequest) target).context.getResources(),
                                        contactCursor.getInt(3), contactCursor.getString(4));
                                photoUri = contactPhotoUri;
                                name = contactName;
                            } catch (SecurityException ex) {
                            }
                        } else {// number without a matching contact
                            photoUri = fallbackPhotoUri;
                            name = null;
                        }

                        // The lookup cursor is closed on every path, matched or not, before the
                        // row is grouped.
                        if (contactCursor != null && !contactCursor.isClosed()) {
                            contactCursor.close();
                        }

                        // Consecutive rows join one item only when SIM name, number and the type
                        // of the item's last call all match. For example, rows A incoming, A
                        // incoming, A missed, B missed give three items: A with two calls, A with
                        // one missed call, and B with one missed call.
                        if (list.size() == 0 ) {
                            try {
                                ArrayList<CallEntry> entry = new ArrayList<>();
                                // The stored DATE is parsed as epoch millis; a value that does not
                                // parse throws NumberFormatException, which the SecurityException
                                // handlers here do not catch, so it ends apply.
                                entry.add(new CallEntry(type,Long.parseLong(
                                        callDate),duration,callLogId));
                                list.add(new CallHistoryItem(name, photoUri, number, entry,simName,simSlots.toString(),strSubColor));

                            }catch (SecurityException ex){}
                        } else if (list.get(list.size()-1).number != null) {
                            // Merge with the previous entry when sim, number and call type match
                            try {
                                CallHistoryItem person = list.get(list.size() - 1);
                                List<CallEntry> entry = person.calls;
                                final CallEntry lastEntry = entry.get(entry.size() - 1);
                                if (person.simName.equals(
                                        simName) && person.number
                                        .equals(number) &&
                                        lastEntry.type == type) {
                                            // Joining only appends the call; the item keeps the
                                            // name, photo, SIM name, slots and tint from the row
                                            // that created it.
                                            person.calls
                                            .add(new CallEntry(type,
                                                    Long.parseLong(
                                                    callDate),
                                                    duration,
                                                    callLogId));

                                } else {
                                    ArrayList<CallEntry> missedEntries = new ArrayList<>();
                                    missedEntries.add(new CallEntry(type,
                                            Long.parseLong(
                                            callDate),
                                            duration,
                                            callLogId));
                                    list.add(new CallHistoryItem(name, photoUri, number,
                                            missedEntries,simName,simSlots.toString(),strSubColor));

                                }
                            }catch (SecurityException ex){}
                        }

                            // Missed calls are grouped a second time by SIM name and number only.
                            if (type == CallLog.Calls.MISSED_TYPE ) {
                                if(missedList.size()==0) {
                                    ArrayList<CallEntry> entry = new ArrayList<>();
                                    entry.add(new CallEntry(type, Long.parseLong(
                                            callDate), duration, callLogId));
                                    missedList.add(new CallHistoryItem(name, photoUri, number, entry, simName, simSlots.toString(), strSubColor));
                                }else if (missedList.get(missedList.size() - 1).number != null) {
                                    try {
                                        CallHistoryItem missed = missedList.get(missedList.size() - 1);
                                        if (missed.simName.equals(simName) && missed.number.equals(number)) {
                                            missed.calls
                                                    .add(new CallEntry(type,
                                                    Long.parseLong(
                                                            callDate),
                                                    duration,
                                                    callLogId));
                                        }else{
                                            ArrayList<CallEntry> entry = new ArrayList<>();
                                            entry.add(new CallEntry(type, Long.parseLong(
                                                    callDate), duration, callLogId));
                                            missedList.add(new CallHistoryItem(name, photoUri, number, entry, simName, simSlots.toString(), strSubColor));
                                        }
                                    }catch (SecurityException ex){}
                                }
                            }
                    }
                }

                if (!cursor.isClosed()) {
                    cursor.close();
                }

                // Results go back through the request: phoneNumbers gets the full grouped list and
                // emailAddresses the missed-call list.
                ContactsRequest targetRequest = (ContactsRequest) target;
                targetRequest.phoneNumbers = list;
                targetRequest.emailAddresses = missedList;
            }
        }
        // The value returned after a query with a cursor is a Flowable over a new, empty list, so
        // callers read the grouped lists from the request fields instead.
        ArrayList<CallHistoryItem> responseList = new ArrayList<>();
        return new io.reactivex.internal.operators.flowable.FlowableFromIterable(responseList);
    }

    @Override
    public final void receive(String key_id, Bundle intent) {
        if (!TextUtils.isEmpty(key_id)) {
            throw new IllegalStateException("Unexpected call on client side");
        }
        EventLogger eventLogger = (EventLogger) target;
        eventLogger.logEvent("auto", "_err", intent, true, true, System.currentTimeMillis());
    }
    /**
     * No work is needed when the reset animation starts.
     */
    @Override
    public final void onSlideResetAnimationStarted(SlideToActView slideToActView) {
    }

    @Override
    public final DataFetcher build(Uri uri) {
            return  new FileDescriptorLocalUriFetcher(
                    ((ContentResolver) target), uri);
    }

    @Override
    public final void onSlideCompleteAnimationStarted(SlideToActView slideToActView, float threshold) {
        ((FakeCallActivity) ((CallScreenFactory) target).listeners).showOngoingCall();
    }

    @Override
    public final boolean isAtStart() {
        // direction -1 means toward the left; true once the list cannot move further left.
        return !((RecyclerView) ((ScrollTarget) target).view).canScrollHorizontally(-1);
    }

    @Override
    public final void onTouchSection(SectionEvent event) {
        int index = event.index;
        if (index != -1) {
            FavActivity harassedLikeneAdapter = (FavActivity) target;
            if (harassedLikeneAdapter.initialOffset != index) {
                (harassedLikeneAdapter).contactList.setSelection((harassedLikeneAdapter).contactAdapter.getSectionPosition(index));
                Vibrator vibrator = (Vibrator) ((FavActivity) target).getSystemService(Context.VIBRATOR_SERVICE);
                // VibrationEffect needs API 26; older versions use the deprecated duration-only
                // vibrate with the same 50 ms.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(android.os.VibrationEffect.createOneShot(50, android.os.VibrationEffect.DEFAULT_AMPLITUDE));
                }else {
                    vibrator.vibrate(50);
                }
            }
            ((FavActivity) target).initialOffset = event.index;
        }
    }

    /**
     * No work is needed after the completion animation ends.
     */
    @Override
    public final void onSlideCompleteAnimationEnded(SlideToActView slideToActView) {
    }

    @Override
    public final Object create() {
        try {
            return new PoolableDigestContainer(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory factory) {
        // Only kind 11 builds a media-store thumbnail loader from target, which must then be a
        // Context. Every other kind builds a UriLoader around this instance, and the factory
        // argument is not used.
        switch (kind) {
            case 11:
                return new MediaStoreImageThumbLoader((Context) target);
            default:
                return new UriLoader(this);
        }
    }

    /** Nothing is held that needs releasing. */
    @Override
    public final void teardown() {
    }

    /**
     * The target must be a WallpaperActivity whose layout is already set. The three fields are
     * filled from fixed ids, and a missing id leaves its field null for later callers.
     */
    public final void bindViews() {
        ((WallpaperActivity) target).savedVideosView = (RecyclerView) ((WallpaperActivity) target).findViewById(R.id.rcyCurrentCont);
        ((WallpaperActivity) target).titleText = (TextView) ((WallpaperActivity) target).findViewById(R.id.txtCurrentUse);
        ((WallpaperActivity) target).thumbImage = (ImageView) ((WallpaperActivity) target).findViewById(R.id.imgAllTheme);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        switch (this.kind) {
            case 3: {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) target;
                // Work is done only when the insets differ from the stored ones: the view draws
                // itself when there are insets or a background, and children with a behavior get
                // the insets until they are consumed. That state is private to CoordinatorLayout,
                // so its own handler keeps it.
                CoordinatorInsets.setWindowInsets(coordinatorLayout, insets);
                return insets;
            }
            case 19: {
                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) target;
                // Insets are kept only when the layout fits system windows; otherwise null is
                // stored, and a change still triggers a new layout. The layout consumes them.
                return AppBarInsets.onWindowInsetChanged(collapsingToolbarLayout, insets);
            }
            default: {
                ((TransientBar) target).extraBottomMarginWindowInset = insets.getSystemWindowInsetBottom();
                ((TransientBar) target).extraLeftMarginWindowInset = insets.getSystemWindowInsetLeft();
                ((TransientBar) target).extraRightMarginWindowInset = insets.getSystemWindowInsetRight();
                TransientBar dialogInterfaceContact = (TransientBar) target;
                dialogInterfaceContact.updateMargins();
                return insets;
            }
        }
    }

    @Override
    public final void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final void apply(Typeface typeface) {
        // The target must be a CollapsingTextHelper.
        CollapsingTextHelper dialogActionable = (CollapsingTextHelper)target;
        // Sets the collapsed typeface and, when it changed, recalculates the text layout.
        dialogActionable.setCollapsedTypeface(typeface);
    }

    @Override
    public final void onResultReceived(int resultCode, Object data) {
        String diagnosticCode;
        switch (resultCode) {
            case 1: {
                diagnosticCode = "RESULT_INSTALL_SUCCESS";
                break;
            }
            case 2: {
                diagnosticCode = "RESULT_ALREADY_INSTALLED";
                break;
            }
            case 3: {
                diagnosticCode = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            }
            case 6: {
                diagnosticCode = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            }
            case 7: {
                diagnosticCode = "RESULT_IO_EXCEPTION";
                break;
            }
            case 8: {
                diagnosticCode = "RESULT_PARSE_EXCEPTION";
                break;
            }
            case 4:{
                diagnosticCode = "RESULT_NOT_WRITABLE";
                break;
            }
            case 5:{
                diagnosticCode = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            }
            case 10:{
                diagnosticCode = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            }
            case 11:{
                diagnosticCode = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            }
            default: {
                diagnosticCode = "";
                break;
            }
        }

        // Codes 6, 7 and 8 go to the error log with data cast to Throwable, so for these codes
        // data must be a Throwable or null; for example, 7 logs RESULT_IO_EXCEPTION with its
        // exception. All other codes log at debug level without data.
        switch (resultCode) {
            case 7:
            case 8:
            case 6:
                Log.e("ProfileInstaller", diagnosticCode, (Throwable) data);
                break;
            default:
                Log.d("ProfileInstaller", diagnosticCode);
                break;
        }
        ((ProfileInstallReceiver)target).setResultCode(resultCode);
    }

    /**
     * Synchronized on this instance, so concurrent lookups against the same list are serialised.
     * The scan returns the first entry whose dataClass is the given type or a supertype of it, so
     * order matters: with entries for Object then String, a String lookup returns the Object
     * encoder. Returns null when nothing matches.
     */
    public final synchronized com.bumptech.glide.load.Encoder findFactory(Class type) {
        int arrsize = ((List)target).size();
        for (int index = 0; index < arrsize; index++) {
            s2.EncoderEntry entry = (s2.EncoderEntry) ((List)target).get(index);
            if (!entry.dataClass.isAssignableFrom(type)) continue;
            return entry.encoder;
        }
        return null;
    }

    @Override
    public final void onSlideResetAnimationEnded(SlideToActView slideToActView) {
    }
    /**
     * The target must be a BaseGmsClient.
     */
    public final void connectToService(v4.ConnectionResult callback) {
        // A callback with a non-zero statusCode goes straight to the listener and no service
        // request is built. If there is no listener, it is dropped.
        if (callback.statusCode != 0) {
            OnConnectionFailedListener listener = ((x4.BaseGmsClient) target).connectionFailedListener;
            if (listener != null) {
                listener.onConnectionFailed(callback);
                return;
            }
            return;
        }
        x4.BaseGmsClient client = (x4.BaseGmsClient) target;
        // With an empty collection, the scopes check below always sets the request's scopes to an
        // empty array.
        Collection collection = Collections.emptySet();
        Bundle bundle = new Bundle();
        int serviceId = client.serviceId;
        int clientVersion = v4.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;

        Bundle bundle2 = new Bundle();
        Scope[] scopes = x4.GetServiceRequest.EMPTY_SCOPES;
        v4.Feature[] features = x4.GetServiceRequest.EMPTY_FEATURES;
        // Builds a version-6 request for the client's service id and the library's client version,
        // with empty scopes and features; the calling package, extras, scopes and features are
        // then set on the request before it is sent.
        x4.GetServiceRequest request = new x4.GetServiceRequest(6, serviceId, clientVersion, null, null, scopes, bundle2, null, features, features, true, 0, false, null);
        request.callingPackage = client.context.getPackageName();
        request.extras = bundle;
        if (collection != null) {
            request.scopes = (Scope[]) collection.toArray(new Scope[0]);
        }
        v4.Feature[] clientFeatures = x4.BaseGmsClient.NO_FEATURES;
        request.apiFeatures= request.defaultFeatures= clientFeatures;
        try {
            // The broker and the connection id are read under client.serviceBrokerLock. The id sent
            // with the callbacks is the one current at call time.
            synchronized (client.serviceBrokerLock) {
                x4.IGmsServiceBroker broker = client.serviceBroker;
                if (broker != null) {
                    int connectionId = client.connectionId.get();
                    GmsCallbacks callbacks = new GmsCallbacks(client, connectionId);
                    broker.getService(callbacks, request);
                } else {
                    Log.w("GmsClient", "mServiceBroker is null, client disconnected");
                }
            }
        } catch (DeadObjectException e) {
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            Handler handler = client.handler;
            handler.sendMessage(handler.obtainMessage(6, client.connectionId.get(), 3));
        } catch (SecurityException e) {
            throw e;
        } catch (RemoteException | RuntimeException e) {
            // Any other remote or runtime failure posts a message with what 1, the connection id
            // current at that moment, and a PostInitMessage built with code 8.
            Log.w("GmsClient", "IGmsServiceBroker.getService failed", e);
            int connectionId = client.connectionId.get();
            Handler handler2 = client.handler;
            handler2.sendMessage(handler2.obtainMessage(1, connectionId, -1, new PostInitMessage(client, 8, null, null)));
        }
    }

    /**
     * The target must hold a Context. Returns <cacheDir>/lottie_network_cache; a plain file at
     * that path is deleted so a directory can be created there, and an existing directory is
     * reused as it is.
     */
    public final File getNetworkCacheDir() {
        Context context = (Context) ((m0.NetworkCacheProvider) target).context;
        File cacheDir = new File(context.getCacheDir(), "lottie_network_cache");
        if (cacheDir.isFile()) {
            cacheDir.delete();
        }
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        return cacheDir;
    }

    /**
     * The file name comes from buildCacheKey with the temporary marker, so the written file
     * carries .temp before its extension. Data is copied in 1024-byte chunks; the output is closed
     * even if copying fails, and the input stream is closed even if the output file cannot be
     * opened. An existing file with the same name is overwritten.
     */
    public final File writeCacheFile(String url, InputStream stream, FileExtension extension)  throws IOException {

        String filename = buildCacheKey(url, extension, true);
        File file = new File(getNetworkCacheDir(), filename);

        try {
            OutputStream output = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = stream.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
                output.flush();
            } finally {
                output.close();
            }
        } finally {
            stream.close();
        }
        return file;
    }

    /**
     * Nothing is stored while w.isCollectionDisabled() is true or when the bundle is empty.
     */
    public final void logBundleEvent(Bundle origin, String name) {
        // Must run on the analytics worker thread; checkCreated and checkOnWorkerThread are called
        // before any state is read.
        AnalyticsCore w = ((AnalyticsCore) target);
        MeasurementWorker worker = w.worker;
        AnalyticsCore.checkCreated(worker);
        worker.checkOnWorkerThread();
        if (!w.isCollectionDisabled()) {
            String canonicalBundleEvent;
            // Builds a canonical string from the event name and every bundle key as a query
            // parameter. For example, an empty name and a bundle holding a="1" gives auto?a=1,
            // with the order of parameters following the bundle's key set.
            if (origin.isEmpty()) {
                canonicalBundleEvent = null;
            } else {
                if (true == name.isEmpty()) {
                    name = "auto";
                }
                Uri.Builder path = new Uri.Builder().path(name);
                for (String key : origin.keySet()) {
                    path.appendQueryParameter(key, origin.getString(key));
                }
                canonicalBundleEvent = path.build().toString();
            }
            if (!TextUtils.isEmpty(canonicalBundleEvent)) {
                AnalyticsPreferences config = w.preferences;
                AnalyticsCore.checkPreferences(config);
                // The event string and its time are stored as two separate preference values;
                // hasRecordedSession and isSessionExpired read only the time.
                config.lastBundleEvent.write(canonicalBundleEvent);
                AnalyticsPreferences config2 = w.preferences;
                AnalyticsCore.checkPreferences(config2);
                long currentTimeMillis = System.currentTimeMillis();
                config2.lastBundleEventTime.set(currentTimeMillis);
            }
        }
    }

    @Override
    public final Object construct() {
        if (!((Type)target instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type)target).toString());
        }
        Type parameterType = ((ParameterizedType) (Type) target).getActualTypeArguments()[0];
        if (!(parameterType instanceof Class)) {
            throw new JsonIOException("Invalid EnumSet type: " + ((Type)target).toString());
        }
        return EnumSet.noneOf((Class) parameterType);
    }

    public final boolean hasRecordedSession() {
        // True once logBundleEvent has stored a time; the stored value is compared against 0, so
        // an unset time of 0 counts as no session.
        AnalyticsCore w = ((AnalyticsCore) target);
        AnalyticsPreferences config = w.preferences;
        AnalyticsCore.checkPreferences(config);
        return config.lastBundleEventTime.get() > 0;
    }

    public final boolean isSessionExpired() {
        // With no stored time it reports not expired, so a fresh install is never treated as
        // expired.
        if (!hasRecordedSession()) {
            return false;
        }
        long currentTimeMillis = System.currentTimeMillis();
        AnalyticsPreferences config = ((AnalyticsCore) target).preferences;
        AnalyticsCore.checkPreferences(config);
        long lastTime = config.lastBundleEventTime.get();
        // Expired only when the elapsed time strictly exceeds the configured lifetime. For
        // example, last time 1000, now 5000 and lifetime 3000 give 4000 > 3000, so it is expired;
        // an elapsed time of exactly 3000 is not.
        if (currentTimeMillis - lastTime > ((AnalyticsCore) target).config.getLong(null, LongFlag.RECORDED_EVENT_LIFETIME)) {
            return true;
        }
        return false;
    }

    public AdInitializer(e3.AdInitializerSource source) {
        // Delegates with kind 14 and the given source as target.
        this(14, source);
    }

    /**
     * General constructor; the caller must pair kind and target so that the methods it calls can
     * cast target.
     */
    public AdInitializer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * From API 25 target is an InputContentInfoWrapper; below that it is an
     * e.InputContentInfoCompatBaseImpl built from the same three values.
     */
    public AdInitializer(Uri linkUri, ClipDescription description, Uri localImgUri) {
        // Kind 5; the target is chosen once here by API level and never changes.
        kind = 5;
        target = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 ? new InputContentInfoWrapper(linkUri, description, localImgUri) : new e.InputContentInfoCompatBaseImpl(linkUri, description, localImgUri, 4);
    }

    /**
     * Kind 27. The setup runs inside the constructor: prefs, views, thumbnail, then the
     * saved-video grid. Any exception in the first part returns early, which also skips building
     * the grid.
     */
    public AdInitializer(WallpaperActivity requiredEnabled)
    {
        this.kind = 27;
        this.target = (Object)requiredEnabled;
        try
        {
            // A null activity fails requireNonNull here, which the catch below turns into an early
            // return.
            requiredEnabled.prefs = new PrefsStore(Objects.requireNonNull(requiredEnabled), 29);
            // The views must be looked up before thumbImage, savedVideosView and titleText are used
            // below.
            bindViews();
            // A missing videouri entry makes the contains check below throw, and that exception
            // ends the setup through the same early return.
            requiredEnabled.videoUri = requiredEnabled.prefs.getString("videouri");
            Log.e("##TAG","MineActivity 2: " + requiredEnabled.videoUri);
            com.bumptech.glide.RequestBuilder wl = null;
            // When the stored URI contains this fixed marker, the bundled default theme drawable
            // is shown instead of loading the URI itself.
            if (requiredEnabled.videoUri.contains("2131886080")) {
                Integer themeResource = R.drawable.default_theme;
                com.bumptech.glide.RequestBuilder drawableRequest = com.bumptech.glide.Glide.get(requiredEnabled).getRequestManagerRetriever().get(requiredEnabled).as(Drawable.class);
                com.bumptech.glide.request.BaseRequestOptions themeRequest = drawableRequest.load(themeResource);
                // TARGET_FRAME is in microseconds, so 2000_000 asks for the frame at 2 seconds;
                // the placeholder options are applied on top of it.
                wl = ((com.bumptech.glide.RequestBuilder) themeRequest.set(com.bumptech.glide.load.resource.bitmap.VideoDecoder.TARGET_FRAME,2000_000L)).apply(DimensUtils.placeholderOptions);
            } else {
                com.bumptech.glide.request.BaseRequestOptions videoRequest = com.bumptech.glide.Glide.get(requiredEnabled).getRequestManagerRetriever().get(requiredEnabled).load(requiredEnabled.videoUri);
                wl = ((com.bumptech.glide.RequestBuilder) videoRequest.set(com.bumptech.glide.load.resource.bitmap.VideoDecoder.TARGET_FRAME,2000_000L)).apply(DimensUtils.placeholderOptions);
            }
            // Both branches set wl, so the request is started into the thumbnail view.
            wl.into(requiredEnabled.thumbImage);
        }
        catch (Exception e)
        {
            return;
        }
        // The keys list is the activity's own list, which is cleared and refilled in place rather
        // than replaced, so other holders of that list see the new keys.
        ArrayList<String> Keys = requiredEnabled.savedVideoKeys;
        try
        {
            if (Keys!=null && Keys.size() > 0) {
                Keys.clear();
            }
            // Every key in the private VideoSave preferences becomes one saved-video entry; values
            // are only logged.
            SharedPreferences preferences = requiredEnabled.activity.getSharedPreferences("VideoSave", Context.MODE_PRIVATE);
            Map<String,?> keysss = preferences.getAll();
            for(Map.Entry<String,?> entry : keysss.entrySet()){
                Log.i("D-K-SharedPreferences"," : "+entry.getKey()+" : "+entry.getValue().toString());
                Keys.add(entry.getKey());
            }

            // Three-column grid. The title is shown and an adapter built over the activity only
            // when at least one key was found; otherwise the title is hidden and the grid gets no
            // adapter.
            requiredEnabled.savedVideosView.setLayoutManager(new  GridLayoutManager(requiredEnabled, 3));
            if (Keys != null && !Keys.isEmpty()) {
                requiredEnabled.titleText.setVisibility(View.VISIBLE);
                WallpaperGridAdapter adapter = new WallpaperGridAdapter(requiredEnabled, requiredEnabled);
                requiredEnabled.savedVideosView.setAdapter(adapter);
            } else {
                requiredEnabled.titleText.setVisibility(View.GONE);
            }
        }catch (Exception e){
        }
    }

}
