/*
 * Handles clicks on the incoming-call controls, one listener per button, with the action code
 * fixed at construction choosing the behaviour. Codes 0 and 1 answer or reject depending on the
 * "AnswerLeft" preference, 2 rejects, 3 opens quick-reply choices and any other code opens
 * remind-later choices. Every branch reads the call, preferences and activity from the shared
 * ActivityViews, so that object must be filled before a click arrives.
 */
package calling.ui;

import android.telecom.Call;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;

import shape.path.ActivityViews;

import app.telephony.AnnouncementCountHolder;

import app.helpers.DialogUtils;

import callbacks.DelayChoiceListener;
import java.util.Objects;

public final class CallControlClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 3 all fall to the remind-later branch.
     */
    public final int action;
    public final ActivityViews activityViews;

    public CallControlClickListener(ActivityViews activityViews, int action) {
        this.action = action;
        this.activityViews = activityViews;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Left control: answers when "AnswerLeft" is set, otherwise rejects
                Objects.requireNonNull(activityViews);
                try {
                    // The preference defaults to true, so when unset the left control answers;
                    // answering reuses the call's current video state, and any failure is printed
                    // rather than rethrown.
                    if (activityViews.prefs.getBoolean("AnswerLeft", true)) {
                        Call call = activityViews.call;
                        call.answer(call.getDetails().getVideoState());
                    } else {
                        activityViews.rejectCall((String) null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                // Right control: the mirror of case 0
                Objects.requireNonNull(activityViews);
                try {
                    if (activityViews.prefs.getBoolean("AnswerLeft", true)) {
                        activityViews.rejectCall((String) null);
                    } else {
                        Call call = activityViews.call;
                        call.answer(call.getDetails().getVideoState());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                // No try block here, unlike codes 0 and 1, so an exception from rejectCall reaches
                // the caller.
                activityViews.rejectCall((String) null);
                return;
            case 3:
                // The activity must be a ParentCallActivity or the cast throws; the reply texts
                // come from ActivityViews.
                DialogUtils.showMessageChoices((ParentCallActivity) activityViews.activity,
                        activityViews.replies, new AnnouncementCountHolder(20, activityViews));
                return;
            default:
                {
                    Call call = activityViews.call;
                    // The remind dialog opens only when the call has a handle with a
                    // scheme-specific part; otherwise the click does nothing.
                    if (call != null && call.getDetails() != null
                            && activityViews.call.getDetails().getHandle() != null
                            && activityViews.call.getDetails().getHandle().getSchemeSpecificPart() != null) {
                        // delays in milliseconds: 5, 10 and 30 minutes
                        DialogUtils.showRemindChoices((ParentCallActivity) activityViews.activity,
                                new String[]{"In 5 minute", "In 10 minute", "In 30 minute"},
                                new DelayChoiceListener(activityViews, 16, new long[]{300000L, 600000L, 1800000L}));
                    }
                    return;
                }
        }
    }
}
