/*
 * Handles clicks on the fake incoming-call screen, with the action code fixed at construction
 * choosing the behaviour: 0 and 1 show the ongoing call or close depending on the "AnswerLeft"
 * preference, 2 closes, 3 offers four canned replies and other codes offer remind-later times. The
 * factory supplies both the preference store and the activity, and each branch casts them, so they
 * must be a PrefsStore and a FakeCallActivity.
 */
package calling.ui;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import prefs.PrefsStore;

import app.assetpack.CallScreenFactory;

import app.helpers.DialogUtils;
import java.util.Objects;

public final class FakeCallClickListener implements View.OnClickListener {
    public final int action;
    public final CallScreenFactory callScreenFactory;

    public FakeCallClickListener(CallScreenFactory callScreenFactory, int action) {
        this.action = action;
        this.callScreenFactory = callScreenFactory;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Left control: answers when "AnswerLeft" is set, otherwise declines
                Objects.requireNonNull(callScreenFactory);
                try {
                    // The preference defaults to true, so when unset the left control shows the
                    // ongoing call; a failed cast or call here is printed and swallowed.
                    if (((PrefsStore) callScreenFactory.source).getBoolean("AnswerLeft", true)) {
                        ((FakeCallActivity) callScreenFactory.listeners).showOngoingCall();
                    } else {
                        ((FakeCallActivity) callScreenFactory.listeners).finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // Right control: the mirror of case 0
                Objects.requireNonNull(callScreenFactory);
                try {
                    if (((PrefsStore) callScreenFactory.source).getBoolean("AnswerLeft", true)) {
                        ((FakeCallActivity) callScreenFactory.listeners).finish();
                    } else {
                        ((FakeCallActivity) callScreenFactory.listeners).showOngoingCall();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                ((FakeCallActivity) callScreenFactory.listeners).finish();
                return;
            case 3:
                {
                    // Reply texts are loaded from string resources in this fixed order, which is
                    // the index order the dialog reports back.
                    String[] messages = new String[4];
                    FakeCallActivity activity = (FakeCallActivity) callScreenFactory.listeners;
                    messages[0] = activity.getString(R.string.meeting_right_now);
                    messages[1] = activity.getString(R.string.driving_right_now);
                    messages[2] = activity.getString(R.string.busy_right_now);
                    messages[3] = activity.getString(R.string.not_convenient);
                    // Action 1 closes the activity for whichever reply is picked.
                    DialogUtils.showMessageChoices(activity, messages, new FakeCallChoiceListener(callScreenFactory, 1));
                    return;
                }
            default:
                // The chosen time goes to FakeCallChoiceListener, which closes the activity for
                // every index; no delay value is passed along.
                DialogUtils.showRemindChoices((FakeCallActivity) callScreenFactory.listeners,
                        new String[]{"In 5 minute", "In 10 minute", "In 30 minute"},
                        new FakeCallChoiceListener(callScreenFactory, 0));
                return;
        }
    }
}
