/*
 * Robolectric tests for the answer-control settings. One test opens ButtonThemeActivity from the
 * settings tab and taps rows of its grid with real touch events. It then checks the stored image
 * paths, the selection markers and what a freshly built IndividualPreviewActivity shows. The other
 * flips the answer side on MainActivity's settings tab. Both read results through the prefs field,
 * which is built over the same application the screens write to.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import app.calls.ui.CallButtonViewHolder;
import host.SettingsTab;
import prefs.PrefsStore;

/**
 * The answer-button style (a grid of the btnthumb assets; a tap stores the style's answer and
 * decline images, which the call screens then show instead of the slider) and the answer side.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonThemeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final PrefsStore prefs = new PrefsStore(app, 29);

    /** A finger's tap on a row of the grid. */
    private static void tap(RecyclerView grid, int position) {
        // Needs the grid laid out; the row's bounds are relative to the RecyclerView, which is
        // also where the events are sent.
        View row = grid.findViewHolderForAdapterPosition(position).itemView;
        // Aims at the row's centre, e.g. a row at left 0 with width 360 gets x = 180.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN then an UP at the same point, sent to the grid itself, so the tap goes through
        // the grid's touch handling rather than calling the row's click listener directly.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Lets whatever the tap posted run before markers or prefs are read.
        ShadowLooper.idleMainLooper();
    }

    private static int marker(RecyclerView grid, int position) {
        // VISIBLE on the selected style's row and GONE on the others.
        return ((CallButtonViewHolder) grid.findViewHolderForAdapterPosition(position)).selectedLayout.getVisibility();
    }

    /** The contact-theme preview, a call screen that draws the chosen answer controls. */
    private IndividualPreviewActivity callScreen() {
        // A new preview is built after each tap, so it reads the style stored at that point.
        Intent intent = new Intent().putExtra("VideoPath", "android.resource://" + app.getPackageName() + "/" + R.raw.theme_default)
                .putExtra("ContNumber", "5550101");
        return Robolectric.buildActivity(IndividualPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void tappedStyleIsStoredAndShownByTheCallScreen() {
        Intent intent = SettingsTab.click(R.id.loutChangeButton);
        ButtonThemeActivity screen = Robolectric.buildActivity(ButtonThemeActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = screen.themeRecyclerView;
        // The grid lists the three thumbnails under btnthumb, and with nothing chosen yet the
        // default style carries the marker.
        assertEquals(Arrays.asList("btnthumb/btn_default.png", "btnthumb/btn_round.png", "btnthumb/btn_square.png"), screen.thumbList);
        assertEquals(View.VISIBLE, marker(grid, 0));

        tap(grid, 1);
        // The stored answer and decline images are named after the thumbnail:
        // btnthumb/btn_round.png gives btnset/btn_round_green.png and btnset/btn_round_red.png.
        assertEquals("file:///android_asset/btnthumb/btn_round.png", prefs.getString("SelectedCall"));
        assertEquals("file:///android_asset/btnset/btn_round_green.png", prefs.getString("CallGreen"));
        assertEquals("file:///android_asset/btnset/btn_round_red.png", prefs.getString("CallRed"));
        assertEquals(View.GONE, marker(grid, 0));
        assertEquals(View.VISIBLE, marker(grid, 1));
        IndividualPreviewActivity buttons = callScreen();
        // With the round style chosen, the preview shows the two answer buttons and hides the
        // slider.
        assertEquals(View.VISIBLE, buttons.answerButtonsLayout.getVisibility());
        assertEquals(View.GONE, buttons.slideToAnswer.getVisibility());

        // Choosing the default style again brings the slider back.
        tap(grid, 0);
        IndividualPreviewActivity slider = callScreen();
        assertEquals(View.GONE, slider.answerButtonsLayout.getVisibility());
        assertEquals(View.VISIBLE, slider.slideToAnswer.getVisibility());
    }

    @Test
    public void answerSideRowTogglesTheSide() {
        MainActivity main = SettingsTab.open();
        TextView side = main.findViewById(R.id.txtBtnPosChange);
        // The side starts as Left; each tap on the row flips both the stored AnswerLeft flag and
        // the label.
        assertEquals("Left", side.getText().toString().trim());
        main.findViewById(R.id.loutBtnPosChange).performClick();
        // Each read passes the opposite of the expected value as the default, so only a stored
        // value can make it pass.
        assertFalse(prefs.getBoolean("AnswerLeft", true));
        assertEquals("Right", side.getText().toString().trim());
        main.findViewById(R.id.loutBtnPosChange).performClick();
        assertTrue(prefs.getBoolean("AnswerLeft", false));
        assertEquals("Left", side.getText().toString().trim());
    }
}
