/*
 * A multipurpose callback whose behaviour is chosen by two fields: the integer type and the
 * untyped payload, which each method casts to the one class it needs (an InputStream for the byte
 * readers, a SessionTracker for the session methods, a CompatDelegate or BottomSheetDialog for
 * insets, and so on). A caller must pair the constructor with the methods it will call, because a
 * payload of another class fails with ClassCastException at the first cast. The single-argument
 * constructor builds a payload from the type, and the two-argument one takes any payload. Two
 * flows span several methods: createGraph fills a ProviderSet that buildResult later wraps, and
 * checkForeground and updateSessionState both raise the shared newSessionPending preference and
 * may call startSession to open a new analytics session. Other methods hand work to
 * CallActionRunnable threads, Glide loaders, ExoPlayer parsing and a content-provider query.
 */
package app.call;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.ViewUtils;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.internal.measurement.ConfigurationContentLoader;
import com.google.android.gms.internal.measurement.SessionFlags;
import com.google.android.gms.internal.measurement.SessionFlagsHolder;
import com.google.android.gms.internal.measurement.SessionTimeoutFlag;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.ncorti.slidetoact.SlideToActView;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import analytics.AnalyticsCore;
import analytics.AnalyticsFlags;
import analytics.AnalyticsLogger;
import analytics.AnalyticsPreferences;
import analytics.EventLogger;
import analytics.LogChannel;
import analytics.LogDispatcher;
import analytics.SessionTracker;

import viewcompat.ViewHelper;

import app.compat.CompatWrapper;
import app.helpers.ByteReader;
import app.helpers.EndOfStreamException;
import app.media.DefaultMediaSourceFactory;
import app.media.MediaSourceFactory;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.common.util.concurrent.Futures;
import bottomsheet.EdgeToEdgeCallback;
import callstate.ScreenOffListener;
import androidx.collection.ArrayMap;
import com.google.firebase.components.ComponentContainer;
import components.ListFactory;
import androidx.core.content.ContextCompat;
import factory.ResultFactory;
import fakecall.FakeCallViewState;
import fontprovider.FontInfo;
import androidx.concurrent.futures.ResolvableFuture;
import graph.ProviderBundle;
import graph.ProviderSet;
import graph.Runner;
import graph.Store;
import typeface.StyleAccessor;
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import modules.CombinedProviderFactory;
import modules.ConfigProviderFactory;
import modules.DerivedProviderFactory;
import app.assetpack.InstanceProvider;
import modules.ModuleConfig;
import modules.PairProviderFactory;
import modules.WrappedProviderFactory;
import results.ResultListener;
import inject.LazyProvider;
import inject.ObjectSource;
import inject.Provider;
import timing.Monitor;
import ui.listeners.TextSubmitCallback;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Implements many unrelated listener and factory interfaces; a given instance can answer only
 * those whose payload cast succeeds, and onReset, onRelease, onDestroy and teardown do nothing.
 */
public class ClickCallback implements OnApplyWindowInsetsListener, StyleAccessor, ResultFactory, ModelLoaderFactory, AssetFetcherFactory, ByteReader, ListFactory, ObjectConstructor, ScreenOffListener, TextSubmitCallback, SlideToActView.OnSlideCompleteListener, ResultListener, MediaSourceFactory {
    /**
     * Selects the branch in build (7 or any other value) and in onApplyWindowInsets (0 or any
     * other value), and, in the single-argument constructor, which payload is created.
     */
    public int type;
    /**
     * Holds the object that most methods cast to the class they need; the field is public and not
     * final, so callers may replace it after construction.
     */
    public Object payload;

    /**
     * Leaves payload null with type 19, so any method that dereferences payload throws
     * NullPointerException until it is assigned; the font accessors, buildFetcher and onScreenOff
     * do not read it.
     */
    public ClickCallback() {
        this.type = 19;
    }

    /**
     * Null or empty input gives null; a value starting with one of the listed prefixes is parsed
     * as written (the http prefix also covers https), and anything else is taken as a local file
     * path, so /sdcard/ring.mp3 becomes a file: URI.
     */
    public static Uri toUri(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else if (path.startsWith("http")
                || path.startsWith("asset:///")
                || path.startsWith("content://")
                || path.startsWith("android.resource://")) {
            return Uri.parse(path);
        } else {
            return Uri.fromFile(new File(path));
        }
    }

