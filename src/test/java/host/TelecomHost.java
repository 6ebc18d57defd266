package host;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.telecom.Call;
import android.telecom.InCallAdapter;
import android.telecom.InCallService;
import android.telecom.Phone;

import com.android.internal.telecom.IInCallAdapter;

import org.robolectric.Robolectric;
import org.robolectric.shadows.CallDetailsBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The telecom system's side of real calls, which Robolectric has only in part (ShadowInCallService
 * keeps the call list, mute and audio route; ShadowCall sets state and details). Binds an
 * InCallService as telecom does, adds calls to it (getCalls, then onCallAdded), moves them between
 * states (their callbacks hear it) and removes them (onCallRemoved). Each call's requests to
 * telecom (answer, reject, hold, DTMF, disconnect ...) are recorded in {@link #requests} as
 * "answerCall 0", "playDtmfTone 5", "disconnectCall": the method name and its arguments after the
 * call id.
 */
public final class TelecomHost {
    /**
     * Static and shared by all tests. Only bind clears it, so each test has to bind before it
     * reads this.
     */
    public static final List<String> requests = new ArrayList<>();

    private TelecomHost() {
    }

    /** Creates the service as telecom binds it, with no calls and no requests yet. */
    public static <T extends InCallService> T bind(Class<T> serviceClass) {
        requests.clear();
        return Robolectric.buildService(serviceClass).create().get();
    }

    /**
     * A call from or to this number (null: a private number, with no handle) in this state, added
     * to the service as telecom adds it.
     */
    public static Call add(InCallService service, String number, int state) {
        IInCallAdapter adapter = (IInCallAdapter) Proxy.newProxyInstance(IInCallAdapter.class.getClassLoader(),
                new Class<?>[]{IInCallAdapter.class}, (proxy, method, args) -> {
                    StringBuilder request = new StringBuilder(method.getName());
                    // Skips args[0], the call id. For a method with no arguments, args is null.
                    for (int i = 1; args != null && i < args.length; i++) {
                        request.append(' ').append(args[i]);
                    }
                    requests.add(request.toString());
                    return null;
                });
        // Ids run "call0", "call1" by the number of calls present. After a remove, the next add
        // can reuse an id that is still in use.
        Call call = ReflectionHelpers.callConstructor(Call.class,
                ClassParameter.from(Phone.class, service.getPhone()),
                ClassParameter.from(String.class, "call" + service.getCalls().size()),
                ClassParameter.from(InCallAdapter.class, new InCallAdapter(adapter)),
                ClassParameter.from(String.class, service.getPackageName()),
                ClassParameter.from(int.class, 35));
        // Details and state are set before the call is added, so onCallAdded already sees the
        // handle and the state.
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder()
                .setHandle(number == null ? null : Uri.fromParts("tel", number, null)).setState(state).build());
        // The state goes into both the details and the call, since getState and
        // getDetails().getState() are read separately.
        shadowOf(call).setState(state);
        shadowOf(service).addCall(call);
        service.onCallAdded(call);
        return call;
    }

    /** Moves the call to a new state and tells its callbacks, as telecom does. */
    public static void setState(Call call, int state) {
        // Building from the current details keeps the handle and changes only the state.
        shadowOf(call).setDetails(CallDetailsBuilder.newBuilder(call.getDetails()).setState(state).build());
        shadowOf(call).setState(state);
        shadowOf(call).triggerStateChanged(state);
    }

    /** Ends the call and removes it from the service, as telecom does after a hang-up. */
    public static void remove(InCallService service, Call call) {
        // The disconnect reaches the callbacks while the call is still in the service's list.
        setState(call, Call.STATE_DISCONNECTED);
        shadowOf(service).removeCall(call);
        service.onCallRemoved(call);
    }

    /**
     * Runs the main looper until the condition holds (the app's code works on its own threads and
     * posts to the main thread), for at most thirty seconds; returns the condition.
     */
    public static boolean await(BooleanSupplier condition) {
        // The limit is 600 rounds of 50 ms each, which makes 30 s.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                // A real sleep, which lets the app's own threads run and post their work.
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // This keeps the interrupt flag and goes on waiting.
                Thread.currentThread().interrupt();
            }
        }
        // A last idle, so work posted after the final check still lands before the result is read.
        ShadowLooper.idleMainLooper();
        return condition.getAsBoolean();
    }
}
