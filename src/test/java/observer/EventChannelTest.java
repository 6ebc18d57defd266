/*
 * Tests the named channels of RxBus: values reach observers of the same name while their screen
 * lives, posts from other threads wait for the main looper, and intents handed to IpcReceiver
 * arrive on the named channel as typed values.
 */
package observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import java.util.List;

import bus.RxBus;
import ipc.IpcReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EventChannelTest {
    private final List<Object> received = new ArrayList<>();

    @Test
    public void aValuePostedOnAChannelReachesItsObserverWhileTheScreenLives() throws InterruptedException {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        List<Object> audio = new ArrayList<>();
        // Posted before anyone observes, so the exact list checked below shows it is never
        // replayed to a later observer.
        RxBus.channel("update_call_list").post("before");
        RxBus.channel("update_call_list").observe(screen.get(), received::add);
        // A second channel name. Its observer must stay empty, which shows that values posted on
        // one name do not reach observers of another.
        RxBus.channel("CallAudioState").observe(screen.get(), audio::add);

        Thread service = new Thread(() -> RxBus.channel("update_call_list").post("from a service thread"));
        service.start();
        service.join();
        // The service thread's post is delivered only once the main looper runs its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        // A main-thread post is delivered at once, since the assertion follows with no idle in
        // between.
        RxBus.channel("update_call_list").post("on the main thread");
        assertEquals(List.of("from a service thread", "on the main thread"), received);
        assertTrue(audio.isEmpty());

        // Destroying the screen detaches its observers, so the later post leaves the list at two.
        screen.destroy();
        RxBus.channel("update_call_list").post("after");
        assertEquals(2, received.size());
    }

    @Test
    public void aValueFromAnotherProcessIsReadByTheProcessorItNames() {
        AppCompatActivity screen = Robolectric.setupActivity(AppCompatActivity.class);
        RxBus.channel("ipc_test").observe(screen, received::add);
        receive("com.jeremyliao.liveeventbus.ipc.core.IntProcessor", bundle -> bundle.putInt("leb_ipc_value", 3));
        receive("com.jeremyliao.liveeventbus.ipc.core.BooleanProcessor", bundle -> bundle.putBoolean("leb_ipc_value", true));
        // With no processor name the bundle value is read as a string, and the three values arrive
        // in the order they were received.
        receive(null, bundle -> bundle.putString("leb_ipc_value", "text"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(3, true, "text"), received);
    }

    private static void receive(String processor, java.util.function.Consumer<Bundle> value) {
        Bundle bundle = new Bundle();
        value.accept(bundle);
        Intent intent = new Intent("intent.action.ACTION_LEB_IPC")
                .putExtra("leb_ipc_key", "ipc_test")
                .putExtra("leb_ipc_processor_name", processor)
                .putExtra("leb_ipc_bundle", bundle);
        // Calls the receiver directly with the application context, so no broadcast is sent or
        // registered.
        new IpcReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }
}
