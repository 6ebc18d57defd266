package com.torteren.calling.iphone.dialer.callingscreen.VideoCropClip.PurePlayerViewX;

import a3.y_2;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.Spatializer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Surface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.bitmap.BitmapLoader;
import app.call.ClickCallback;
import app.compat.CompatWrapper;
import app.contacts.PermissionPresenter;
import app.dialog.DialogTask;
import app.prefs.AppPreferences;
import app.text.MessageTextUtils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import e4.c_2;

import eb.i_2;
import eb.k_2;
import eb.l_2;
import eb.m_2;
import eb.n_2;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

import o4.p_2;

import org.greenrobot.eventbus.ThreadMode;

import q4.o0_2;
import q4.t_2;
import q4.u_2;

import r4.d0_2;
import r4.g0_2;

import s3.b_2;

import s4.a0_2;

import z2.a2_2;
import z2.d1_2;
import z2.f0_2;
import z2.f1;
import z2.k2_2;
import z2.l0_2;
import z2.m0_2;
import z2.o2_2;
import z2.o_2;
import z2.p2_2;
import z2.q_2;
import z2.s2_2;
import z2.s_2;
import z2.u1_2;
import z2.v1_2;
import z2.x1_2;
import z2.y1_2;
import z2.z1_2;

/**
 * Shows either a still image in maskView (paths ending ".jpg") or a video in exoPlayerView, with
 * thumbView and progressBar as overlays driven by player state in y(int).
 */
public class PurePlayerView extends FrameLayout implements z1_2 {
    public final Context context;
    public final PlayerView exoPlayerView;
    public k2_2 player;
    public final ImageView maskView;
    public String mediaPath = null;
    public final CompatWrapper stateReporter;
    public final ProgressBar progressBar;
    public final ImageView thumbView;

    public final ClickCallback mediaSourceFactory = new ClickCallback(26);
    public p_2 trackSelector;
    public boolean silent = false;

    /**
     * playWhenReady and silent are stored so they can be set before a player exists;
     * initializePlayer applies both to each new player.
     */
    public boolean playWhenReady = true;

    static {
        ImageView.ScaleType scaleType = ImageView.ScaleType.MATRIX;
        ImageView.ScaleType scaleType2 = ImageView.ScaleType.FIT_XY;
        ImageView.ScaleType scaleType3 = ImageView.ScaleType.FIT_START;
        ImageView.ScaleType scaleType4 = ImageView.ScaleType.FIT_CENTER;
        ImageView.ScaleType scaleType5 = ImageView.ScaleType.FIT_END;
        ImageView.ScaleType scaleType6 = ImageView.ScaleType.CENTER;
        ImageView.ScaleType scaleType7 = ImageView.ScaleType.CENTER_CROP;
        ImageView.ScaleType scaleType8 = ImageView.ScaleType.CENTER_INSIDE;
    }

    public PurePlayerView(Context context, AttributeSet set) {
        super(context, set, 0);
        int[] attrs = {R.attr.maskDrawable, R.attr.maskScaleType};
        if (set != null) {
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(set, attrs);
            obtainStyledAttributes.getDrawable(0);
            obtainStyledAttributes.getInt(1, -1);
            obtainStyledAttributes.recycle();
        }
        // Inflating with attachToRoot true makes the layout's children part of this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pure_player, this, true);
        this.maskView = findViewById(R.id.maskView);
        // The mask starts as CENTER_CROP; setMaskViewScaleType can change it later.
        this.maskView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.exoPlayerView = findViewById(R.id.exoPlayerView);
        this.progressBar = findViewById(R.id.pbar);
        this.thumbView = findViewById(R.id.ivthumb);
        stateReporter = new CompatWrapper(27);
        new o2_2();
        Object obj = p2_2.E;

        // Kept for initializePlayer, which builds the track selector and player from this context.
        this.context = context;
    }

    public final void B(s2_2 info) {
    }

