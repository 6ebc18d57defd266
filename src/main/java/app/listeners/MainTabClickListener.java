package app.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import app.contacts.TabBarHolder;
import app.views.ContactViews;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

/**
 * One click listener per tab; flags selects which tab it serves, and any value above 3 is treated
 * as the fifth tab.
 */
public final class MainTabClickListener implements View.OnClickListener {
    public final int flags;
    public final MainActivity ownerRef;

    public MainTabClickListener(MainActivity activity, int flags) {
        this.flags = flags;
        this.ownerRef = activity;
    }

    @Override
    public final void onClick(View v) {
        int fromIndex = this.flags;
        MainActivity ownerRef = this.ownerRef;
        // Each case stores the chosen tab position, highlights it and shows its page.
        switch (fromIndex)
        {
            case 0:
                // The stored tab_order is one more than flags, so tab 0 is saved as 1 and the
                // default branch as 5.
                ownerRef.prefs.putInt("tab_order", 1);
                ownerRef.selectTab(ownerRef.firstTabIcon, ownerRef.firstTabLabel);
                ContactViews contactViews = ownerRef.contactViews;
                ((RelativeLayout) contactViews.rootLayout).setVisibility(0);
                ((RelativeLayout) contactViews.rootLayout).bringToFront();
                break;
            case 1:
                ownerRef.prefs.putInt("tab_order", 2);
                ownerRef.selectTab(ownerRef.secondTabIcon, ownerRef.secondTabLabel);
                ownerRef.secondTabPage.show();
                break;
            case 2:
                ownerRef.prefs.putInt("tab_order", 3);
                ownerRef.selectTab(ownerRef.thirdTabIcon, ownerRef.thirdTabLabel);
                ownerRef.thirdTabPage.show();
                break;
            case 3:
                ownerRef.prefs.putInt("tab_order", 4);
                ownerRef.selectTab(ownerRef.fourthTabIcon, ownerRef.fourthTabLabel);
                ownerRef.fourthTabPage.show();
                break;
            default:
                ownerRef.prefs.putInt("tab_order", 5);
                ownerRef.selectTab(ownerRef.fifthTabIcon, ownerRef.fifthTabLabel);
                // The fifth tab has no page object; its content is the tab bar holder's container,
                // shown and raised like the first tab's layout.
                TabBarHolder tabBarHolder = ownerRef.tabBarHolder;
                tabBarHolder.container.setVisibility(0);
                tabBarHolder.container.bringToFront();
                break;
        }
    }
}
