package app.call;

import android.widget.RelativeLayout;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

/**
 * The in-call panel of the fake call screen (lay_outgoing of activity_parent_call): shown once the
 * fake call is answered; its decline button ends the fake call (DispatchClickListener kind 4).
 */
public class OngoingCallPanel {
    public final FakeCallActivity activity;
    public final RelativeLayout layout;

    public OngoingCallPanel(FakeCallActivity activity) {
        this.activity = activity;
        this.layout = activity.findViewById(R.id.lay_outgoing);
        // The decline button is looked up in the whole activity, not inside layout, so whichever
        // view has the id loutDecline gets the handler.
        activity.findViewById(R.id.loutDecline).setOnClickListener(new DispatchClickListener(4, this));
    }
}
