package listeners;

import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.NotifacationViewActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

/**
 * Clicks on NotifacationViewActivity.
 * action 0 = back
 * action 1 = save the chosen style as "noti_view" and close
 * action 2, 3, 4 = choose the first, second or third style
 */
public final class NotificationViewClickListener implements View.OnClickListener {
    public final NotifacationViewActivity activity;
    public final int action;

    public NotificationViewClickListener(NotifacationViewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.onBackPressed();
                return;
            case 1:
                // Read before finish, while the style images still carry their alpha.
                activity.prefs.putInt("noti_view", chosenStyle(activity));
                activity.finish();
                return;
            case 2:
                activity.highlightUser1();
                return;
            case 3:
                activity.highlightUser2();
                return;
            // Any action other than 0 to 3 also picks the third style.
            default:
                activity.highlightUser3();
                return;
        }
    }

    /**
     * The chosen style is the one whose image is drawn fully opaque; the first style (the one
     * FakeCallNotifier falls back to) when none is chosen yet.
     */
    public static int chosenStyle(NotifacationViewActivity activity) {
        // Exact comparison with 1.0f; style 2 is tested first and wins if both are opaque, and
        // imgUser1 is never read.
        if (activity.findViewById(R.id.imgUser2).getAlpha() == 1.0f) {
            return 2;
        }
        if (activity.findViewById(R.id.imgUser3).getAlpha() == 1.0f) {
            return 3;
        }
        return 1;
    }
}
