/*
 * Builds progressive ExoPlayer media sources for URIs, and also serves as a system property lookup
 * and a console logger. Building a media source needs the application instance to be set already.
 * Its context supplies the package name and version for the user agent sent by the data source.
 */
package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import io.reactivex.functions.Function;

import java.io.PrintStream;
import java.util.logging.Level;

public final class ExoMediaSourceFactory implements MediaSourceFactory, Function {
    public final int variant;

    public ExoMediaSourceFactory(int variant) {
        this.variant = variant;
    }

    public final void log(Level level, String message, Throwable th) {
        PrintStream printStream = System.out;
        // Prints "[LEVEL] message" to standard output, then prints th's stack trace to the same
        // stream.
        printStream.println("[" + level + "] " + message);
        th.printStackTrace(printStream);
    }

    @Override
    public final Object apply(Object key) {
        // Looks up the system property named by key, which must be a String; the result is null
        // when the property is unset.
        return System.getProperty((String) key);
    }

    @Override
    public final MediaSource createMediaSource(Uri uri) {
        if (uri == null) {
            return null;
        }
        Context context = PhoneApplication.instance.getApplicationContext();
        Context appContext = PhoneApplication.instance.getApplicationContext();
        String packageName = appContext.getPackageName();
        String versionName = "?";
        try {
            String currentPackage = appContext.getPackageName();
            versionName = appContext.getPackageManager().getPackageInfo(currentPackage, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Keeps "?" as the version when the package cannot be found.
        }
        // Example: package pkg with version 1.0 on Android 13 gives "pkg/1.0 (Linux;Android 13)
        // ExoPlayerLib/2.19.1".
        String userAgent = packageName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib/2.19.1";
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        return new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri));
    }

    @Override
    public final String toString() {
        // Variant 1 is named EmptyAction; every other value uses Object's toString.
        switch (variant) {
            case 1:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }
}