    /**
     * Builds the provider graph from a ModuleConfig payload. Slots are filled in dependency order
     * because each factory receives earlier slots: fourth needs second and third, sixth needs
     * fourth, fifth and second, and seventh wraps sixth, so reordering the assignments would hand
     * nulls to the factories. Each factory is wrapped by LazyProvider.cached, and the filled set
     * is what buildResult reads back.
     */
    public final ProviderSet createGraph() {
        ModuleConfig config = (ModuleConfig) this.payload;
        if (config != null) {
            ProviderSet set = new ProviderSet();
            // The first slot refers to the set itself, which buildResult then passes on as the
            // first ObjectSource.
            set.first = set;
            InstanceProvider instanceProvider = new InstanceProvider(config);
            set.second = instanceProvider;
            Provider configProvider = LazyProvider.cached(new ConfigProviderFactory(instanceProvider, 0));
            set.third = configProvider;
            set.fourth = LazyProvider.cached(new PairProviderFactory((Provider) set.second, configProvider, 0));
            Provider derivedProvider = LazyProvider.cached(new DerivedProviderFactory((Provider) set.second, 0));
            set.fifth = derivedProvider;
            Provider combinedProvider = LazyProvider.cached(new CombinedProviderFactory((Provider) set.fourth, derivedProvider, (Provider) set.second, 0));
            set.sixth = combinedProvider;
            set.seventh = LazyProvider.cached(new WrappedProviderFactory(combinedProvider, 0));
            return set;
        }
        // Reached only with a null payload; the message is the canonical ModuleConfig class name
        // followed by must be set.
        throw new IllegalStateException(ModuleConfig.class.getCanonicalName() + " must be set");
    }

    /**
     * Records activity at timestamp and opens a new session when one is due. The timeout test runs
     * before lastActivityTime is overwritten, and a timeout only raises newSessionPending,
     * clearing the session store as well when resetOnSessionTimeout is on. The pending flag is
     * read again at the end, so a flag left set earlier by checkForeground also leads to
     * startSession here.
     */
    public final void updateSessionState(boolean includeAib, long timestamp) {
        SessionTracker tracker = (SessionTracker) this.payload;
        tracker.assertWorkerThread();
        tracker.assertInitialized();
        AnalyticsPreferences preferences = ((AnalyticsCore) ((SessionTracker) this.payload).core).preferences;
        AnalyticsCore.checkPreferences(preferences);
        if (preferences.isSessionTimedOut(timestamp)) {
            AnalyticsPreferences expiredPreferences = ((AnalyticsCore) ((SessionTracker) this.payload).core).preferences;
            AnalyticsCore.checkPreferences(expiredPreferences);
            expiredPreferences.newSessionPending.set(true);
            SessionTimeoutFlag.isEnabled();
            if (((AnalyticsCore) ((SessionTracker) this.payload).core).config.isFlagEnabled(null, AnalyticsFlags.resetOnSessionTimeout)) {
                ((AnalyticsCore) ((SessionTracker) this.payload).core).getSessionStore().clear();
            }
        }
        AnalyticsPreferences activityPreferences = ((AnalyticsCore) ((SessionTracker) this.payload).core).preferences;
        AnalyticsCore.checkPreferences(activityPreferences);
        // Written on every call, whether or not the session timed out.
        activityPreferences.lastActivityTime.set(timestamp);
        AnalyticsPreferences pendingPreferences = ((AnalyticsCore) ((SessionTracker) this.payload).core).preferences;
        AnalyticsCore.checkPreferences(pendingPreferences);
        if (pendingPreferences.newSessionPending.get()) {
            startSession(includeAib, timestamp);
        }
    }