    public final void D(boolean enabled) {
    }

    public final void E(b_2 data) {
    }

    public final void F(int first, int second) {
    }

    public final void G(v1_2 value) {
    }

    public final void K(y1_2 value) {
    }

    public final void L(c_2 value) {
    }

    public final void N(boolean enabled) {
    }

    public final void a(int i) {
    }

    public final void b(int i) {
    }

    public final void c(a0_2 value) {
    }

    public final void d(z2.p_2 value) {
    }

    public final void f() {
    }

    public final void g(q_2 value) {
    }

    public final void h(int i) {
    }

    // Registers this view with the event bus the first time the attachment state is queried.
    @Override
    public final boolean isAttachedToWindow() {
        // Registration runs only while the bus has no entry for this view; onDetachedFromWindow
        // removes that entry, so the next query registers the view again.
        eb.e_2 bus = eb.e_2.b();
        boolean registered;
        synchronized (bus) {
            registered = bus.b.containsKey(this);
        }

        if (!registered) {
            eb.e_2 eventBus = eb.e_2.b();
            if (BitmapLoader.isAndroidAvailable()) {
                try {
                    Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.");
                }
            }
            Class<?> cls = getClass();
            if (eventBus.g == null) {
                throw null;
            }
            // Subscriber methods are cached per class, so the reflection scan below runs only on a
            // cache miss.
            ConcurrentHashMap map = m_2.a;
            List<k_2> subscriberMethods = (List) map.get(cls);
            if (subscriberMethods == null) {
                Object obj;
                // Takes a finder from a 4-slot pool, emptying the first filled slot; when all
                // slots are empty a new finder is created.
                l_2[] pool = m_2.b;
                int i = 0;
                synchronized (pool) {
                    while (true) {
                        if (i >= 4) {
                            obj = null;
                            break;
                        } else {
                            obj = pool[i];
                            if (obj != null) {
                                pool[i] = null;
                                break;
                            }
                            i++;
                        }
                    }
                }
                if (obj == null) {
                    obj = new l_2();
                }
                l_2 finder = (l_2) obj;
                finder.e = cls;
                // Clears the fallback flag, because a pooled finder may still hold the value from
                // its last use.
                finder.f = false;
                while (true) {
                    Class cls2 = finder.e;
                    if (cls2 != null) {
                        Method[] declaredMethods;
                        try {
                            declaredMethods = cls2.getDeclaredMethods();
                        } catch (Throwable e2) {
                            try {
                                // getMethods already includes inherited public methods, so setting
                                // f makes the scan stop after this class instead of also walking
                                // superclasses.
                                declaredMethods = finder.e.getMethods();
                            } catch (LinkageError e3) {
                                throw new androidx.fragment.app.q_2(11, MessageTextUtils.join("Could not inspect methods of ".concat(finder.e.getName()), ". Please make this class visible to EventBus annotation processor to avoid reflection."), e3);
                            }
                            finder.f = true;
                        }

                        for (Method method : declaredMethods) {
                            int modifiers = method.getModifiers();
                            // Bit 1 is Modifier.PUBLIC. 5192 is STATIC | BRIDGE | ABSTRACT |
                            // SYNTHETIC (8 + 64 + 1024 + 4096), and methods with any of these are
                            // skipped.
                            if ((modifiers & 1) != 0) {
                                if ((modifiers & 5192) == 0) {
                                    Class<?>[] parameterTypes = method.getParameterTypes();
                                    // Only methods with exactly one parameter count; that
                                    // parameter's type is the event type.
                                    if (parameterTypes.length == 1) {
                                        i_2 annotation = (i_2) method.getAnnotation(i_2.class);
                                        if (annotation != null) {
                                            Class<?> eventType = parameterTypes[0];
                                            // The first method for an event type is kept in b. On
                                            // a second one, the first is checked again through
                                            // finder.a and the entry is replaced by the finder
                                            // itself, so later duplicates skip that check. If the
                                            // first fails, an IllegalStateException is thrown. The
                                            // new method is added only when finder.a accepts it.
                                            Object previous = finder.b.put(eventType, method);
                                            if (previous != null) {
                                                if (previous instanceof Method) {
                                                    if (!finder.a((Method) previous, eventType)) {
                                                        throw new IllegalStateException();
                                                    }
                                                    finder.b.put(eventType, finder);
                                                }
                                                if (!finder.a(method, eventType)) {
                                                    continue;
                                                }
                                            }
                                            finder.a.add(new k_2(method, eventType, annotation.threadMode(), annotation.priority(), annotation.sticky()));
                                        }
                                    }
                                }
                            }
                        }
                        if (finder.f) {
                            finder.e = null;
                        } else {
                            // Walks up the superclass chain and stops at java., javax., android.
                            // and androidx. classes. For this view that stops at FrameLayout.
                            finder.e = finder.e.getSuperclass();
                            String name = finder.e.getName();
                            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.") || name.startsWith("androidx.")) {
                                finder.e = null;
                            }
                        }
                    } else {
                        // The results are copied before the finder is reset, so the finder can go
                        // back to the pool without sharing its list.
                        ArrayList arrayList = new ArrayList(finder.a);
                        finder.a.clear();
                        finder.b.clear();
                        finder.c.clear();
                        finder.d.setLength(0);
                        finder.e = null;
                        finder.f = false;
                        // The finder goes back into the first empty slot; when all 4 slots are
                        // full it is dropped.
                        synchronized (m_2.b) {
                            int i2 = 0;
                            while (true) {
                                if (i2 < 4) {
                                    l_2[] slots = m_2.b;
                                    if (slots[i2] == null) {
                                        slots[i2] = finder;
                                        break;
                                    }
                                    i2++;
                                } else {
                                    break;
                                }
                            }
                        }
                        // A class with no public @i_2 method cannot register and throws. Only
                        // non-empty results are cached. This class passes the check through its
                        // two onEvent methods.
                        if (!arrayList.isEmpty()) {
                            map.put(cls, arrayList);
                            subscriberMethods = arrayList;
                        } else {
                            throw new androidx.fragment.app.q_2("Subscriber " + cls + " and its super classes have no public methods with the @Subscribe annotation", 11);
                        }
                        break;
                    }
                }
            }

            // All methods are subscribed while the bus is locked, so other bus users never see
            // only part of them.
            synchronized (eventBus) {
                for (k_2 subscriberMethod : subscriberMethods) {
                    eventBus.i(this, subscriberMethod);
                }
            }
        }
        // Whatever happens with registration, the platform's attachment result is returned
        // unchanged.
        return super.isAttachedToWindow();
    }

    public final void j(boolean enabled) {
    }

    @Override
    public final void k() {
        // A ".jpg" path shows the mask and hides the video. With a null path the mask is shown and
        // the video's visibility is left as it was.
        if (this.mediaPath != null) {
            if (this.mediaPath.endsWith(".jpg")) {
                this.exoPlayerView.setVisibility(8);
                this.maskView.setVisibility(0);
            } else {
                this.exoPlayerView.setVisibility(0);
                this.maskView.setVisibility(8);
            }
        } else {
            this.maskView.setVisibility(0);
        }

    }


    public final void l(f1 value) {
    }

    public final void m(boolean enabled) {
    }

    public final void n(q_2 value) {
    }

    public final void o(List list) {
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        eb.e_2 bus = eb.e_2.b();
        // Removes every subscription whose subscriber is this view. After remove(i), both i and
        // size are reduced so the element that shifts into slot i is not skipped.
        synchronized (bus) {
            List list = (List) bus.b.get(this);
            if (list != null) {
                for (Class cls : (List<Class>) list) {
                    List list2 = (List) bus.a.get(cls);
                    if (list2 != null) {
                        int size = list2.size();
                        for (int i = 0; i < size; i++) {
                            n_2 subscription = (n_2) list2.get(i);
                            if (subscription.a == this) {
                                // Marks the subscription inactive before it leaves the list.
                                subscription.c = false;
                                list2.remove(i);
                                i--;
                                size--;
                            }
                        }
                    }
                }
                bus.b.remove(this);
            } else {
                // Detaching a view that was never registered only prints a warning; it does not
                // throw.
                bus.n.getClass();
                Level level = Level.WARNING;
                String str = "Subscriber to unregister was not registered before: " + getClass();
                System.out.println("[" + level + "] " + str);
            }
        }
    }

    @i_2(threadMode = ThreadMode.MAIN)
    public void onEvent(m9.d_2 event) {
    }

    public final void p(int i, a2_2 previous, a2_2 current) {
    }

    public final void q(int i, boolean enabled) {
    }

    public final void releasePlayer() {
        // Does nothing when there is no player. Afterwards player and trackSelector are both null,
        // so initializePlayer builds fresh ones.
        if (this.player != null) {
            k2_2 currentPlayer = this.player;
            currentPlayer.Q();
            currentPlayer.b.getClass();
            StringBuilder sb = new StringBuilder();
            sb.append("Release ");
            sb.append(Integer.toHexString(System.identityHashCode(currentPlayer.b)));
            sb.append(" [ExoPlayerLib/2.19.1] [");
            sb.append(g0_2.e);
            sb.append("] [");
            HashSet hashSet = m0_2.a;
            String str;
            synchronized (m0_2.class) {
                str = m0_2.b;
            }
            sb.append(str);
            sb.append("]");
            r4.p_2.e("ExoPlayerImpl", sb.toString());
            f0_2 impl = currentPlayer.b;
            impl.j0();
            if (g0_2.a < 21 && impl.N != null) {
                impl.N.release();
                impl.N = null;
            }
            impl.y.l(false);
            impl.A.b(false);
            impl.B.b(false);
            impl.z.c = null;
            impl.z.a();
            l0_2 internalPlayer = impl.k;
            // released stays true when the internal player was already released or its thread is
            // no longer alive. So the event queued at 431 is sent only after a release attempt on
            // a live thread that did not complete.
            boolean released = true;
            synchronized (internalPlayer) {
                if (!internalPlayer.L && internalPlayer.w.getThread().isAlive()) {
                    internalPlayer.u.d(7);
                    internalPlayer.e0(new PermissionPresenter(1, internalPlayer), internalPlayer.H);
                    released = internalPlayer.L;
                }
            }
            if (!released) {
                impl.l.l(10, new o_2(2));
            }
            impl.l.k();
            impl.i.a.removeCallbacksAndMessages(null);
            ((t_2) impl.s).b.u(impl.q);
            if (impl.f0.o) {
                impl.f0 = impl.f0.a();
            }
            impl.f0 = impl.f0.f(1);
            impl.f0 = impl.f0.b(impl.f0.b);
            u1_2 playbackInfo = impl.f0;
            playbackInfo.p = playbackInfo.r;
            impl.f0.q = 0;
            y_2 analytics = (y_2) impl.q;
            d0_2 handler = analytics.u;
            com.bumptech.glide.c_2.f(handler);
            handler.c(new androidx.activity.d_2(10, analytics));
            p_2 selector = (p_2) impl.h;
            // The spatializer listener and handler are removed while holding the selector's lock,
            // and only when both are set.
            synchronized (selector.c) {
                if (g0_2.a >= 32) {
                    AppPreferences appPreferences = selector.g;
                    if (appPreferences != null && ((Spatializer.OnSpatializerStateChangedListener) appPreferences.listener) != null && ((Handler) appPreferences.handler) != null) {
                        ((Spatializer) appPreferences.spatializer).removeOnSpatializerStateChangedListener((Spatializer.OnSpatializerStateChangedListener) appPreferences.listener);
                        ((Handler) appPreferences.handler).removeCallbacksAndMessages(null);
                        appPreferences.handler = null;
                        appPreferences.listener = null;
                    }
                }
            }
            selector.a = null;
            selector.b = null;
            impl.b0();
            Surface surface = impl.P;
            if (surface != null) {
                // The surface is released at most once because the field is cleared right after.
                surface.release();
                impl.P = null;
            }
            impl.a0 = c_2.o;
            // The fields are cleared only after all teardown above has finished.
            this.player = null;
            this.trackSelector = null;
        }
    }

    public final void s(int i, boolean enabled) {
    }

    public int getResizeMode() {
        return this.exoPlayerView.getResizeMode();
    }

    public void setMaskViewColor(int i) {
        this.maskView.setBackgroundColor(i);
    }

    public void setMaskViewScaleType(ImageView.ScaleType scaleType) {
        this.maskView.setScaleType(scaleType);
    }

    public void setPlayWhenReady(boolean z) {
        this.playWhenReady = z;
        // The setting is also pushed to a player that already exists, not just stored.
        k2_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.c(z);
        }
    }

    public void setResizeMode(int i) {
        this.exoPlayerView.setResizeMode(i);
    }

    public void setSilent(boolean z) {
        this.silent = z;
        k2_2 currentPlayer = this.player;
        if (currentPlayer != null) {
            // Passes 0.0 when silent and 1.0 otherwise; initializePlayer uses the same mapping.
            currentPlayer.S(z ? 0.0f : 1.0f);
        }
    }

    public final void t(float f) {
    }

    public final void u() {
    }

    public final void v(d1_2 item, int i) {
    }

    public final void z(x1_2 value) {
    }


    public final void loadImage(final Activity activity, final boolean inBackground) {
        // A null or empty path does nothing. Load failures are printed and not rethrown.
        if (!TextUtils.isEmpty(this.mediaPath)) {
            try {
                if (inBackground) {
                    // With inBackground the work runs on a new thread; otherwise Glide loads into
                    // maskView from the calling thread.
                    new Thread(new DialogTask(this, 10, activity)).start();
                } else {
                    ((com.bumptech.glide.m_2) com.bumptech.glide.b_2.f(this.maskView.getContext()).p(this.mediaPath).L().b()).F(this.maskView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadRawResource(Context context, String rawResourceUri) {
        try {
            // The last "/" segment must be an integer resource id, e.g. "res/raw/12345" gives
            // 12345. A non-numeric segment throws NumberFormatException, which the catch below
            // prints.
            String[] parts = rawResourceUri.trim().split("/");
            Log.i("VideoPathUriVVV", " Final : " + Integer.parseInt(parts[parts.length - 1]));

            c4.f0_2 factory = new c4.f0_2(new u_2(context, "MyExoplayer"));
            c4.g0_2 mediaSource = factory.a(d1_2.a(o0_2.buildRawResourceUri(Integer.parseInt(parts[parts.length - 1]))));

            // The media source is built even when there is no player, but it is used only when one
            // exists.
            if (player != null) {
                com.torteren.calling.iphone.dialer.callingscreen.R(mediaSource);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setMediaPath(final String mediaPath, final boolean isFromFavorite) {
        // A null or empty path is ignored and the previous path is kept.
        if (!TextUtils.isEmpty(mediaPath)) {
            PurePlayerView.this.mediaPath = mediaPath;
            // The ".jpg" check is case-sensitive, so ".JPG" takes the video branch.
            if (PurePlayerView.this.mediaPath.endsWith(".jpg")) {
                PurePlayerView.this.exoPlayerView.setVisibility(8);
                PurePlayerView.this.maskView.setVisibility(0);

                // The mask view's context must be an Activity for this cast.
                PurePlayerView.this.loadImage((Activity) PurePlayerView.this.maskView.getContext(), isFromFavorite);

            } else {
                PurePlayerView.this.exoPlayerView.setVisibility(0);
                PurePlayerView.this.maskView.setVisibility(8);

                // Without a player only the path is stored; initializePlayer loads it later.
                if (PurePlayerView.this.player != null) {
                    ClickCallback clickCallback = PurePlayerView.this.mediaSourceFactory;
                    clickCallback.getClass();
                    String path = ClickCallback.normalizePath(mediaPath);
                    PurePlayerView.this.player.R(clickCallback.createMediaSource(path));
                }
            }

        }
    }

    @Override
    public final void y(int state) {
        // The readiness notice is sent only when the player and track selector both exist.
        if (state == 3 && this.stateReporter != null && this.player != null && this.trackSelector != null) {
            MessageTextUtils.notifyReady(this.stateReporter.delegate);
        }
        // Idle: the thumbnail is shown for any path that is not ".jpg", including null.
        if (state == 1) {
            if (this.mediaPath != null && this.mediaPath.endsWith(".jpg")) {
                this.thumbView.setVisibility(8);
            } else {
                this.thumbView.setVisibility(0);
            }
            Log.i("PurePlayerViewSet", " : STATE_IDLE");
        }
        if (state == 2) {
            // Buffering: the thumbnail is shown for a null or ".jpg" path, the reverse of the idle
            // rule.
            if (this.mediaPath == null || this.mediaPath.endsWith(".jpg")) {
                this.thumbView.setVisibility(0);
            } else {
                this.thumbView.setVisibility(8);
            }
            Log.i("PurePlayerViewSet", " : STATE_BUFFERING");
        }
        if (state == 3) {
            // Only the ready state hides the progress bar.
            this.progressBar.setVisibility(8);
            this.thumbView.setVisibility(8);
            Log.i("PurePlayerViewSet", " : STATE_READY");
        }
        if (state == 4) {
            // Ended: the thumbnail is shown for a null path or any path that is not ".jpg".
            if (this.mediaPath == null || !this.mediaPath.endsWith(".jpg")) {
                this.thumbView.setVisibility(0);
            } else {
                this.thumbView.setVisibility(8);
            }
            Log.i("PurePlayerViewSet", " : STATE_ENDED");
        }
    }


    @i_2(threadMode = ThreadMode.MAIN)
    public void onEvent(m9.e_2 event) {
    }

    public final void initializePlayer() {
        if (this.player == null) {
            this.trackSelector = new p_2(this.context);
            s_2 builder = new s_2(this.context);
            p_2 selector = this.trackSelector;
            // The builder's t flag is checked before each change and set just before building, so
            // a builder can produce only one player.
            com.bumptech.glide.c_2.e(!builder.t);
            selector.getClass();
            builder.e = new PermissionPresenter(0, selector);
            com.bumptech.glide.c_2.e(!builder.t);
            builder.t = true;
            this.player = new k2_2(builder);
            this.player.w(1);

            // Applies settings that may have been set while no player existed.
            this.player.c(this.playWhenReady);
            this.player.S(this.silent ? 0.0f : 1.0f);
            // Registers this view as a listener, which is how y(int) gets state changes.
            this.player.s(this);
            this.exoPlayerView.setPlayer(this.player);

        }
        // The current path is loaded on every call, even when the player already existed. The mask
        // is made visible here, and k() switches visibility again for video paths.
        if (!TextUtils.isEmpty(this.mediaPath)) {
            this.maskView.setVisibility(0);

            if (this.player != null) {
                ClickCallback clickCallback = this.mediaSourceFactory;
                String str = this.mediaPath;
                clickCallback.getClass();
                String path = ClickCallback.normalizePath(str);
                Log.i("DevPurePlayer", " 1 : " + path);
                this.player.R(clickCallback.createMediaSource(path));
            }
        }
    }
}
