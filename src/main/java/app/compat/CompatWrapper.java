/*
 * A multi-purpose adapter in which one object carries a kind code and an untyped target, and most
 * methods cast target to the type they need. An instance therefore fits only the methods that
 * match the target its constructor stored, and any other call throws ClassCastException. The
 * constructors choose kind and target, such as a content info, a byte buffer, a log tag or service
 * objects. Methods like onSlideCompleteAnimationStarted, build and toString switch on kind to pick
 * their behaviour.
 */
package app.compat;

import android.content.Context;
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

public final class CompatWrapper implements ContentInfoCompatView, LocalUriFetcherFactory, ModelLoaderFactory, AssetFetcherFactory, FactoryPools.Factory, AccessibilityViewCommand, SlideToActView.OnSlideToActAnimationEventListener, ObjectConstructor, CancelableFontCallback.ApplyFont, SectionTouchListener, ScrollBoundary {
    /**
     * Chosen by the constructor, for example 3 for content info, 12 for the byte buffer and 20 for
     * the log tag, and read by the switch-based methods.
     */
    public final int kind;
    /**
     * Payload whose real type depends on which constructor ran; each method casts it to what it
     * expects.
     */
    public final Object target;

    public CompatWrapper() {
        // The default kind is 10, with an OwnerBinding that receives this wrapper as its target.
        this.kind = 10;
        this.target = new OwnerBinding(this);
    }

    /**
     * Builds "tag : message", first applying args with String.format in Locale.US when any are
     * given. On a bad format the failure is logged and the raw args are appended instead: tag "T",
     * message "id %d" and arg "x" give "T : id %d [x]".
     */
    public static String formatMessage(String tag, String message, Object... args) {
        if (args.length > 0) {
            try {
                message = String.format(Locale.US, message, args);
            } catch (IllegalFormatException e) {
                String valueOf = String.valueOf(message);
                Log.e("PlayCore", valueOf.length() != 0 ? "Unable to format ".concat(valueOf) : new String("Unable to format "), e);
                String join = TextUtils.join(", ", args);
                // The capacity is both lengths plus 3 for the " [" and "]" added around the joined
                // args.
                StringBuilder sb = new StringBuilder(String.valueOf(message).length() + 3 + String.valueOf(join).length());
                sb.append(message);
                sb.append(" [");
                sb.append(join);
                sb.append("]");
                message = sb.toString();
            }
        }
        // The extra 3 covers the " : " separator; a null tag or message is appended as the text
        // "null".
        StringBuilder sb2 = new StringBuilder(String.valueOf(tag).length() + 3 + String.valueOf(message).length());
        sb2.append(tag);
        sb2.append(" : ");
        sb2.append(message);
        return sb2.toString();
    }