    /**
     * Opens a session at timestamp, but only while the core reports it is enabled; otherwise
     * nothing changes, the pending flag included. The session id is the timestamp in whole
     * seconds, so 5000999 ms gives 5000. The id is stored as the _sid user property and sent in an
     * _s event, and newSessionPending is cleared between those two steps.
     */
    public final void startSession(boolean includeAib, long timestamp) {
        SessionTracker tracker = (SessionTracker) this.payload;
        tracker.assertWorkerThread();
        if (((AnalyticsCore) ((SessionTracker) this.payload).core).isEnabled()) {
            AnalyticsPreferences preferences = ((AnalyticsCore) ((SessionTracker) this.payload).core).preferences;
            AnalyticsCore.checkPreferences(preferences);
            preferences.lastActivityTime.set(timestamp);
            ((AnalyticsCore) ((SessionTracker) this.payload).core).clock.getClass();
            // The logged value is time since boot, not the timestamp argument, so the log line and
            // the event times come from different clocks.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            AnalyticsLogger logger = ((AnalyticsCore) ((SessionTracker) this.payload).core).logger;
            AnalyticsCore.checkLogger(logger);
            logger.verbose.logArg(Long.valueOf(elapsedRealtime), "Session started, time");
            Long sessionId = Long.valueOf(timestamp / 1000);
            EventLogger eventLogger = ((AnalyticsCore) ((SessionTracker) this.payload).core).eventLogger;
            AnalyticsCore.checkEventLogger(eventLogger);
            eventLogger.setUserProperty(timestamp, sessionId, "auto", "_sid");
            AnalyticsPreferences pendingPreferences = ((AnalyticsCore) ((SessionTracker) this.payload).core).preferences;
            AnalyticsCore.checkPreferences(pendingPreferences);
            pendingPreferences.newSessionPending.set(false);
            Bundle bundle = new Bundle();
            bundle.putLong("_sid", sessionId.longValue());
            // _aib is added only when both the sessionAibEnabled flag and the includeAib argument
            // are true; checkForeground always passes false.
            if (((AnalyticsCore) ((SessionTracker) this.payload).core).config.isFlagEnabled(null, AnalyticsFlags.sessionAibEnabled) && includeAib) {
                bundle.putLong("_aib", 1);
            }
            EventLogger sessionLogger = ((AnalyticsCore) ((SessionTracker) this.payload).core).eventLogger;
            AnalyticsCore.checkEventLogger(sessionLogger);
            sessionLogger.logEvent(timestamp, bundle, "auto", "_s");
            ((SessionFlags) SessionFlagsHolder.INSTANCE.supplier.get()).getClass();
            // With sessionSsrEnabled on, a stored non-empty ffr value is sent in a separate _ssr
            // event at the same timestamp; a null or empty value sends nothing.
            if (((AnalyticsCore) ((SessionTracker) this.payload).core).config.isFlagEnabled(null, AnalyticsFlags.sessionSsrEnabled)) {
                AnalyticsPreferences storedPreferences = ((AnalyticsCore) ((SessionTracker) this.payload).core).preferences;
                AnalyticsCore.checkPreferences(storedPreferences);
                String ffr = storedPreferences.ffr.read();
                if (!TextUtils.isEmpty(ffr)) {
                    Bundle ffrBundle = new Bundle();
                    ffrBundle.putString("_ffr", ffr);
                    EventLogger ssrLogger = ((AnalyticsCore) ((SessionTracker) this.payload).core).eventLogger;
                    AnalyticsCore.checkEventLogger(ssrLogger);
                    ssrLogger.logEvent(timestamp, ffrBundle, "auto", "_ssr");
                }
            }
        }
    }

