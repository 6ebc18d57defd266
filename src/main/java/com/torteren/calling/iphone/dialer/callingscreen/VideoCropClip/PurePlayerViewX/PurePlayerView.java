/*
 * Shows a looping media preview in which a path ending in ".jpg" appears as a Glide-loaded image
 * in maskView and any other path plays as a video in exoPlayerView through an ExoPlayer.
 * setMediaPath stores the path and picks which view is visible. play() or initializePlayer builds
 * the player lazily, applies the stored playWhenReady and silent settings, registers this view as
 * its listener and loads the path through mediaSourceFactory. Player state callbacks then toggle
 * the thumbView and progressBar overlays and report readiness through stateReporter. Event bus
 * registration follows the view's attachment to the window.
 */
package com.torteren.calling.iphone.dialer.callingscreen.VideoCropClip.PurePlayerViewX;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.call.ClickCallback;
import app.compat.CompatWrapper;
import app.call.CallActionRunnable;
import text.MessageTextUtils;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows either a still image in maskView (paths ending ".jpg") or a video in exoPlayerView, with
 * thumbView and progressBar as overlays driven by player state in onPlaybackStateChanged(int).
 */
public class PurePlayerView extends FrameLayout implements Player.Listener {
    /**
     * Kept from the constructor argument; initializePlayer builds the track selector and player
     * with it.
     */
    public final Context context;
    public final PlayerView exoPlayerView;
    /**
     * Null until initializePlayer runs and null again after releasePlayer; each method that uses
     * it checks for null first.
     */
    public ExoPlayer player;
    public final ImageView maskView;
    /**
     * Null until setMediaPath receives a non-empty path. A case-sensitive ".jpg" suffix selects
     * image mode in every method that reads it.
     */
    public String mediaPath = null;
    /**
     * Its target is handed to MessageTextUtils.notifyReady when playback reaches the ready state.
     */
    public final CompatWrapper stateReporter;
    public final ProgressBar progressBar;
    public final ImageView thumbView;

    /**
     * Turns mediaPath into a Uri and a media source, in both setMediaPath and initializePlayer.
     */
    public final ClickCallback mediaSourceFactory = new ClickCallback(26);
    /**
     * Created and cleared together with player, so it is non-null exactly while a player exists.
     */
    public DefaultTrackSelector trackSelector;
    /**
     * Requested mute state, kept so a player built later starts at volume 0 instead of 1.
     */
    public boolean silent = false;

    /**
     * Starts true, so the first initializePlayer plays as soon as the media is ready.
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
            TypedArray array = getContext().obtainStyledAttributes(set, attrs);
            array.getDrawable(0);
            array.getInt(1, -1);
            array.recycle();
        }
        // Inflating with attachToRoot true adds the layout's children to this FrameLayout, so the
        // findViewById lookups below must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_pure_player, this, true);
        this.maskView = findViewById(R.id.maskView);
        // The mask defaults to center-crop; setMaskViewScaleType can replace this later.
        this.maskView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.exoPlayerView = findViewById(R.id.exoPlayerView);
        this.progressBar = findViewById(R.id.pbar);
        this.thumbView = findViewById(R.id.ivthumb);
        stateReporter = new CompatWrapper(27);

        this.context = context;
    }

    public final void onTracksChanged(Tracks info) {
    }

    public final void onIsPlayingChanged(boolean enabled) {
    }

    public final void onMetadata(Metadata data) {
    }

    public final void onSurfaceSizeChanged(int width, int height) {
    }

    public final void onPlaybackParametersChanged(PlaybackParameters value) {
    }

    public final void onEvents(Player player, Player.Events value) {
    }

    public final void onCues(CueGroup value) {
    }

    public final void onIsLoadingChanged(boolean enabled) {
    }

    public final void onRepeatModeChanged(int repeatMode) {
    }

    public final void onPlaybackSuppressionReasonChanged(int reason) {
    }

    public final void onVideoSizeChanged(VideoSize value) {
    }

    public final void onDeviceInfoChanged(DeviceInfo value) {
    }

    public final void onSeekProcessed() {
    }

    public final void onPlayerError(PlaybackException value) {
    }

    public final void onPositionDiscontinuity(int reason) {
    }

    // Registers this view with the event bus the first time the attachment state is queried.
    @Override
    public final boolean isAttachedToWindow() {
        // Registers only while the bus does not hold this view; onDetachedFromWindow unregisters
        // it, so the next query registers the view again.
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            // The bus finds the two public @Subscribe onEvent methods of this class.
            bus.register(this);
        }
        return super.isAttachedToWindow();
    }

    public final void onShuffleModeEnabledChanged(boolean enabled) {
    }

    /**
     * Runs when the player draws its first video frame. For a null path only the mask is shown,
     * and exoPlayerView keeps whatever visibility it had.
     */
    @Override
    public final void onRenderedFirstFrame() {
        if (this.mediaPath != null) {
            if (this.mediaPath.endsWith(".jpg")) {
                this.exoPlayerView.setVisibility(View.GONE);
                this.maskView.setVisibility(View.VISIBLE);
            } else {
                this.exoPlayerView.setVisibility(View.VISIBLE);
                this.maskView.setVisibility(View.GONE);
            }
        } else {
            this.maskView.setVisibility(View.VISIBLE);
        }

    }


