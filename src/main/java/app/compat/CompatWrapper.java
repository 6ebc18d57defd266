package app.compat;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.telecom.Call;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorAssetPathFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader;
import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.manager.ScrollTarget;
import com.bumptech.glide.util.Preconditions;
import com.google.android.material.behavior.SwipeDismissAccess;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.CancelableFontCallback;
import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;
import com.ncorti.slidetoact.SlideToActView;

import app.binding.OwnerBinding;
import app.cache.CacheEntry;
import app.dialer.helpers.AdInitializer;
import app.calling.CallHolder;
import app.contacts.ContactSearchScreen;
import app.contacts2.ValueHolder;
import app.keys.KeySource;
import app.options.LoadSettings;
import app.scroll.ScrollBoundary;
import app.services.ServiceLink;
import app.sidebar.SectionEvent;
import app.sidebar.SectionTouchListener;
import app.snackbar.TransientBar;
import app.viewsupport.ContentInfoCompatView;
import com.bumptech.glide.load.model.AssetUriLoader.AssetFetcherFactory;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import viewcompat.ViewHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import android.os.VibrationEffect;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.EnumMap;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * One class that plays many roles; kind and the constructor used decide what target holds, and
 * each method casts target to the type it needs, so a call that does not match the kind throws
 * ClassCastException.
 */
public final class CompatWrapper implements ContentInfoCompatView, LocalUriFetcherFactory, ModelLoaderFactory, AssetFetcherFactory, FactoryPools.Factory, AccessibilityViewCommand, SlideToActView.OnSlideToActAnimationEventListener, ObjectConstructor, CancelableFontCallback.ApplyFont, SectionTouchListener, ScrollBoundary {
    public final int kind;
    public final Object target;

    public CompatWrapper() {
        this.kind = 10;
        this.target = new OwnerBinding(this);
    }

    public static String formatMessage(String str, String str2, Object... objArr) {
        // With no arguments the message is used as given, so a lone percent sign never throws.
        if (objArr.length > 0) {
            try {
                str2 = String.format(Locale.US, str2, objArr);
            } catch (IllegalFormatException e) {
                String valueOf = String.valueOf(str2);
                Log.e("PlayCore", valueOf.length() != 0 ? "Unable to format ".concat(valueOf) : new String("Unable to format "), e);
                // When formatting fails, the raw template is kept and the arguments are added in
                // brackets, for example "n=%d x" with "a" gives "n=%d x [a]".
                String join = TextUtils.join(", ", objArr);
                StringBuilder sb = new StringBuilder(String.valueOf(str2).length() + 3 + String.valueOf(join).length());
                sb.append(str2);
                sb.append(" [");
                sb.append(join);
                sb.append("]");
                str2 = sb.toString();
            }
        }
        // The result has the form "tag : message".
        StringBuilder sb2 = new StringBuilder(String.valueOf(str).length() + 3 + String.valueOf(str2).length());
        sb2.append(str);
        sb2.append(" : ");
        sb2.append(str2);
        return sb2.toString();
    }

    @Override
    public final boolean isAtEnd() {
        // canScrollVertically(1) checks for room below, so false means the list is at its end.
        return !((RecyclerView) ((ScrollTarget) this.target).view).canScrollVertically(1);
    }

