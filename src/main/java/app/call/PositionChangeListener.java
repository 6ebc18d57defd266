/*
 * One class serving many unrelated callback and helper roles. `kind`, set by the constructor,
 * records which role an instance plays and what `target` holds. Each method casts `target` to the
 * type its role needs, such as a ConcurrentHashMap for the font family cache, a ByteBuffer for
 * reading, a queue of pooled entries, a listener list, a ContentResolver or Resources for Glide
 * loaders, or an activity or view for UI callbacks. Calling a method on an instance built for
 * another role fails with ClassCastException. Font loading picks an entry by weight and italic
 * through findBestMatch.
 */
package app.call;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import app.assetpack.PackDirectories;
import app.contacts.DialpadView;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ButtonThemeActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;

import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ByteArrayLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.google.android.material.appbar.AppBarInsets;
import accessibility.NodeProviderApi26;
import accessibility.NodeProviderBase;
import anim.FadeOutListener;
import fontprovider.FontInfo;
import fontres.FontFamilyEntry;
import fontres.FontFileEntry;
import listeners.ListenerEntry;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UriLoader.LocalUriFetcherFactory;
import callbacks.ContactCallback;
import measurement.EventLogger;
import measurement.MeasurementHost;
import measurement.MeasurementService;
import owners.ListenerOwner;
import pool.PooledEntry;
import results.ResultListener;
import tasks.SuccessListener;
import typeface.StyleAccessor;
import typeface.TypefaceStore;
import util.CharTable;
import viewcompat.ViewCallback;
import widgets.OnItemClickListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.AbstractCollection;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Queue;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class PositionChangeListener implements MenuPresenter.Callback, ViewCallback, ByteArrayLoader.Converter, ModelLoaderFactory, LocalUriFetcherFactory, EventLogger,
        OnApplyWindowInsetsListener, SuccessListener, SegmentedButtonGroup.OnPositionChangedListener,
        ResultListener, OnItemClickListener {
    public final Object target;

    /**
     * Kind codes used here: 3 accessibility provider, 4 byte buffer, 8 Resources loader, 10 queue,
     * 11 adapter, 12 listener list, 13 HashMap, 14 plain target, 22 join separator, 23 Field.
     */
    public int kind;

    // The kind selects which backing store this instance wraps.
    public PositionChangeListener(int kind) {
        this.kind = kind;
        // Kinds 10, 12 and 13 get an empty ArrayDeque, a CopyOnWriteArrayList and a HashMap; any
        // other kind except 3 gets a ConcurrentHashMap.
        if (kind != 3) {
            if (kind != 10) {
                if (kind != 12) {
                    if (kind != 13) {
                        target = new ConcurrentHashMap<>();
                        return;
                    }
                    target = new HashMap<>();
                    return;
                }
                target = new CopyOnWriteArrayList<>();
                return;
            }
            char[] chars = CharTable.chars;
            target = new ArrayDeque<>(0);
            return;
        }
        // On Android 8.0 and later the API 26 provider is used, and the base provider before that.
        target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new NodeProviderApi26(this) : new NodeProviderBase(this);
    }

    @Override
    public final void onSuccess(Object result) {
        removeStaleCacheFiles(result);
    }

    /**
     * Deletes a pack directory only when its name is absent from the list and its stored version
     * differs from the current one. With list ["a"] and current version 5, "b" at version 4 is
     * deleted, while "b" at version 5 and "a" at any version are kept.
     */
    public final void removeStaleCacheFiles(Object packNames) {
        List<String> list = (List) packNames;
        int currentVersion = ((PackDirectories) target).versionSource.getVersion();
        for (File file : (ArrayList<File>) ((PackDirectories) target).listPackDirectories()) {
            if (!list.contains(file.getName()) && PackDirectories.readVersion(file, true) != currentVersion) {
                PackDirectories.deleteDirectory(file);
            }
        }
    }

    public PositionChangeListener(RecyclerView.Adapter adapter) {
        this(11, adapter);
    }

    public PositionChangeListener(Object target) {
        this.kind = 14;
        this.target = target;
    }

    /**
     * The string is the separator that join places between items.
     */
    public PositionChangeListener(String separator) {
        this.kind = 22;
        target = separator;
    }

    public PositionChangeListener(ByteBuffer buffer) {
        this.kind = 4;
        target = buffer;
        // Big-endian order makes reads take the most significant byte first, so 00 00 01 02 reads
        // as 258.
        buffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public final void logEvent(String appId, Bundle bundle) {
        // An empty or null app id is reported through the service's error channel when a service
        // exists, and dropped otherwise; the event is not logged. A valid event is posted to the
        // host's scheduler and logged later, not on the calling thread.
        if (TextUtils.isEmpty(appId)) {
            MeasurementService service = ((MeasurementHost) target).service;
            if (service != null) {
                MeasurementService.ensureInitialized(service.logger);
                service.logger.errorChannel.log("_err", "AppId not known when logging event");
                return;
            }
            return;
        }
        ((MeasurementHost) target).getScheduler().post(new androidx.appcompat.view.menu.MeasurementLogTask(this, appId, bundle));
    }

    /**
     * True only when no tag override is set and the logger's tag is loggable at level 3,
     * Log.DEBUG.
     */
    public final boolean isDebugLogging() {
        if (TextUtils.isEmpty(((MeasurementService) target).tagOverride)) {
            MeasurementService.ensureInitialized(((MeasurementService) target).logger);
            if (Log.isLoggable(((MeasurementService) target).logger.getLogTag(), 3)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes the items separated by the `target` string, with no separator before the first or
     * after the last: ["a", 1, "b"] with "," appends "a,1,b". An empty collection appends nothing,
     * and a null item throws NullPointerException. StringBuilder's appends do not throw
     * IOException; Appendable declares it, and any that arrived would become an AssertionError.
     */
    public final void join(StringBuilder builder, AbstractCollection abstractCollection) {
        Iterator it = abstractCollection.iterator();
        try {
            if (it.hasNext()) {
                Object next = it.next();
                Objects.requireNonNull(next);
                ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) builder).append((String) target);
                    Object item = it.next();
                    Objects.requireNonNull(item);
                    ((Appendable) builder).append(item instanceof CharSequence ? (CharSequence) item : item.toString());
                }
            }
        } catch (IOException error) {
            throw new AssertionError(error);
        }
    }

    public AccessibilityNodeInfoCompat getFontForStyle(int i) {
        return null;
    }

    @Override
    public final Object convert(byte[] bytes) {
        return new ByteArrayInputStream(bytes);
    }

    public Typeface createFromFontInfo(Context context, FontFamilyEntry family, Resources resources, int style) {
        ContactCallback contactCallback = new ContactCallback(this);
        // Returns null when the family has no entries. Otherwise the typeface is loaded through
        // TypefaceStore.impl and, if it is not null, cached under a key built from the resources,
        // id, file name, 0 and style.
        FontFileEntry fontFile = (FontFileEntry) findBestMatch((Object[]) family.entries, style, (StyleAccessor) contactCallback);
        if (fontFile == null) {
            return null;
        }
        int fontResId = fontFile.resourceId;
        String fileName = fontFile.fileName;
        Typeface typeface = TypefaceStore.impl.createFromResources(context, resources, fontResId, fileName, style);
        if (typeface != null) {
            TypefaceStore.cache.put(TypefaceStore.cacheKey(resources, fontResId, fileName, 0, style), typeface);
        }
        // The native handle of the typeface keys the family cache.
        long nativeInstance;
        if (typeface != null) {
            try {
                // native_instance is a private Typeface field read by reflection; if it is missing
                // or inaccessible, the handle stays 0.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException error) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", error);
                nativeInstance = 0L;
            }
        } else {
            nativeInstance = 0L;
        }
        // A 0 handle, from a null typeface or a failed read, skips the cache, so only loaded
        // typefaces map back to their family.
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) target).put(nativeInstance, family);
        }
        return typeface;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    public Typeface createFromFontFiles(Context context, FontInfo[] fonts, int style) {
        // An empty array gives null. Otherwise the best match by style is opened through the
        // ContentResolver and loaded; an IOException gives null. The stream is closed in every
        // case, including when it was never opened.
        if (fonts.length < 1) {
            return null;
        }
        FontInfo fontInfo = findBestFont(style, fonts);
        ContentResolver contentResolver = context.getContentResolver();
        InputStream inputStream = null;
        try {
            inputStream = contentResolver.openInputStream(fontInfo.uri);
            return createFromInputStream(context, inputStream);
        } catch (IOException unused) {
            return null;
        } finally {
            TypefaceCompatUtil.closeQuietly(inputStream);
        }
    }

    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        // Without a temporary file nothing can be loaded, so null is returned.
        if (tempFile == null) {
            return null;
        }
        try {
            // A failed copy returns null, and a RuntimeException from Typeface.createFromFile on
            // data it cannot load also gives null. Once obtained, the temporary file is deleted on
            // every path.
            if (TypefaceCompatUtil.copyToFile(tempFile, inputStream)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory parent) {
        // Only kind 8 wraps `Resources`. Every other kind hands itself to a `ByteArrayLoader`.
        switch (kind) {
            case 8:
                return new ResourceLoader((Resources) target, parent.build(Uri.class, InputStream.class));
            default:
                return new ByteArrayLoader(this);
        }
    }

    /** Nothing is held that needs releasing. */
    @Override
    public final void teardown() {
    }

    public PositionChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final DataFetcher build(Uri uri) {
        return new StreamLocalUriFetcher((ContentResolver) target, uri);
    }

    public Typeface createFromResources(Context context, Resources resources, int id, String fileName, int style) {
        File tempFile = TypefaceCompatUtil.getTempFile(context);
        if (tempFile == null) {
            return null;
        }
        try {
            // Same path as createFromInputStream, but the font data is copied from the raw
            // resource `id`.
            if (TypefaceCompatUtil.copyToFile(tempFile, resources, id)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException unused) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    public AccessibilityNodeInfoCompat getAlternateFont(int i) {
        return null;
    }

    public FontInfo findBestFont(int style, FontInfo[] fonts) {
        return (FontInfo) findBestMatch((Object[]) fonts, style, (StyleAccessor) new ClickCallback(1, this));
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        AppBarLayout appBarLayout = (AppBarLayout) target;
        // The bar keeps the insets only when it fits system windows (otherwise null, so no top
        // inset applies), and lays itself out again only when they changed. It draws itself only
        // when there is a status bar foreground and a positive top inset to paint it into. That
        // state is private to AppBarLayout, so its own handler keeps it.
        AppBarInsets.onWindowInsetChanged(appBarLayout, insets);
        return insets;
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        // Panels are searched by the root menu, so a submenu resolves to the panel of its
        // top-level menu.
        MenuBuilder rootMenu = menuBuilder.getRootMenu();
        int i = 0;
        boolean isSubMenu = rootMenu != menuBuilder;
        CompatDelegate delegate = (CompatDelegate) target;
        if (isSubMenu) {
            menuBuilder = rootMenu;
        }
        PanelState[] panelStateArr = delegate.panels;
        // A null panels array counts as empty, which leaves panelState null and closes nothing.
        int length = panelStateArr != null ? panelStateArr.length : 0;
        PanelState panelState;
        while (true) {
            if (i >= length) {
                panelState = null;
                break;
            }
            panelState = panelStateArr[i];
            if (panelState != null && panelState.menu == menuBuilder) {
                break;
            } else {
                i++;
            }
        }
        if (panelState != null) {
            CompatDelegate delegate2 = (CompatDelegate) target;
            // Closing from a submenu first reports the root menu's panel as closed and then closes
            // that panel fully, regardless of allMenusAreClosing; a top-level close passes the
            // flag through.
            if (isSubMenu) {
                delegate2.callOnPanelClosed(panelState.featureId, panelState, rootMenu);
                ((CompatDelegate) target).closePanel(panelState, true);
            } else {
                delegate2.closePanel(panelState, allMenusAreClosing);
            }
        }
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        Window.Callback callback;
        // Only a root menu reports an opening, and only while the delegate has an action bar, the
        // window has a callback and the delegate is not destroyed; feature id 108 is passed
        // through as is. Every call returns true.
        if (menuBuilder == menuBuilder.getRootMenu()) {
            CompatDelegate delegate = (CompatDelegate) target;
            if (delegate.hasActionBar && (callback = delegate.window.getCallback()) != null && !((CompatDelegate) target).destroyed) {
                callback.onMenuOpened(108, menuBuilder);
            }
        }
        return true;
    }

    @Override
    public final void onPositionChanged(int position) {
        // Position 0 shows the video layout and fades the photo layout out; any other position
        // does the reverse. Each fade takes alpha to 0 over 250 ms, and the listener is given the
        // faded view.
        if (position == 0) {
            WallpaperActivity activity = (WallpaperActivity) target;
            WallpaperActivity.showLayout(activity, activity.videoLayout);
            View view = activity.photoLayout;
            view.animate().alpha(0.0F).setDuration(250L).setListener(new FadeOutListener(activity, 3, view));
        } else {
            WallpaperActivity activity = (WallpaperActivity) target;
            WallpaperActivity.showLayout(activity, activity.photoLayout);
            View view = activity.videoLayout;
            view.animate().alpha(0.0F).setDuration(250L).setListener(new FadeOutListener(activity, 3, view));
        }
    }

    /**
     * Kind 24 is PhoneApplication's Settings.System observer callback; result is the Uri of the
     * changed setting. A changed volume (volume_ring, volume_music, ...) means the user pressed a
     * volume key, which silences the caller-name announcement as the screen going off does.
     */
    @Override
    public final void onResult(Object result) {
        String setting = ((Uri) result).getLastPathSegment();
        // getLastPathSegment can be null for a uri without path segments, so it is checked before
        // startsWith.
        if (setting != null && setting.startsWith("volume")) {
            PhoneApplication.stopSpeech((PhoneApplication) target);
        }
    }

    /**
     * Kind 25 is ButtonThemeActivity's grid tap. Thumbnail btnthumb/X.png stands for the answer
     * and decline images btnset/X_green.png and btnset/X_red.png. For btn_default those paths
     * contain "default", which the call screens show as slide-to-answer.
     */
    @Override
    public final void onItemClick(View view, int position) {
        ButtonThemeActivity activity = (ButtonThemeActivity) target;
        String thumbPath = activity.thumbList.get(position);
        // The name is the text between the last '/' and the last '.', so "btnthumb/blue.png" gives
        // "blue". The path must have a '.' after its last '/', or substring throws.
        String name = thumbPath.substring(thumbPath.lastIndexOf('/') + 1, thumbPath.lastIndexOf('.'));
        // The grid marks the thumbnail whose asset URI equals SelectedCall.
        activity.prefs.putString("SelectedCall", "file:///android_asset/" + thumbPath);
        activity.prefs.putString("CallGreen", "file:///android_asset/btnset/" + name + "_green.png");
        activity.prefs.putString("CallRed", "file:///android_asset/btnset/" + name + "_red.png");
        activity.themeRecyclerView.getAdapter().notifyDataSetChanged();
    }

    // Removes the last character of the dialed number.
    public final void deleteLastDigit(boolean updateSearch) {
        // With updateSearch set, the suggestion bubble is hidden and the contact name is looked up
        // again for the shorter number.
        if (updateSearch) {
            ((DialpadView) target).bubbleView.setVisibility(View.GONE);
        }
        DialpadView dialpad = (DialpadView) target;
        TextView numberView = dialpad.phoneNumberView;
        String number = dialpad.phoneNumberView.getText().toString();
        String trimmed;
        // "123" becomes "12"; an empty number stays "", so a press with nothing typed changes
        // nothing.
        if (number != null && number.length() > 0) {
            trimmed = number.substring(0, number.length() - 1);
        } else {
            trimmed = "";
        }
        if (updateSearch) {
            dialpad.updateContactName(trimmed);
        }
        // Once the last digit is gone, the clear button is hidden (8, `GONE`). The name line is
        // made invisible (4), so it keeps its layout space.
        if (trimmed.equals("") && dialpad.clearButton.getVisibility() == View.VISIBLE) {
            dialpad.clearButton.setVisibility(View.GONE);
            dialpad.contactNameView.setVisibility(View.INVISIBLE);
        }
        numberView.setText(trimmed);
    }

    // Picks the entry whose weight and italic flag are closest to the requested style.
    public static Object findBestMatch(Object[] entries, int style, StyleAccessor accessor) {
        // Plain requests target weight 400 and bold ones 700. Each candidate scores twice its
        // weight distance plus 1 for an italic mismatch; the lowest score wins, and ties keep the
        // earlier entry. For a bold upright request, a 700 italic scores 1 and a 400 upright
        // scores 600, so the italic bold is chosen. An empty array returns null.
        int targetWeight = (style & Typeface.BOLD) == 0 ? 400 : 700;
        boolean italic = (style & Typeface.ITALIC) != 0;
        Object best = null;
        int bestScore = Integer.MAX_VALUE;
        for (Object candidate : entries) {
            int weightDistance = Math.abs(accessor.getWeight(candidate) - targetWeight) * 2;
            int score = (accessor.isItalic(candidate) == italic ? 0 : 1) + weightDistance;
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 23:
                // Kind 23 holds a java.lang.reflect.Field and prints it; other kinds use Object's
                // default form.
                return ((Field) this.target).toString();
            default:
                return super.toString();
        }
    }

    public final boolean onExtraAction(int uiMode, int position, Bundle extras) {
        return false;
    }

    public final long readUnsignedInt() {
        // Reads four bytes and advances the position by 4. The mask keeps the value unsigned, so
        // FF FF FF FE gives 4294967294, not -2.
        return ((ByteBuffer) target).getInt() & 0xffffffffL;
    }

    /**
     * Key and value are cleared before the entry goes back to the queue, so pooled entries hold no
     * references. The method is synchronized because ArrayDeque is not thread-safe.
     */
    public final synchronized void recycle(PooledEntry entry) {
        entry.key = null;
        entry.value = null;
        ((Queue) target).offer(entry);
    }

    public final void removeListeners(ListenerOwner owner) {
        // CopyOnWriteArrayList iterates over a snapshot, so removing entries inside the loop is
        // allowed. Each match is also flagged as removed for code that still holds it.
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) target) {
            if (entry.owner == owner) {
                entry.removed = true;
                ((CopyOnWriteArrayList) target).remove(entry);
            }
        }
    }

    public final void skipBytes(int count) {
        // Moves the position by `count`; a result past the limit or below 0 makes Buffer.position
        // throw IllegalArgumentException.
        ByteBuffer byteBuffer = (ByteBuffer) target;
        ((Buffer) byteBuffer).position(byteBuffer.position() + count);
    }
}