    public final void onMediaMetadataChanged(MediaMetadata value) {
    }

    public final void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    public final void onPlayerErrorChanged(PlaybackException value) {
    }

    public final void onCues(List list) {
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every subscription whose subscriber is this view. Detaching a view that was
        // never registered only logs a warning; it does not throw.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(m9.PlayerEvent event) {
    }

    public final void onPositionDiscontinuity(Player.PositionInfo previous, Player.PositionInfo current, int reason) {
    }

    public final void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    /**
     * After release, a later play() or initializePlayer builds a fresh player and loads mediaPath
     * again.
     */
    public final void releasePlayer() {
        if (this.player != null) {
            this.player.release();
            // The fields are cleared once the player is released.
            this.player = null;
            this.trackSelector = null;
        }
    }

    public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
    }

    /**
     * The resize mode is held by the PlayerView, so getter and setter simply delegate to it.
     */
    public int getResizeMode() {
        return this.exoPlayerView.getResizeMode();
    }

    /**
     * The background color shows wherever the mask's drawable does not cover the view, or when
     * there is no drawable.
     */
    public void setMaskViewColor(int color) {
        this.maskView.setBackgroundColor(color);
    }

    public void setMaskViewScaleType(ImageView.ScaleType scaleType) {
        this.maskView.setScaleType(scaleType);
    }

    /**
     * The value is stored even when no player exists, so initializePlayer applies it at build
     * time.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Plays the current path: playWhenReady is set again (pause clears it), and when there is no
     * player initializePlayer builds one and loads the path. An existing player keeps its source.
     */
    public final void play() {
        setPlayWhenReady(true);
        if (this.player == null) {
            initializePlayer();
        }
    }

    /**
     * Pauses playback; the player and its position are kept, so play() resumes from here.
     */
    public final void pause() {
        setPlayWhenReady(false);
    }

    public void setResizeMode(int resizeMode) {
        this.exoPlayerView.setResizeMode(resizeMode);
    }

    /**
     * Maps the flag to volume 0 (muted) or 1 (full). As with playWhenReady, it is stored for
     * players built later.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setVolume(silent ? 0.0f : 1.0f);
        }
    }

    public final void onVolumeChanged(float volume) {
    }

    public final void u() {
    }

    public final void onMediaItemTransition(MediaItem item, int reason) {
    }

    public final void onAvailableCommandsChanged(Player.Commands value) {
    }


    /**
     * Does nothing for a null or empty path. With inBackground set, the work is handed to a
     * CallActionRunnable on a new thread. Otherwise Glide loads the path into maskView with
     * center-crop and no animation. Exceptions thrown while starting either path are printed and
     * swallowed.
     */
    public final void loadImage(final Activity activity, final boolean inBackground) {
        if (!TextUtils.isEmpty(this.mediaPath)) {
            try {
                if (inBackground) {
                    new Thread(new CallActionRunnable(this, 10, activity)).start();
                } else {
                    com.bumptech.glide.Glide.with(this.maskView.getContext()).load(this.mediaPath).dontAnimate().centerCrop().into(this.maskView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Plays an app raw resource whose id is the last path segment of the given string.
     */
    public final void loadRawResource(Context context, String rawResourceUri) {
        try {
            // For example, "res/raw/42" splits into ["res", "raw", "42"], and the last part parses
            // to 42. A non-numeric last segment throws NumberFormatException, which the catch
            // below prints and swallows.
            String[] parts = rawResourceUri.trim().split("/");
            Log.i("VideoPathUriVVV", " Final : " + Integer.parseInt(parts[parts.length - 1]));

            ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(context, "MyExoplayer"));
            ProgressiveMediaSource mediaSource = factory.createMediaSource(MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(Integer.parseInt(parts[parts.length - 1]))));

            // Without a player, the media source is built but then discarded; nothing is prepared.
            if (player != null) {
                player.setMediaSource(mediaSource);
                player.prepare();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty path is ignored, leaving the previous path and view state in place.
     * isFromFavorite is passed on to loadImage as its inBackground flag.
     */
    public final void setMediaPath(final String mediaPath, final boolean isFromFavorite) {
        if (!TextUtils.isEmpty(mediaPath)) {
            PurePlayerView.this.mediaPath = mediaPath;
            // Only the suffix is checked: "a.jpg" goes to image mode, while "a.JPG" or "a.jpeg" is
            // treated as video.
            if (PurePlayerView.this.mediaPath.endsWith(".jpg")) {
                PurePlayerView.this.exoPlayerView.setVisibility(View.GONE);
                PurePlayerView.this.maskView.setVisibility(View.VISIBLE);

                // The cast requires maskView to have been inflated with an Activity context; any
                // other context throws ClassCastException here, outside any try.
                PurePlayerView.this.loadImage((Activity) PurePlayerView.this.maskView.getContext(), isFromFavorite);

            } else {
                PurePlayerView.this.exoPlayerView.setVisibility(View.VISIBLE);
                PurePlayerView.this.maskView.setVisibility(View.GONE);

                // Without a player, only the path and visibility change. A later play() loads the
                // path through initializePlayer.
                if (PurePlayerView.this.player != null) {
                    ClickCallback clickCallback = PurePlayerView.this.mediaSourceFactory;
                    Objects.requireNonNull(clickCallback);
                    Uri path = ClickCallback.toUri(mediaPath);
                    PurePlayerView.this.player.setMediaSource(clickCallback.createMediaSource(path));
                    PurePlayerView.this.player.prepare();
                }
            }

        }
    }

    /**
     * The state checks are independent ifs, but state holds one value, so only one branch runs
     * apart from the extra readiness notice on STATE_READY.
     */
    @Override
    public final void onPlaybackStateChanged(int state) {
        // Readiness is reported only while a player and its track selector both exist, meaning
        // after initializePlayer and before releasePlayer.
        if (state == Player.STATE_READY && this.stateReporter != null && this.player != null && this.trackSelector != null) {
            MessageTextUtils.notifyReady(this.stateReporter.target);
        }
        if (state == Player.STATE_IDLE) {
            // IDLE shows the thumbnail for a video or a null path, and hides it for a ".jpg" path.
            if (this.mediaPath != null && this.mediaPath.endsWith(".jpg")) {
                this.thumbView.setVisibility(View.GONE);
            } else {
                this.thumbView.setVisibility(View.VISIBLE);
            }
            Log.i("PurePlayerViewSet", " : STATE_IDLE");
        }
        if (state == Player.STATE_BUFFERING) {
            // BUFFERING shows the thumbnail for a null or ".jpg" path, and hides it for a video
            // path.
            if (this.mediaPath == null || this.mediaPath.endsWith(".jpg")) {
                this.thumbView.setVisibility(View.VISIBLE);
            } else {
                this.thumbView.setVisibility(View.GONE);
            }
            Log.i("PurePlayerViewSet", " : STATE_BUFFERING");
        }
        if (state == Player.STATE_READY) {
            // READY hides both overlays whatever the path is.
            this.progressBar.setVisibility(View.GONE);
            this.thumbView.setVisibility(View.GONE);
            Log.i("PurePlayerViewSet", " : STATE_READY");
        }
        if (state == Player.STATE_ENDED) {
            // ENDED shows the thumbnail for a null or video path, and hides it for ".jpg". With
            // REPEAT_MODE_ONE set, a looping clip does not normally reach this state.
            if (this.mediaPath == null || !this.mediaPath.endsWith(".jpg")) {
                this.thumbView.setVisibility(View.VISIBLE);
            } else {
                this.thumbView.setVisibility(View.GONE);
            }
            Log.i("PurePlayerViewSet", " : STATE_ENDED");
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(m9.SecondPlayerEvent event) {
    }

    public final void initializePlayer() {
        if (this.player == null) {
            this.trackSelector = new DefaultTrackSelector(this.context);
            ExoPlayer.Builder builder = new ExoPlayer.Builder(this.context);
            DefaultTrackSelector selector = this.trackSelector;
            // A builder can produce only one player.
            builder.setTrackSelector(selector);
            this.player = builder.build();
            // Repeat mode 1 (REPEAT_MODE_ONE) loops the clip.
            this.player.setRepeatMode(Player.REPEAT_MODE_ONE);

            // Applies the settings stored by setPlayWhenReady and setSilent before any media is
            // loaded.
            this.player.setPlayWhenReady(this.playWhenReady);
            this.player.setVolume(this.silent ? 0.0f : 1.0f);
            // Registers this view as a listener, which is how onPlaybackStateChanged(int) gets
            // state changes.
            this.player.addListener(this);
            // Attaching the player to the PlayerView makes video frames render there, which in
            // turn triggers onRenderedFirstFrame.
            this.exoPlayerView.setPlayer(this.player);

        }
        // The current path is loaded on every call, even when the player already existed. The mask
        // is made visible here, and onRenderedFirstFrame() switches visibility again for video paths.
        if (!TextUtils.isEmpty(this.mediaPath)) {
            this.maskView.setVisibility(View.VISIBLE);

            if (this.player != null) {
                // Same conversion as in setMediaPath: toUri turns the path into a Uri, and
                // createMediaSource wraps it before prepare() starts loading.
                ClickCallback clickCallback = this.mediaSourceFactory;
                Objects.requireNonNull(clickCallback);
                Uri path = ClickCallback.toUri(this.mediaPath);
                Log.i("DevPurePlayer", " 1 : " + path);
                this.player.setMediaSource(clickCallback.createMediaSource(path));
                this.player.prepare();
            }
        }
    }
}