    @Override
    public final void onResult(Object output) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) output;
        Intent intent = result.getData();
        // Only RESULT_OK with a non-null intent updates the state; any other result
        // leaves the fields and inputs untouched.
        if (result.getResultCode() == Activity.RESULT_OK && intent != null) {
            ((FakeCallViewState) this.payload).name = intent.getStringExtra("name");
            ((FakeCallViewState) this.payload).number = intent.getStringExtra("number");
            // The thumb extra is read once; it both decides hasImage and is handed to the worker
            // thread, so a missing extra means no image.
            String stringExtra = intent.getStringExtra("thumb");
            FakeCallViewState state = (FakeCallViewState) this.payload;
            state.hasImage = stringExtra != null;
            ((AppCompatEditText) state.nameInput).setText((String) state.name);
            FakeCallViewState numberState = (FakeCallViewState) this.payload;
            ((AppCompatEditText) numberState.numberInput).setText((String) numberState.number);
            FakeCallViewState thumbState = (FakeCallViewState) this.payload;
            if (thumbState.hasImage) {
                // Returning here skips the reset below, so the photo field and remove button are
                // left as they are while the code-25 CallActionRunnable works with this callback
                // and the thumb string.
                new Thread(new CallActionRunnable(this, 25, stringExtra)).start();
                return;
            }
            // Without a thumbnail the previous photo is dropped and its remove button hidden, so
            // an earlier image does not stay selected.
            thumbState.photo = null;
            ((AppCompatButton) thumbState.removeButton).setVisibility(View.GONE);
        }
    }

    @Override
    public final MediaSource createMediaSource(Uri uri) {
        // Delegates to the payload factory, which the type-26 constructor sets to a
        // DefaultMediaSourceFactory.
        return ((MediaSourceFactory) payload).createMediaSource(uri);
    }

    public final void onReset() {
    }

    /**
     * Skips up to count bytes of the InputStream payload and returns how many were skipped; a
     * negative count returns 0. InputStream.skip may return 0 without being at the end, so a
     * single read tells a stall from the end: -1 stops the loop, and any byte counts as one
     * skipped. For count 10 with 4 bytes left, skip gives 4, the next skip 0, read gives -1, and
     * the result is 4.
     */
    @Override
    public final long skipBytes(long count) throws IOException {
        if (count < 0) {
            return 0;
        }
        long remaining = count;
        while (remaining > 0) {
            long skip = ((InputStream) this.payload).skip(remaining);
            if (skip <= 0) {
                if (((InputStream) this.payload).read() == -1) {
                    break;
                }
                skip = 1;
            }
            remaining -= skip;
        }
        return count - remaining;
    }

    @Override
    public final short readShort() throws IOException {
        // Reads a single byte, so the result lies from 0 to 255 despite the short return type; end
        // of stream throws EndOfStreamException instead of returning -1.
        int read = ((InputStream) this.payload).read();
        if (read != -1) {
            return (short) read;
        }
        throw new EndOfStreamException();
    }

    public final void onRelease() {
    }

    @Override
    public final Object createList(ComponentContainer container) {
        ArrayList arrayList = new ArrayList();
        // The payload collection is copied, so later changes to it do not show in the returned
        // list; the container argument is not used.
        arrayList.addAll((Collection) this.payload);
        // The future is already complete, so get() returns the list at once.
        return Futures.immediateFuture(arrayList);
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        // Java evaluates the left operand first, so the first byte read becomes the high byte:
        // bytes 1 then 2 give 1 << 8 | 2 = 258. End of stream on either byte throws.
        return readShort() << 8 | readShort();
    }

    /**
     * Resets the answer slider after each completed slide, so it returns to its start and can be
     * slid again.
     */
    @Override
    public final void onSlideComplete(SlideToActView slideToActView) {
        ((PreviewSetActivity) this.payload).slideToAnswer.resetSlider();
    }

    @Override
    public final Object buildResult() {
        // Expects the ProviderSet built by createGraph; each slot is cast to the type the
        // ProviderBundle constructor needs, so a slot holding another type fails here with
        // ClassCastException.
        ProviderSet set = (ProviderSet) this.payload;
        return new ProviderBundle((ObjectSource) set.first, (ObjectSource) set.second, (ObjectSource) set.third, (ObjectSource) set.fourth,
                (Store) set.fifth, (Runner) set.sixth, (Monitor) set.seventh);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        switch (this.type) {
            case 7:
                // Passes this as the AssetFetcherFactory, so data fetchers come from
                // buildFetcher below. Every type other than 7 expects a CompatWrapper
                // payload.
                return new AssetUriLoader((AssetManager) this.payload, this);
            default:
                // The type-8 constructor supplies a fresh CompatWrapper for this branch.
                return new UriLoader((CompatWrapper) this.payload);
        }
    }

    /** Nothing is held that needs releasing. */
    @Override
    public final void teardown() {
    }

    /**
     * Reads the weight straight from the FontInfo argument; any other object throws
     * ClassCastException.
     */
    @Override
    public final int getWeight(Object font) {
        return ((FontInfo) font).weight;
    }

    /**
     * Each call builds its own fetcher over the given AssetManager and path; nothing is cached
     * here.
     */
    @Override
    public final DataFetcher buildFetcher(AssetManager assetManager, String assetPath) {
        return new StreamAssetPathFetcher(assetManager, assetPath);
    }

    /**
     * Type 0 lays out an action-mode bar and a status guard for a CompatDelegate and may consume
     * the top inset; every other type re-registers an edge-to-edge callback on a BottomSheetDialog
     * and returns the insets unchanged.
     */
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        boolean marginsChanged;
        WindowInsetsCompat result = insets;
        switch (this.type) {
            case 0:
                // Kept to compare with top at the end; only a change in top rebuilds the insets.
                int originalTop = insets.getSystemWindowInsetTop();
                CompatDelegate delegate = (CompatDelegate) this.payload;
                Objects.requireNonNull(delegate);
                boolean hasStatusGuard = false;
                int top = insets.getSystemWindowInsetTop();
                // The margin work runs only when the action-mode view exists and has margin layout
                // params; otherwise top stays as given and only the guard visibility is updated
                // below.
                View actionModeView = delegate.actionModeView;
                if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) delegate.actionModeView.getLayoutParams();
                    if (delegate.actionModeView.isShown()) {
                        // The two rects are created on the first pass and reused on later ones.
                        if (delegate.tempRect1 == null) {
                            delegate.tempRect1 = new Rect();
                            delegate.tempRect2 = new Rect();
                        }
                        Rect rect = delegate.tempRect1;
                        Rect rect2 = delegate.tempRect2;
                        rect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                        // rect may be adjusted by subDecor's fit-system-windows computation before
                        // its edges are read as the new margins.
                        ViewUtils.computeFitSystemWindows(delegate.subDecor, rect, rect2);
                        int rectTop = rect.top;
                        int rectLeft = rect.left;
                        int rectRight = rect.right;
                        ViewGroup viewGroup = delegate.subDecor;
                        WeakHashMap weakHashMap = ViewHelper.viewMap;
                        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(viewGroup);
                        // Missing root insets count as 0 on both sides.
                        int rootLeft = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetLeft();
                        int rootRight = rootInsets == null ? 0 : rootInsets.getSystemWindowInsetRight();
                        // Margins are written only when one of them differs, so an unchanged pass
                        // does not call setLayoutParams and request a new layout.
                        if (marginLayoutParams.topMargin == rectTop && marginLayoutParams.leftMargin == rectLeft && marginLayoutParams.rightMargin == rectRight) {
                            marginsChanged = false;
                        } else {
                            marginLayoutParams.topMargin = rectTop;
                            marginLayoutParams.leftMargin = rectLeft;
                            marginLayoutParams.rightMargin = rectRight;
                            marginsChanged = true;
                        }
                        Context context = delegate.context;
                        // A guard is created on the first pass with a positive top: full width, as
                        // tall as the top margin, inset by the root left and right insets, and
                        // hidden until the visibility step below.
                        if (rectTop > 0 && delegate.statusGuard == null) {
                            delegate.statusGuard = new View(context);
                            delegate.statusGuard.setVisibility(View.GONE);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51);
                            layoutParams.leftMargin = rootLeft;
                            layoutParams.rightMargin = rootRight;
                            delegate.subDecor.addView(delegate.statusGuard, -1, layoutParams);
                        } else {
                            View existingGuard = delegate.statusGuard;
                            if (existingGuard != null) {
                                ViewGroup.MarginLayoutParams guardParams = (ViewGroup.MarginLayoutParams) existingGuard.getLayoutParams();
                                int guardHeight = guardParams.height;
                                int topMargin = marginLayoutParams.topMargin;
                                // An existing guard is resized only when its height or side
                                // margins are out of date; on a pass whose top is 0 its height
                                // drops to the new top margin.
                                if (guardHeight != topMargin || guardParams.leftMargin != rootLeft || guardParams.rightMargin != rootRight) {
                                    guardParams.height = topMargin;
                                    guardParams.leftMargin = rootLeft;
                                    guardParams.rightMargin = rootRight;
                                    delegate.statusGuard.setLayoutParams(guardParams);
                                }
                            }
                        }
                        View guard = delegate.statusGuard;
                        if (guard != null) {
                            hasStatusGuard = true;
                        }
                        if (hasStatusGuard) {
                            // The background color is set only while the guard is not yet visible
                            // The light variant is used when the light status
                            // bar flag is set.
                            if (guard.getVisibility() != View.VISIBLE) {
                                View guardView = delegate.statusGuard;
                                int colorRes;
                                // light status bar flag
                                if ((ViewCompat.getWindowSystemUiVisibility(guardView) & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0) {
                                    colorRes = R.color.abc_decor_view_status_guard_light;
                                } else {
                                    colorRes = R.color.abc_decor_view_status_guard;
                                }
                                guardView.setBackgroundColor(ContextCompat.getColor(context, colorRes));
                            }
                        }
                        // With a guard covering the status bar and no overlay action mode, the top
                        // inset counts as consumed and is not passed down.
                        if (!delegate.overlayActionMode && hasStatusGuard) {
                            top = 0;
                        }
                    } else if (marginLayoutParams.topMargin != 0) {
                        // A hidden action-mode view loses any top margin left from an earlier
                        // pass; hasStatusGuard stays false, so the guard is hidden below.
                        marginLayoutParams.topMargin = 0;
                        marginsChanged = true;
                    } else {
                        marginsChanged = false;
                    }
                    if (marginsChanged) {
                        delegate.actionModeView.setLayoutParams(marginLayoutParams);
                    }
                }
                View statusGuard = delegate.statusGuard;
                if (statusGuard != null) {
                    // The guard is shown only when the visible action-mode path found one, and
                    // hidden in every other case.
                    statusGuard.setVisibility(hasStatusGuard ? View.VISIBLE : View.GONE);
                }
                // Example: a top of 63 consumed to 0 differs from originalTop, so new insets with
                // top 0 and the same left, right and bottom are built; with no change the incoming
                // insets object is kept.
                if (originalTop != top) {
                    int left = insets.getSystemWindowInsetLeft();
                    int right = insets.getSystemWindowInsetRight();
                    int bottom = insets.getSystemWindowInsetBottom();
                    int sdkInt = Build.VERSION.SDK_INT;
                    // The builder picks its implementation for the API level: 30 and up, 29, and
                    // older.
                    WindowInsetsCompat.Builder builder = new WindowInsetsCompat.Builder(insets);
                    builder.setSystemWindowInsets(Insets.of(left, top, right, bottom));
                    result = builder.build();
                }
                WeakHashMap viewMap = ViewHelper.viewMap;
                WindowInsets windowInsets = result.toWindowInsets();
                if (windowInsets != null) {
                    // The insets are dispatched to the view itself; if its own handling changed
                    // them, the changed value is returned instead.
                    WindowInsets applied = view.dispatchApplyWindowInsets(windowInsets);
                    if (!applied.equals(windowInsets)) {
                        result = WindowInsetsCompat.toWindowInsetsCompat(applied, view);
                    }
                }
                return result;
            default:
                BottomSheetDialog dialog = (BottomSheetDialog) this.payload;
                // Any callback attached to this dialog on an earlier pass is removed first, and a
                // fresh one is built over the design_bottom_sheet view with the current insets, so
                // the registered callback holds the latest insets.
                EdgeToEdgeCallback previous = EdgeToEdgeCallback.attachedTo(dialog);
                if (previous != null) {
                    dialog.getBehavior().removeBottomSheetCallback(previous);
                }
                EdgeToEdgeCallback callback = new EdgeToEdgeCallback(dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet), result);
                EdgeToEdgeCallback.attach(dialog, callback);
                callback.setWindow(dialog.getWindow());
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.payload;
                BottomSheetBehavior behavior = sheetDialog.getBehavior();
                EdgeToEdgeCallback current = EdgeToEdgeCallback.attachedTo(sheetDialog);
                // The behavior adds a callback only when it does not hold it yet, so repeated
                // inset passes do not add the same callback twice.
                behavior.addBottomSheetCallback(current);
                return result;
        }
    }

    @Override
    public final boolean isItalic(Object font) {
        // Reads the italic flag from the FontInfo argument, like getWeight.
        return ((FontInfo) font).italic;
    }

    @Override
    public final void submit(String message) {
        // The message goes to a code-23 CallActionRunnable on a new thread, so submit returns
        // before that work runs.
        new Thread(new CallActionRunnable(this, 23, message)).start();
    }

    @Override
    public final void onScreenOff() {
        // Stops speech through the static PhoneApplication instance; neither type nor payload is
        // used.
        PhoneApplication.stopSpeech(PhoneApplication.instance);
    }

    /**
     * Reads up to length bytes into buffer from offset 0, looping because one read may return
     * fewer bytes than asked. It returns the count read and throws EndOfStreamException only when
     * the stream ended before any byte was read: length 8 with 5 bytes left returns 5, an empty
     * stream throws, and length 0 returns 0 without reading because read keeps its starting value.
     */
    @Override
    public final int readFully(int length, byte[] buffer) throws IOException {
        int total = 0;
        int read = 0;
        while (total < length) {
            read = ((InputStream) this.payload).read(buffer, total, length - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        if (total != 0 || read != -1) {
            return total;
        }
        throw new EndOfStreamException();
    }

    public final void onDestroy() {
    }

    /**
     * Peeks over consecutive ID3 tags at the current peek position and decodes only the first,
     * with predicate choosing which frames to keep; later tags are stepped over unread. Each tag
     * spans the 10 header bytes plus the synchsafe size from header bytes 6 to 9, so a size of
     * 1000 adds 1010 to peekedBytes. On exit the peek position is reset and advanced past all
     * tags, so the next peek starts right after them; the result is null when no tag is found.
     */
    public final Metadata readId3Tag(ExtractorInput input, Id3Decoder.FramePredicate predicate) throws IOException {
        Metadata metadata = null;
        int peekedBytes = 0;
        while (true) {
            try {
                // The 10-byte header must fit in payload's buffer, which is ParsableByteArray(10) for
                // type 11. End of input before a full header ends the scan.
                input.peekFully(((ParsableByteArray) this.payload).getData(), 0, 10);
            } catch (EOFException e) {
                break;
            }
            ((ParsableByteArray) this.payload).setPosition(0);
            // "ID3" tag marker
            if (((ParsableByteArray) this.payload).readUnsignedInt24() != 4801587) {
                break;
            }
            ((ParsableByteArray) this.payload).skipBytes(3);
            int size = ((ParsableByteArray) this.payload).readSynchSafeInt();
            int tagLength = size + 10;
            if (metadata == null) {
                byte[] tag = new byte[tagLength];
                System.arraycopy(((ParsableByteArray) this.payload).getData(), 0, tag, 0, 10);
                // Only the body is peeked, into the array right after the copied header; an
                // EOFException here is not caught and leaves the method.
                input.peekFully(tag, 10, size);
                metadata = new Id3Decoder(predicate).decode(tag, tagLength);
            } else {
                input.advancePeekPosition(size);
            }
            peekedBytes += tagLength;
        }
        input.resetPeekPosition();
        input.advancePeekPosition(peekedBytes);
        return metadata;
    }

    /**
     * Fails the ResolvableFuture payload with exc; a null payload throws NullPointerException
     * before anything is set.
     */
    public final void setException(Exception exc) {
        ResolvableFuture future = (ResolvableFuture) this.payload;
        Objects.requireNonNull(future);
        // Only the first completion wins. Later calls, or calls on an already completed future,
        // change nothing.
        future.setException(exc);
    }

    /**
     * Reads key-value string pairs from the content provider at the loader's uri. A null cursor or
     * zero rows gives the shared empty map, which cannot be modified; otherwise the finally block
     * closes the cursor on every return and on any exception.
     */
    public final Object queryMap() {
        ConfigurationContentLoader source = (ConfigurationContentLoader) this.payload;
        Cursor query = source.resolver.query(source.uri, ConfigurationContentLoader.PROJECTION, null, null, null);
        if (query == null) {
            return Collections.emptyMap();
        }
        try {
            int count = query.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Up to 256 rows use ArrayMap, and larger results use a HashMap sized to the row
            // count. Column 0 is the key and column 1 the value; a repeated key keeps the last
            // row.
            Map map = count <= 256 ? new ArrayMap(count) : new HashMap(count, 1.0f);
            while (query.moveToNext()) {
                map.put(query.getString(0), query.getString(1));
            }
            return map;
        } finally {
            query.close();
        }
    }

    @Override
    public final Object construct() {
        // Always throws, with the payload string as the message, so no object is ever built and
        // the failure surfaces as soon as Gson asks for an instance.
        throw new JsonIOException((String) this.payload);
    }

    /**
     * Maps a 1-based level to a logger channel and forwards message with its args. Index 0 goes to
     * debug, 1 to an error channel, 3 to verbose, 4 to a warning channel, and every other value, 2
     * or out of range included, to info; so level 5 gives a warning and level 3 info. For errors
     * and warnings isService picks the service channel first, then hasDetails false picks the
     * plain one, else the detailed one.
     */
    public final void logEvent(int level, String message, List args, boolean isService, boolean hasDetails) {
        LogChannel channel;
        int levelIndex = level - 1;
        if (levelIndex == 0) {
            AnalyticsLogger logger = ((AnalyticsCore) ((LogDispatcher) this.payload).core).logger;
            AnalyticsCore.checkLogger(logger);
            channel = logger.debug;
        } else if (levelIndex == 1) {
            AnalyticsCore core = (AnalyticsCore) ((LogDispatcher) this.payload).core;
            if (isService) {
                AnalyticsLogger logger = core.logger;
                AnalyticsCore.checkLogger(logger);
                channel = logger.serviceError;
            } else if (!hasDetails) {
                AnalyticsLogger logger = core.logger;
                AnalyticsCore.checkLogger(logger);
                channel = logger.plainError;
            } else {
                AnalyticsLogger logger = core.logger;
                AnalyticsCore.checkLogger(logger);
                channel = logger.error;
            }
        } else if (levelIndex == 3) {
            AnalyticsLogger logger = ((AnalyticsCore) ((LogDispatcher) this.payload).core).logger;
            AnalyticsCore.checkLogger(logger);
            channel = logger.verbose;
        } else if (levelIndex != 4) {
            AnalyticsLogger logger = ((AnalyticsCore) ((LogDispatcher) this.payload).core).logger;
            AnalyticsCore.checkLogger(logger);
            channel = logger.info;
        } else {
            AnalyticsCore core = (AnalyticsCore) ((LogDispatcher) this.payload).core;
            if (isService) {
                AnalyticsLogger logger = core.logger;
                AnalyticsCore.checkLogger(logger);
                channel = logger.serviceWarning;
            } else if (!hasDetails) {
                AnalyticsLogger logger = core.logger;
                AnalyticsCore.checkLogger(logger);
                channel = logger.plainWarning;
            } else {
                AnalyticsLogger logger = core.logger;
                AnalyticsCore.checkLogger(logger);
                channel = logger.warning;
            }
        }
        // One to three args use the matching overload; an empty list or more than three args logs
        // the message alone, dropping the args.
        int size = args.size();
        if (size == 1) {
            channel.logArg(args.get(0), message);
        } else if (size == 2) {
            channel.logTwoArgs(message, args.get(0), args.get(1));
        } else if (size != 3) {
            channel.log(message);
        } else {
            channel.logThreeArgs(message, args.get(0), args.get(1), args.get(2));
        }
    }

    /**
     * Checks at the current wall-clock time whether the session timed out. If it did,
     * newSessionPending is raised, and when the process is in the foreground a session starts at
     * once with includeAib false.
     */
    public final void checkForeground() {
        ((SessionTracker) this.payload).assertWorkerThread();
        AnalyticsPreferences preferences = ((AnalyticsCore) ((SessionTracker) this.payload).core).preferences;
        AnalyticsCore.checkPreferences(preferences);
        ((AnalyticsCore) ((SessionTracker) this.payload).core).clock.getClass();
        if (preferences.isSessionTimedOut(System.currentTimeMillis())) {
            AnalyticsPreferences pendingPreferences = ((AnalyticsCore) ((SessionTracker) this.payload).core).preferences;
            AnalyticsCore.checkPreferences(pendingPreferences);
            pendingPreferences.newSessionPending.set(true);
            // getMyMemoryState fills the info for this process, so importance reflects the app
            // itself.
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // In any state but the foreground the flag
            // stays set for updateSessionState to act on.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                AnalyticsLogger logger = ((AnalyticsCore) ((SessionTracker) this.payload).core).logger;
                AnalyticsCore.checkLogger(logger);
                logger.verbose.log("Detected application was in foreground");
                ((AnalyticsCore) ((SessionTracker) this.payload).core).clock.getClass();
                startSession(false, System.currentTimeMillis());
            }
        }
    }

    /**
     * Creates the payload the type needs: 8 a CompatWrapper for build, 11 a 10-byte
     * ParsableByteArray for the ID3 header in readId3Tag, 26 a DefaultMediaSourceFactory for
     * createMediaSource, and any other type an empty WindowInsetsCompat.Builder.
     */
    public ClickCallback(int type) {
        this.type = type;
        if (type != 8) {
            if (type != 11) {
                if (type != 26) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // The builder picks its implementation for sdkInt itself.
                    this.payload = new WindowInsetsCompat.Builder();
                    return;
                }
                this.payload = new DefaultMediaSourceFactory(0);
                return;
            }
            this.payload = new ParsableByteArray(10);
            return;
        }
        this.payload = new CompatWrapper();
    }

    /**
     * Stores both values as given; nothing checks that payload fits the methods the caller will
     * use, so a mismatch shows only as a ClassCastException when such a method runs.
     */
    public ClickCallback(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Converts ExoPlayer audio attributes into platform AudioAttributes kept as the payload, with
     * type 10. Capture policy is set only on API 29 and up and spatialization behaviour only on
     * API 32 and up, since those builder setters do not exist earlier; older devices drop those
     * two fields.
     */
    public ClickCallback(com.google.android.exoplayer2.audio.AudioAttributes config) {
        this.type = 10;
        AudioAttributes.Builder usage = new AudioAttributes.Builder().setContentType(config.contentType).setFlags(config.flags).setUsage(config.usage);
        int sdkInt = Util.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.Q) {
            usage.setAllowedCapturePolicy(config.allowedCapturePolicy);
        }
        if (sdkInt >= 32) {
            usage.setSpatializationBehavior(config.spatializationBehavior);
        }
        this.payload = usage.build();
    }

    /**
     * The int argument is ignored; the result equals the one-argument constructor's.
     */
    public ClickCallback(com.google.android.exoplayer2.audio.AudioAttributes config, int i) {
        this(config);
    }

    /**
     * Configures the given behaviour and keeps no payload, only type 18. The view starts fading at
     * 10% of the swipe distance and the fade ends at 60%, and only start-to-end swipes dismiss; a
     * null behaviour throws NullPointerException before any setter runs.
     */
    public ClickCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.type = 18;
        Objects.requireNonNull(swipeDismissBehavior);
        swipeDismissBehavior.setStartAlphaSwipeDistance(0.1f);
        swipeDismissBehavior.setEndAlphaSwipeDistance(0.6f);
        swipeDismissBehavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
    }
}
