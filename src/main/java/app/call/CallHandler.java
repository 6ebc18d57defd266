/*
 * A Handler whose behaviour is fixed by `mode`, set at construction; `target` holds the object
 * that mode works on. Mode 0 turns dialog button and dismiss messages into listener calls. Mode 1
 * feeds queued input buffers to a MediaCodec and records failures. Mode 2 reacts to call service
 * messages by opening the call screen, posting a notification or starting a spoken announcement,
 * and any other mode animates a fading scroll bar. Each branch casts `target` and `obj` without
 * checking, so a message's `what`, `arg1` and `obj` must match the mode.
 */
package app.call;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.telecom.Call;
import android.util.Log;

import app.callnotify.FakeCallInfo;
import app.callnotify.FakeCallNotifier;
import clipboard.ClipboardUtils;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Service_Class.CallService;
import observer.EventChannel;
import mediacodec.AsyncBufferEnqueuer;
import mediacodec.MessageParams;
import scrollbar.FadingScrollBar;
import speech.SpeechInitListener;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

public final class CallHandler extends Handler {
    /**
     * Typed as Object so that one field can serve every mode; each branch casts it to the type it
     * expects.
     */
    public final Object target;
    public final int mode;

    /**
     * With no Looper passed, the handler binds to the calling thread's Looper. The dialog is held
     * weakly, so pending messages do not keep it reachable.
     */
    public CallHandler(DialogInterface dialogInterface) {
        this.mode = 0;
        this.target = new WeakReference<>(dialogInterface);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                switch (msg.what) {
                    case DialogInterface.BUTTON_NEUTRAL:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_POSITIVE:
                        ((DialogInterface.OnClickListener) msg.obj).onClick((DialogInterface) ((WeakReference) target).get(), msg.what);
                        break;
                    // Code 1 dismisses the dialog passed as obj; other codes are ignored.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                        break;
                }
                break;
            case 1:
                AsyncBufferEnqueuer wrapper = (AsyncBufferEnqueuer) target;
                // MessageParams objects are pooled: each one taken from a message goes back to the
                // pool after the buffer call, whether or not the call succeeded.
                ArrayDeque<MessageParams> arrayDeque = AsyncBufferEnqueuer.paramsPool;
                MessageParams info = null;
                switch (msg.what) {
                    case 0:
                        info = (MessageParams) msg.obj;
                        int index = info.index;
                        int offset = info.offset;
                        int size = info.size;
                        long timeUs = info.presentationTimeUs;
                        int flags = info.flags;
                        try {
                            // A failure is not thrown on this thread; it is stored in pendingError
                            // for the wrapper to report.
                            wrapper.codec.queueInputBuffer(index, offset, size, timeUs, flags);
                        } catch (RuntimeException e) {
                            AtomicReference atomicReference = wrapper.pendingError;
                            // Stores the error only when none is pending; if another error is
                            // already stored, the loop exits and the earlier error is kept. The
                            // loop repeats only when the swap fails and the value then reads null.
                            while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                            }
                        }
                        break;
                    case 1:
                        info = (MessageParams) msg.obj;
                        int secureIndex = info.index;
                        int secureOffset = info.offset;
                        MediaCodec.CryptoInfo cryptoInfo = info.cryptoInfo;
                        long secureTimeUs = info.presentationTimeUs;
                        int secureFlags = info.flags;
                        try {
                            // The lock is a static field, so secure queueing is serialized across
                            // every AsyncBufferEnqueuer.
                            Object codecLock = AsyncBufferEnqueuer.codecLock;
                            synchronized (codecLock) {
                                wrapper.codec.queueSecureInputBuffer(secureIndex, secureOffset, cryptoInfo, secureTimeUs, secureFlags);
                            }
                        } catch (RuntimeException e) {
                            AtomicReference atomicReference = wrapper.pendingError;
                            while (!atomicReference.compareAndSet(null, e) && atomicReference.get() == null) {
                            }
                        }
                        break;
                    case 2:
                        // This message carries no params, so nothing goes back to the pool.
                        wrapper.blocker.open();
                        break;
                    default:
                        AtomicReference atomicReference = wrapper.pendingError;
                        // An unknown code is recorded as an IllegalStateException whose message is
                        // the code, for example "7".
                        IllegalStateException error = new IllegalStateException(String.valueOf(msg.what));
                        while (!atomicReference.compareAndSet(null, error) && atomicReference.get() == null) {
                        }
                        break;
                }
                if (info != null) {
                    ArrayDeque<MessageParams> paramsPool = AsyncBufferEnqueuer.paramsPool;
                    // The pool is shared across threads, so additions are synchronized on it.
                    synchronized (paramsPool) {
                        paramsPool.add(info);
                    }
                }
                break;
            case 2:
                // Incoming calls are shown either as a notification or as the call screen, picked at random.
                int randomSelection = new Random().nextInt(2);
                try {
                    // The three codes are checked in turn; they are distinct, so at most one
                    // branch runs per message.
                    if (msg.what == 1010109) {
                        Intent intent = new Intent(((CallService) target).getApplicationContext(), ParentCallActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("show_relaunch", false);
                        intent.putExtra("incomingNumber", ((CallService) target).callNumber);
                        intent.putExtra("isNew", true);
                        ((CallService) target).startActivity(intent);
                        // With arg1 equal to 1 and more than one call in progress, a
                        // CallActionRunnable with action 4 and the current call is posted to the
                        // call-list channel's handler 100 ms later.
                        if (msg.arg1 == 1) {
                            if (((CallService) target).getCalls().size() > 1) {
                                EventChannel channel = ClipboardUtils.getChannel("update_call_list");
                                Call currentCall = ((CallService) target).currentCall;
                                channel.handler.postDelayed(new CallActionRunnable(channel, 4, currentCall), 100L);
                            }
                        }
                    }
                    if (msg.what == 269488144) {
                        Log.e("@@TAG", "random_selection: " + randomSelection);
                        if (randomSelection == 0) {
                            FakeCallNotifier fakeCallNotifier = ((CallService) target).fakeCallNotifier;
                            FakeCallInfo callInfo = (FakeCallInfo) msg.obj;
                            // The notifier keeps the new call info. A second notifier built from
                            // the same context and info creates the notification, posted under id
                            // 4242 so that a later post replaces it.
                            fakeCallNotifier.callInfo = callInfo.callInfo;
                            ((NotificationManager) fakeCallNotifier.context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(4242, new FakeCallNotifier(fakeCallNotifier.context, callInfo).buildNotification());
                            // Auto-decline and ring start are scheduled only on this notification
                            // path.
                            fakeCallNotifier.scheduleAutoDecline();
                            fakeCallNotifier.scheduleRingStart();
                        } else {
                            Intent intent = new Intent(((CallService) target).getApplicationContext(), ParentCallActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("show_relaunch", false);
                            intent.putExtra("incomingNumber", ((CallService) target).callNumber);
                            intent.putExtra("isNew", true);
                            ((CallService) target).startActivity(intent);
                            if (msg.arg1 == 1) {
                                if (((CallService) target).getCalls().size() > 1) {
                                    EventChannel channel = ClipboardUtils.getChannel("update_call_list");
                                    Call currentCall = ((CallService) target).currentCall;
                                    channel.handler.postDelayed(new CallActionRunnable(channel, 4, currentCall), 100L);
                                }
                            }
                        }
                    }
                    if (msg.what == 269488145) {
                        Context applicationContext = ((CallService) target).getApplicationContext();
                        String announcement = (String) msg.obj;
                        String number = ((CallService) target).callNumber;
                        PhoneApplication instance = PhoneApplication.instance;
                        PhoneApplication application = (PhoneApplication) applicationContext;
                        // Any earlier announcer has its TextToSpeech stopped and shut down before
                        // it is replaced. The cast above requires the application context to be a
                        // PhoneApplication.
                        SpeechAnnouncer speaker = application.speechManager;
                        if (speaker != null) {
                            ((TextToSpeech) speaker.textToSpeech).stop();
                            ((TextToSpeech) speaker.textToSpeech).shutdown();
                        }
                        application.speechManager = new SpeechAnnouncer(application, new SpeechInitListener(application, 29), announcement, number);
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Handler's default handleMessage does nothing, so the scroll bar logic below does
                // all the work.
                super.handleMessage(msg);
                FadingScrollBar scrollBar = (FadingScrollBar) target;
                // State 1 fades in: each tick moves alpha 20% of the way to 1, so 0 → 0.2 → 0.36 →
                // 0.488. It passes 0.9 after 11 ticks, snaps to 1 and moves to state 2.
                if (scrollBar.state == 1) {
                    float alpha = scrollBar.alpha;
                    scrollBar.alpha = (float) (alpha + (1.0F - alpha) * 0.2);
                    if ((double) scrollBar.alpha > 0.9D) {
                        scrollBar.alpha = 1.0F;
                        scrollBar.setState(2);
                    }
                    scrollBar = (FadingScrollBar) target;
                } else {
                    // State 2 moves straight to state 3 and returns without redrawing or
                    // scheduling another tick here.
                    if (scrollBar.state == 2) {
                        ((FadingScrollBar) target).setState(3);
                        return;
                    }

                    // Any state other than 1, 2 or 3 ends the animation.
                    if (scrollBar.state != 3) {
                        return;
                    }

                    // State 3 fades out: alpha drops by 20% each tick, so 1 → 0.8 → 0.64. It falls
                    // below 0.1 after 11 ticks, snaps to 0 and moves to state 0.
                    scrollBar.alpha = (float) ((double) scrollBar.alpha - 0.2D * (double) scrollBar.alpha);
                    if ((double) scrollBar.alpha < 0.1D) {
                        scrollBar.alpha = 0.0F;
                        scrollBar.setState(0);
                    }
                    scrollBar = (FadingScrollBar) target;
                }

                // Only states 1 and 3 reach here: the view is redrawn and the next tick is
                // scheduled 10 ms later.
                scrollBar.view.invalidate();
                ((FadingScrollBar) target).scheduleUpdate(10L);

        }
    }

    /**
     * Takes the mode and Looper from the caller; `target` must be the object that the mode casts
     * to.
     */
    public CallHandler(Object target, Looper looper, int type) {
        super(looper);
        this.mode = type;
        this.target = target;
    }

    /**
     * Mode 3 falls to the default branch; with no Looper given, the handler uses the calling
     * thread's Looper.
     */
    public CallHandler(FadingScrollBar scrollBar) {
        this.mode = 3;
        this.target = scrollBar;
    }
}
