package app.call;

import android.content.Context;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import prefs.PrefsStore;
import speech.SpeechInitListener;

/**
 * Speaks a caller announcement with TextToSpeech, with the call announcer settings (on/off, ringer
 * modes, repeat count, rate and pitch). PhoneApplication keeps the current one in speechManager;
 * its listener speaks once the engine is ready, and PhoneApplication.stopSpeech silences it.
 */
public class SpeechAnnouncer {
    public final TextToSpeech textToSpeech;
    public final Context context;
    public final PrefsStore prefs;
    // what is spoken once the engine is ready
    public final String text;
    /**
     * Set only once speaking really starts, so a skipped attempt leaves it false and a later call
     * can still speak, while a second call after speaking does nothing.
     */
    public boolean spoken;

    /**
     * Announces a real incoming call: the announcement prepared for it, or the number when there
     * is none.
     */
    public SpeechAnnouncer(Context context, SpeechInitListener listener, String announcement, String number) {
        this.context = context;
        this.prefs = new PrefsStore(context, 29);
        // The number is used when the announcement is null or empty; if the number is empty too,
        // speak says nothing.
        this.text = TextUtils.isEmpty(announcement) ? number : announcement;
        this.textToSpeech = new TextToSpeech(context, listener);
    }

    /**
     * Announces the fake call: the stored fake caller name between the announcer's text before and
     * after it.
     */
    public SpeechAnnouncer(Context context, PrefsStore prefs) {
        this.context = context;
        this.prefs = prefs;
        // With nothing stored this gives " XYZ is calling", where the leading space comes from the
        // empty text before the name.
        this.text = prefs.getString("txt_before", "") + " " + prefs.getString("PREF_FC_NAME", "XYZ") + " " + prefs.getString("txt_after", "is calling");
        this.textToSpeech = new TextToSpeech(context, new SpeechInitListener(context.getApplicationContext(), 29));
    }

    /**
     * Speaks the text "speak_count" times, once per announcer. Nothing is said while the announcer
     * is off ("speak_name"), or when the ringer is silent or on vibrate and speaking in that mode is
     * not allowed.
     */
    public final void speak() {
        if (spoken || TextUtils.isEmpty(text) || !prefs.getBoolean("speak_name", false)) {
            return;
        }
        int ringerMode = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT && !prefs.getBoolean("speak_in_silent", false))
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE && !prefs.getBoolean("speak_in_vibrate", false))) {
            return;
        }
        // Marked before the text is queued, so the repetitions below are queued only once per
        // announcer.
        spoken = true;
        // A stored rate or pitch of zero or less keeps the engine's default.
        float rate = prefs.getFloat("speech_rate");
        if (rate > 0.0f) {
            textToSpeech.setSpeechRate(rate);
        }
        float pitch = prefs.getFloat("speech_pitch");
        if (pitch > 0.0f) {
            textToSpeech.setPitch(pitch);
        }
        int count;
        try {
            // The count is stored as text; non-numeric text speaks once, and "0" or a negative
            // count queues nothing.
            count = Integer.parseInt(prefs.getString("speak_count", "1"));
        } catch (NumberFormatException e) {
            count = 1;
        }
        for (int i = 0; i < count; i++) {
            // QUEUE_ADD appends each repetition after anything already queued, and each utterance
            // id is unique per announcer and repetition, e.g. announce<hash>_0 and
            // announce<hash>_1.
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "announce" + hashCode() + "_" + i);
        }
    }
}
