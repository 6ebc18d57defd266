/*
 * Switches between the main screen's five bottom tabs. Flags 0 to 3 pick favourites, recents,
 * contacts and keypad, and any other value picks settings. Each click stores the tab's 1-based
 * position under "tab_order", so flags 0 stores 1 and flags 4 stores 5. It then calls selectTab
 * with that tab's icon and label, and finally shows the tab's content. All state lives on the
 * MainActivity passed in.
 */
package app.listeners;

import android.view.View;

import app.contacts.TabBarHolder;
import favorites.ContactViews;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;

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
        // Each case stores the chosen tab position, highlights it and shows its page.
        switch (fromIndex)
        {
            case 0:
                ownerRef.prefs.putInt("tab_order", 1);
                ownerRef.selectTab(ownerRef.favIcon, ownerRef.favLabel);
                ContactViews contactViews = ownerRef.contactViews;
                // This branch hides no other page itself. The favourites container is made visible
                // and raised above the others with bringToFront.
                contactViews.container.setVisibility(View.VISIBLE);
                contactViews.container.bringToFront();
                break;
            case 1:
                ownerRef.prefs.putInt("tab_order", 2);
                ownerRef.selectTab(ownerRef.recentIcon, ownerRef.recentLabel);
                // Recents, contacts and keypad each show themselves through their own page object
                // rather than a layout set here.
                ownerRef.activityViews.showRecents();
                break;
            case 2:
                ownerRef.prefs.putInt("tab_order", 3);
                ownerRef.selectTab(ownerRef.contactIcon, ownerRef.contactLabel);
                ownerRef.contactSearchScreen.showContacts();
                break;
            case 3:
                ownerRef.prefs.putInt("tab_order", 4);
                ownerRef.selectTab(ownerRef.keypadIcon, ownerRef.keypadLabel);
                ownerRef.dialerScreen.showKeypad();
                break;
            default:
                ownerRef.prefs.putInt("tab_order", 5);
                ownerRef.selectTab(ownerRef.settingIcon, ownerRef.settingLabel);
                // The fifth tab has no page object; its content is the tab bar holder's settings layout,
                // shown and raised like the first tab's layout.
                TabBarHolder tabBarHolder = ownerRef.tabBarHolder;
                tabBarHolder.settingsLayout.setVisibility(View.VISIBLE);
                tabBarHolder.settingsLayout.bringToFront();
                break;
        }
    }
}