    @Override
    public final boolean isAtEnd() {
        // canScrollVertically(1) asks whether the list can still move down, so false means the
        // bottom is reached. The target must be a ScrollTarget whose view is a RecyclerView.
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
        // Only views the behaviour allows to be swiped are handled; returning false tells
        // accessibility the command was not performed.
        boolean canDismiss = ((SwipeDismissBehavior) this.target).canSwipeDismissView(view);
        int rtl = 0;
        if (canDismiss) {
            WeakHashMap viewMap = ViewHelper.viewMap;
            if (ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                rtl = 1;
            }
            int direction = SwipeDismissAccess.swipeDirection((SwipeDismissBehavior) this.target);
            // Picks the side the view leaves by. Direction 0 in RTL, or direction 1 in LTR, shifts
            // it left by its width, and any other pair shifts it right; for example, direction 1
            // with LTR layout offsets it by -width.
            view.offsetLeftAndRight(direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
            // Alpha 0 hides the view at once, before the dismiss listener is told.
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
        // Opens the URI as an asset file descriptor through the ContentResolver held as target.
        return new AssetFileDescriptorLocalUriFetcher((ContentResolver) this.target, uri);
    }

    @Override
    public final void onSlideCompleteAnimationStarted(SlideToActView slideToActView, float threshold) {
        // Only kind 24 reacts, answering the held telecom call with the video state that call
        // reports; the threshold is not read.
        switch (this.kind) {
            case 24:
                Call call = (Call) ((CallHolder) this.target).call;
                call.answer(call.getDetails().getVideoState());
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean isAtStart() {
        // canScrollVertically(-1) is false once the list cannot move up, meaning it is at the top.
        return !((RecyclerView) ((ScrollTarget) this.target).view).canScrollVertically(-1);
    }

    @Override
    public final ContentInfo unwrap() {
        // Returns the same ContentInfo object that the constructor stored.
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
    public final short readShort(int index) {
        return ((ByteBuffer) this.target).remaining() - index >= 2 ? ((ByteBuffer) this.target).getShort(index) : (short) -1;
    }

    public final void hideView(View view) {
        // The view is hidden only while it still has a parent, but the TransientBar target is
        // asked to dismiss with code 0 in every case.
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((TransientBar) this.target).dismiss(0);
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /**
     * Like the other log methods, this casts target to String, so it works only on instances built
     * by the String constructor, kind 20.
     */
    public final void logDebug(String message, Object... args) {
        // Each level is checked with isLoggable first, so the message is not formatted when that
        // level is off.
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            Log.d("PlayCore", formatMessage((String) this.target, message, args));
        }
    }

    public final void logError(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", formatMessage((String) this.target, message, args));
        }
    }

    /**
     * Same as logError, but it also passes exc to Log.e so its stack trace is printed.
     */
    public final void logErrorWithCause(Exception exc, String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            Log.e("PlayCore", formatMessage((String) this.target, message, args), exc);
        }
    }

    public final void logInfo(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", formatMessage((String) this.target, message, args));
        }
    }

    public final void logWarning(String message, Object... args) {
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            Log.w("PlayCore", formatMessage((String) this.target, message, args));
        }
    }

    /**
     * Lets the caller choose both kind and target, which must match the methods that will be
     * called.
     */
    public CompatWrapper(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTouchSection(SectionEvent sectionEvent) {
        // -1 means no section was touched, and nothing changes. anchorOffset remembers the last
        // section, so touches that stay within it neither scroll nor vibrate.
        int section = sectionEvent.index;
        if (section != -1) {
            ContactSearchScreen contactSearchScreen = (ContactSearchScreen) this.target;
            if (contactSearchScreen.anchorOffset != section) {
                // Scrolls the list to the first row of the touched section, as the adapter reports
                // it.
                contactSearchScreen.contactList.setSelection(contactSearchScreen.adapter.getSectionPosition(section));
                Vibrator vibrator = (Vibrator) ((ContactSearchScreen) this.target).activity.getSystemService(Context.VIBRATOR_SERVICE);
                // VibrationEffect exists from API 26; older devices use the millisecond overload,
                // and both paths give a 50 ms pulse.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
        // The target must be a Pair of a KeySource and a LoadSettings, and each call builds a
        // fresh CacheEntry from them for the pool.
        Pair valuePair = (Pair) this.target;
        return new CacheEntry((KeySource) valuePair.first, (LoadSettings) valuePair.second);
    }

    @Override
    public final DataFetcher buildFetcher(AssetManager assetManager, String path) {
        // Ignores kind and target and builds a fetcher that opens the asset path as a file
        // descriptor.
        return new FileDescriptorAssetPathFetcher(assetManager, path);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory loaderRegistry) {
        // Kind 8 wraps the AssetManager target and uses this wrapper as its fetcher factory. Kind
        // 9 builds a UriLoader from the AdInitializer target. Any other kind passes this wrapper
        // as the URI fetcher factory, whose build(Uri) then casts target to ContentResolver.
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
        // Only kind 3 prints its target; all other kinds use Object's default text.
        switch (this.kind) {
            case 3:
                return "ContentInfoCompat{" + this.target + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public final Object construct() {
        // Used as a Gson object constructor, with target required to be a parameterized type such
        // as EnumMap<Day, String>. A raw type, or a first type argument that is not a plain Class,
        // is rejected with JsonIOException.
        if (!(target instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
        }
        // Index 0 is the key type; the value type is not needed, because EnumMap is built from the
        // key class alone.
        Type type = ((ParameterizedType) target).getActualTypeArguments()[0];
        if (!(type instanceof Class)) {
            throw new JsonIOException("Invalid EnumMap type: " + ((Type) this.target).toString());
        }
        return new EnumMap<>((Class) type);
    }

    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 3;
        // Throws NullPointerException before target is assigned, so this constructor never stores
        // a null ContentInfo.
        Objects.requireNonNull(contentInfo);
        this.target = contentInfo;
    }

    public CompatWrapper(int kind) {
        this.kind = kind;
        // Kind 16 gets a new Glide Registry, kind 27 no target, and every other kind an
        // AdInitializer of kind 10 that is given this wrapper.
        if (kind != 16) {
            if (kind != 27) {
                this.target = new AdInitializer(10, this);
                return;
            }
            // kind 27 carries no target
            this.target = null;
            return;
        }
        this.target = new Registry();
    }

    public CompatWrapper(String suffix) {
        this.kind = 20;
        // 39 is only the initial capacity; StringBuilder grows if the ids need more room.
        StringBuilder sb = new StringBuilder(39);
        sb.append("UID: [");
        sb.append(android.os.Process.myUid());
        sb.append("]  PID: [");
        sb.append(android.os.Process.myPid());
        sb.append("] ");
        String prefix = sb.toString();
        // The tag has the form "UID: [u]  PID: [p] " followed by the suffix, and the log methods
        // pass it to formatMessage.
        this.target = suffix.length() != 0 ? prefix.concat(suffix) : new String(prefix);
    }

    public CompatWrapper(ValueHolder valueHolder) {
        this.kind = 2;
        this.target = valueHolder;
    }

    public CompatWrapper(ServiceLink serviceLink) {
        this.kind = 15;
        // Glide's checkNotNull throws on null, so a kind 15 wrapper always holds a ServiceLink.
        Preconditions.checkNotNull(serviceLink);
        this.target = serviceLink;
    }

    public CompatWrapper(int length, byte[] bytes) {
        // With big-endian order, readShort takes the high byte first: bytes 0x01 0x02 read as 258.
        this.kind = 12;
        // The limit cuts off reads after length bytes, so readShort sees only those; length must
        // not exceed the array's size or limit throws.
        this.target = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(length);
    }
}
