package app.listeners;

import app.announcer.AnnouncerListener;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;

/**
 * Holds the announcer activity and a flags value for an AnnouncerListener; no methods are
 * overridden here.
 */
public final class AnnouncerCallback implements AnnouncerListener {
    public final int flags;
    public final CallAnnouncerActivity pActivity;

    public AnnouncerCallback(CallAnnouncerActivity activity, int flags) {
        this.flags = flags;
        this.pActivity = activity;
    }
}