    @Override
    public final ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    @Override
    public final void onSlideResetAnimationStarted(SlideToActView slideToActView) {
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // Only a view the behavior accepts is moved; otherwise nothing changes and false is
        // returned.
        boolean canDismiss = ((SwipeDismissBehavior) this.target).canSwipeDismissView(view);
        int rtl = 0;
        if (canDismiss) {
            WeakHashMap viewMap = ViewHelper.viewMap;
            // Layout direction 1 is right to left.
            if (ViewCompat.getLayoutDirection(view) == 1) {
                rtl = 1;
            }
            int direction = SwipeDismissAccess.swipeDirection((SwipeDismissBehavior) this.target);
            // The view is pushed one full width left when direction 0 meets right to left or
            // direction 1 meets left to right, and right in every other case.
            view.offsetLeftAndRight(direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
            // The view is made fully transparent so nothing is left showing after the move.
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener listener = ((SwipeDismissBehavior) this.target).getListener();
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public final DataFetcher build(Uri uri) {
        return new AssetFileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public final void onSlideCompleteAnimationStarted(SlideToActView slideToActView, float threshold) {
        switch (this.kind) {
            case 24:
                Call call = (Call) ((CallHolder) this.target).call;
                // Answers with the video state the call already has, so a video call is not taken
                // as audio only.
                call.answer(call.getDetails().getVideoState());
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean isAtStart() {
        return !((RecyclerView) ((ScrollTarget) this.target).view).canScrollVertically(-1);
    }

    @Override
    public final ContentInfo unwrap() {
        return (ContentInfo) this.target;
    }

    @Override
    public final int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public final void apply(Typeface typeface) {
        CollapsingTextHelper typefaceTarget = (CollapsingTextHelper) this.target;
        // Sets the expanded typeface and, when it changed, recalculates the text layout.
        typefaceTarget.setExpandedTypeface(typeface);
    }

    // Reads a big-endian short at the given index, or -1 when fewer than two bytes are left.
    public final short readShort(int i) {
        // The check uses remaining, not the limit, so it is correct only while position is 0, as
        // it is right after wrapping.
        return ((ByteBuffer) this.target).remaining() - i >= 2 ? ((ByteBuffer) this.target).getShort(i) : (short) -1;
    }

    public final void hideView(View view) {
        // A detached view is left as it is, but the bar is dismissed either way.
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((TransientBar) this.target).dismiss(0);
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    public final void logDebug(String str, Object... objArr) {
        // Each level is checked with isLoggable first, so the message is not formatted when that
        // level is off; 3 is DEBUG, 4 INFO, 5 WARN and 6 ERROR.
        if (Log.isLoggable("PlayCore", 3)) {
            Log.d("PlayCore", formatMessage((String) this.target, str, objArr));
        }
    }

    public final void logError(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage((String) this.target, str, objArr));
        }
    }

    public final void logErrorWithCause(Exception exc, String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 6)) {
            Log.e("PlayCore", formatMessage((String) this.target, str, objArr), exc);
        }
    }

    public final void logInfo(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage((String) this.target, str, objArr));
        }
    }

    public final void logWarning(String str, Object... objArr) {
        if (Log.isLoggable("PlayCore", 5)) {
            Log.w("PlayCore", formatMessage((String) this.target, str, objArr));
        }
    }

    public CompatWrapper(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onTouchSection(SectionEvent sectionEvent) {
        int i = sectionEvent.index;
        // -1 means the touch hit no section.
        if (i != -1) {
            ContactSearchScreen contactSearchScreen = (ContactSearchScreen) this.target;
            // The list jumps and the phone vibrates only when the section changes, so dragging
            // within one section gives a single buzz.
            if (contactSearchScreen.anchorOffset != i) {
                contactSearchScreen.contactList.setSelection(contactSearchScreen.adapter.getSectionPosition(i));
                Vibrator vibrator = (Vibrator) ((ContactSearchScreen) this.target).activity.getSystemService("vibrator");
                // API 26 added VibrationEffect; older devices get a plain 50 ms vibration.
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(50);
                }
            }
            ((ContactSearchScreen) this.target).anchorOffset = sectionEvent.index;
        }
    }

    @Override
    public final void onSlideCompleteAnimationEnded(SlideToActView slideToActView) {
        // Kind 24 leaves the slider as it is after completion; other kinds reset it.
        switch (this.kind) {
            case 24:
                return;
            default:
                slideToActView.resetSlider();
                return;
        }
    }

    @Override
    public final Object create() {
        Pair valuePair = (Pair) this.target;
        return new CacheEntry((KeySource) valuePair.first, (LoadSettings) valuePair.second);
    }

    @Override
    public final DataFetcher buildFetcher(AssetManager assetManager, String str) {
        return new FileDescriptorAssetPathFetcher(assetManager, str);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory loaderRegistry) {
        // Kind 8 loads from assets, kind 9 through the held AdInitializer, and any other kind from
        // content URIs.
        switch (this.kind) {
            case 8:
                return new AssetUriLoader((AssetManager) this.target, this);
            case 9:
                return new UriLoader((AdInitializer) this.target);
            default:
                return new UriLoader(this);
        }
    }

    /** Nothing is held that needs releasing. */
    @Override
    public final void teardown() {
    }

    @Override
    public final void onSlideResetAnimationEnded(SlideToActView slideToActView) {
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 3:
                return "ContentInfoCompat{" + (ContentInfo) this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object construct() {
        Object obj = this.target;
        // Only a generic type such as EnumMap<K, V> carries the key class that EnumMap needs.
        if (!((Type) obj instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
        }
        Type type = ((ParameterizedType) (Type) obj).getActualTypeArguments()[0];
        // The key type argument must be a concrete class; a type variable or wildcard is rejected.
        if (!(type instanceof Class)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
        }
        return new EnumMap<>((Class) type);
    }

    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 3;
        // A null ContentInfo fails here at construction rather than on first use.
        Objects.requireNonNull(contentInfo);
        this.target = contentInfo;
    }

    public CompatWrapper(int i) {
        this.kind = i;
        // Kind 16 holds a new Registry, kind 27 holds nothing, and any other kind holds an
        // AdInitializer that points back to this wrapper.
        if (i != 16) {
            if (i != 27) {
                this.target = new AdInitializer(10, this);
                return;
            }
            // kind 27 carries no target
            this.target = null;
            return;
        }
        this.target = new Registry();
    }

    public CompatWrapper(String str) {
        this.kind = 20;
        // 39 is only a starting capacity; the builder grows when the ids are longer.
        StringBuilder sb = new StringBuilder(39);
        sb.append("UID: [");
        sb.append(android.os.Process.myUid());
        sb.append("]  PID: [");
        sb.append(android.os.Process.myPid());
        sb.append("] ");
        String sb2 = sb.toString();
        // The tag has the form "UID: [u]  PID: [p] " followed by str, and the log methods pass it
        // to formatMessage.
        this.target = str.length() != 0 ? sb2.concat(str) : new String(sb2);
    }

    public CompatWrapper(ValueHolder valueHolder) {
        this.kind = 2;
        this.target = valueHolder;
    }

    public CompatWrapper(ServiceLink serviceLink) {
        this.kind = 15;
        Preconditions.checkNotNull(serviceLink);
        this.target = serviceLink;
    }

    public CompatWrapper(int i, byte[] bArr) {
        this.kind = 12;
        // The limit cuts off reads at i bytes, so readShort sees only the first i bytes; i must
        // not exceed the array length or limit throws.
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bArr).order(ByteOrder.BIG_ENDIAN)).limit(i);
    }
}
