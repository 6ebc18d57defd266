/*
 * Starts the process by filling shared singletons and preference stores, then loading or creating
 * an AES key for SecurePreferences. It registers screen and media-button receivers and a settings
 * observer, logs an analytics event, applies the saved night mode and seeds default quick replies.
 * The key must be in SecurePreferences.key before the encrypt and decrypt calls for the language
 * check, which is why that block runs first. stopSpeech lets screens halt text-to-speech through
 * this application object.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Base64;

import com.google.android.gms.internal.measurement.LogEventTask;
import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.call.SpeechAnnouncer;
import base.DialerStore;
import app.call.ClickCallback;
import app.call.NetworkReceiver;
import androidx.appcompat.app.AppCompatDelegate;
import app.call.PositionChangeListener;

import security.ResultCallback;
import security.SecurePreferences;

import prefs.PrefsStore;

import model.ReplyMessage;

import android.app.Application;

import java.security.SecureRandom;
import java.util.ArrayList;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import callbacks.ContactCallback;

import androidx.core.content.ContextCompat;

import observers.SettingsObserver;

import config.AppPreferences;

public class PhoneApplication extends Application {
    /**
     * Assigned at the start of onCreate and gives static access to the running application.
     */
    public static PhoneApplication instance;
    public CallService callService;
    /**
     * Built lazily by stopSpeech when nothing has created it yet.
     */
    public SpeechAnnouncer speechManager;
    /**
     * Casts the context straight to PhoneApplication, so callers must pass the application
     * context, as FakeCallActivity does; any other context throws ClassCastException. The engine
     * is stopped and then shut down, which releases it.
     */
    public static void stopSpeech(Context context){
        PhoneApplication app=(PhoneApplication) context;
        if(app.speechManager==null)
            app.speechManager=new SpeechAnnouncer(app,new PrefsStore(app,29));
        ((TextToSpeech) app.speechManager.textToSpeech).stop();
        ((TextToSpeech) app.speechManager.textToSpeech).shutdown();
    }
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }
    @Override
    public final void onCreate() {
        super.onCreate();
        instance=this;
        AppPreferences appPreferences = AppPreferences.getInstance();
        Context context = instance;
        // Fills the AppPreferences singleton with the private perfutilkey preferences and an
        // editor only if it has not been set up yet.
        if (!appPreferences.initialized) {
            appPreferences.context = context;
            SharedPreferences utilPreferences = context.getSharedPreferences("perfutilkey", Context.MODE_PRIVATE);
            appPreferences.preferences = utilPreferences;
            appPreferences.editor = utilPreferences.edit();
            appPreferences.initialized = true;
        }
        Context applicationContext = getApplicationContext();
        ResultCallback resultCallback;
        // Creates the ResultCallback singleton under its class lock, so concurrent callers share
        // one instance.
        synchronized (ResultCallback.class) {
            if (ResultCallback.instance == null) {
                ResultCallback.instance = new ResultCallback(applicationContext, 0);
            }
            resultCallback = ResultCallback.instance;
        }
        Context storeContext = resultCallback.context;
        // SecurePreferences uses the default shared preferences of the callback's context unless a
        // store is already set.
        if (SecurePreferences.preferences == null) {
            SecurePreferences.preferences = PreferenceManager.getDefaultSharedPreferences(storeContext);
        }
        // Any failure in deriving the key name, generating the key or storing it is rethrown as
        // IllegalStateException, which stops startup.
        try {
            // the stored AES key is kept under a name derived from the package name and the device id
            String keyName = Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(storeContext.getPackageName().toCharArray(),
                    Settings.Secure.getString(storeContext.getContentResolver(), "android_id").getBytes(), 1000, 256)).getEncoded(),
                    Base64.NO_PADDING | Base64.NO_WRAP);
            String storedKey = SecurePreferences.preferences.getString(keyName, null);
            // On first run no key is stored, so a random AES key is generated, Base64-encoded and
            // saved with commit, which writes it synchronously before use.
            if (storedKey == null) {
                SecureRandom random = new SecureRandom();
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                // The key size falls back from 256 to 192 to 128 bits when the provider rejects
                // the larger size.
                try {
                    keyGenerator.init(256, random);
                } catch (Exception e) {
                    try {
                        keyGenerator.init(192, random);
                    } catch (Exception e2) {
                        keyGenerator.init(128, random);
                    }
                }
                storedKey = Base64.encodeToString(keyGenerator.generateKey().getEncoded(), Base64.NO_PADDING | Base64.NO_WRAP);
                SecurePreferences.preferences.edit().putString(keyName, storedKey).commit();
            }
            SecurePreferences.key = Base64.decode(storedKey, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Throwable e) {
            throw new IllegalStateException(e);
        }
        // The language entry is read under its encrypted name; when present, its decrypted value
        // must parse as an integer, and a non-numeric value aborts startup with
        // ClassCastException.
        String language = SecurePreferences.preferences.getString(SecurePreferences.encrypt("language"), null);
        if (language != null) {
            try {
                Integer.parseInt(SecurePreferences.decrypt(language));
            } catch (NumberFormatException e) {
                throw new ClassCastException(e.getMessage());
            }
        }
        // Screen on/off and media-button broadcasts go to a NetworkReceiver; below Android 8.0 (O)
        // nothing is registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        Bundle params = new Bundle();
        params.putInt("SDK_INT", Build.VERSION.SDK_INT);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.O) {
            // From Android 13 the receiver is registered through ContextCompat with
            // RECEIVER_EXPORTED; on 8.0 to 12 the plain overload is used with a ContactCallback.
            // Who_to_Come records which branch ran.
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                params.putInt("Who_to_Come", 2);
                ContextCompat.registerReceiver(this, new NetworkReceiver(new ClickCallback(22, this), 6), filter, ContextCompat.RECEIVER_EXPORTED);

            } else {
                params.putString("Who_to_Come", "without RECEIVER_EXPORTED");

                registerReceiver(new NetworkReceiver(new ContactCallback(this), 6), filter);
            }
        }

        // Posts one analytics event carrying the SDK_INT and Who_to_Come values from params.
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        MeasurementClient analyticsClient = mFirebaseAnalytics.client;
        analyticsClient.post(new LogEventTask(analyticsClient, null, "share_image", params, false));


        // Watches all of Settings.System and its descendant URIs; the Handler is created on the
        // thread running onCreate, so callbacks arrive there.
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI, true,
                new SettingsObserver(this, new Handler(), new PositionChangeListener(24, this)));
        SharedPreferences sharedPreferences = getSharedPreferences("app.VideoStatusPref", MODE_PRIVATE);
         sharedPreferences.edit();

        // systemTheme 100 or absent follows the system, 101 forces light, 102 forces dark; any
        // other value leaves the night mode as it is.
        int themeCode = sharedPreferences.getInt("systemTheme", 100);
        if (themeCode == 100) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (themeCode == 101) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (themeCode == 102) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        // The four default quick replies are written only when the stored list is empty, so an
        // existing list is never replaced on later starts.
        DialerStore dialerStore=new DialerStore(this);
        ArrayList replies=dialerStore.getReplyMessages();
        if(replies.isEmpty()) {
            replies.add(new ReplyMessage(getResources().getString(R.string.meeting_right_now), false));
            replies.add(new ReplyMessage(getResources().getString(R.string.driving_right_now), false));
            replies.add(new ReplyMessage(getResources().getString(R.string.busy_right_now), false));
            replies.add(new ReplyMessage(getResources().getString(R.string.not_convenient), false));
            dialerStore.saveReplyMessages(replies);
        }
    }

}
