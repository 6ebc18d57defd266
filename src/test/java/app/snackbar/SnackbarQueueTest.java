/*
 * Tests Snackbar and SnackbarManager under Robolectric. Bars are queued so that only one is
 * attached to the activity's content view at a time, a timed bar is taken off after its timeout,
 * and tapping an action runs its listener and dismisses the bar. Time moves forward only by idling
 * the main looper.
 */
package app.snackbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.SnackbarContentLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarQueueTest {
    private ViewGroup content;
    private View button;

    @Before
    public void setUp() {
        // Clears the manager's static instance so a queue left by an earlier test cannot hold back
        // this test's bars.
        SnackbarManager.instance = null;
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        FrameLayout frame = new FrameLayout(activity);
        button = new View(activity);
        frame.addView(button);
        activity.setContentView(frame);
        // The android.R.id.content frame, which the tests expect shown bars to be attached to.
        content = activity.findViewById(android.R.id.content);
    }

    /**
     * Runs the main-looper tasks due within the given milliseconds. idle(0) runs only the tasks
     * already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Reads the message from the container's first child, which is expected to be a
     * SnackbarContentLayout.
     */
    private static CharSequence text(Snackbar bar) {
        return ((SnackbarContentLayout) bar.container.getChildAt(0)).getMessageView().getText();
    }

    @Test
    public void theNextBarShowsOnceTheCurrentOneIsDismissed() {
        // Duration -2 is used for bars that stay until dismissed. The action test finds such a bar
        // still shown after a minute.
        Snackbar first = Snackbar.make(button, "first", -2);
        first.show();
        idle(0);
        assertSame(content, first.container.getParent());
        assertEquals("first", text(first).toString());

        Snackbar second = Snackbar.make(button, "second", -1);
        // Showing a second bar detaches the first, even though the first has no timeout.
        second.show();
        idle(0);
        assertNull(first.container.getParent());
        assertSame(content, second.container.getParent());

        // From API 29 the recommended accessibility timeout makes a short bar (-1) a long one.
        idle(2700);
        // The bar is still attached at 2700 ms and gone 100 ms later, so it is removed between
        // 2700 and 2800 ms.
        assertSame(content, second.container.getParent());
        idle(100);
        assertNull(second.container.getParent());
    }

    @Test
    public void theActionRunsItsListenerAndDismissesTheBar() {
        List<View> clicks = new ArrayList<>();
        Snackbar bar = Snackbar.make(button, "update downloaded", -2);
        // The listener receives the clicked view, and clicks collects each one.
        bar.setAction("Restart", clicks::add);
        bar.show();
        idle(60_000);
        assertSame(content, bar.container.getParent());

        ((SnackbarContentLayout) bar.container.getChildAt(0)).getActionView().performClick();
        // Lets the dismissal queued by the click run before the checks.
        idle(0);
        assertEquals(1, clicks.size());
        assertNull(bar.container.getParent());
    }
}
