/*
 * Call-screen tasks for ParentCallActivity, picked by an action number. Action 1 reads the current
 * calls and posts a state update for each to the UI thread. When no calls remain, it posts action
 * 2 instead, which releases the wake lock and finishes the activity. Action 0 chooses a background
 * video URI from preferences and per-contact saved videos, then posts it through
 * CallActionRunnable. Any other action shows the conference label, number line, info button and
 * default picture.
 */
package app.call.screen;

import android.content.Context;
import android.telecom.Call;
import android.util.Log;
import android.view.View;

import androidx.emoji2.text.CallStateUpdateTask;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.call.CallActionRunnable;
import model.ContactInfo;
import calls.BitmapLoader;
import state.CallStateInfo;
import clipboard.ClipboardUtils;

import java.util.List;

public final class ParentCallRunnable implements Runnable {
    public final int action;
    public final ParentCallActivity activity;

    public ParentCallRunnable(ParentCallActivity parentCallActivity, int action) {
        this.action = action;
        this.activity = parentCallActivity;
    }

    @Override
    public final void run() {
        ParentCallActivity parentCallActivity = this.activity;
        switch (action) {
            // This branch touches views, so it has to run on the UI thread.
            default: {
                parentCallActivity.contactNameView.setText("Conference Call");
                parentCallActivity.contactNumberView.setText(parentCallActivity.pendingNumber);
                parentCallActivity.conferenceInfoButton.setVisibility(View.VISIBLE);
                parentCallActivity.userImageView.setImageResource(R.drawable.contdefault);
                return;
            }
            case 2: {
                parentCallActivity.releaseWakeLock();
                parentCallActivity.finish();
                return;
            }
            case 1: {
                // When started from CallEventListener, this runs on a background thread, which is
                // why each UI change is posted with runOnUiThread.
                List<Call> list = BitmapLoader.getCalls(parentCallActivity.getApplicationContext());
                if (list != null && !list.isEmpty()) {
                    for (Call call : list) {
                        CallStateInfo callStateInfo = new CallStateInfo(call, call.getState());
                        // The list is fetched again for each call, so every task gets a fresh
                        // list.
                        List<Call> calls = BitmapLoader.getCalls(parentCallActivity.getApplicationContext());
                        parentCallActivity.runOnUiThread(new CallStateUpdateTask(parentCallActivity, callStateInfo, calls, 9));
                    }
                    return;
                }
                // A null or empty list means no calls remain, so the screen is closed on the UI
                // thread.
                parentCallActivity.runOnUiThread(new ParentCallRunnable(parentCallActivity, 2));
                return;
            }
            case 0:
        }
        try {
            // The default video applies only when alvideo is true; otherwise it starts null, and
            // only a contact's saved video can set it.
            String videoUri = parentCallActivity.prefsStore.getBoolean("alvideo", false) ? parentCallActivity.prefsStore.getString("videouri", (String) null) : null;
            Log.e("@@TAG1", "videouri: " + parentCallActivity.prefsStore.getString("videouri", (String) null));
            String incomingNumber = parentCallActivity.getIntent().getStringExtra("incomingNumber");
            if (incomingNumber != null) {
                try {
                    // A failed lookup, including a null contact result, is printed and ignored,
                    // leaving the default URI in place.
                    ContactInfo contactInfo = ClipboardUtils.findContact(parentCallActivity, incomingNumber);
                    Log.i("ContactNumber", " : getNumber " + contactInfo.number);
                    // A video saved for this contact overrides the default one
                    String savedVideoUri = parentCallActivity.getSharedPreferences("VideoSave", Context.MODE_PRIVATE).getString(contactInfo.number, null);
                    if (savedVideoUri != null) {
                        videoUri = savedVideoUri;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // videoUri may still be null here when no video was chosen.
            parentCallActivity.runOnUiThread(new CallActionRunnable(parentCallActivity, 21, videoUri));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
