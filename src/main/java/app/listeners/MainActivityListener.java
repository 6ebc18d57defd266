/*
 * Routes asynchronous results back into the main screen. Contact and call lists arrive through
 * onLists, and app update lookups arrive through onSuccess. The id given at construction picks the
 * branch in whichever callback runs, so each instance serves one kind of result. List branches
 * either build an adapter the first time, guarded by a null check so a repeated delivery does not
 * replace it, or swap new data into an adapter that already exists. Update branches read the
 * availability and install status, then start the matching update flow.
 */
package app.listeners;

import android.content.IntentSender;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;
import java.util.Objects;

import app.calls.ui.ContactListAdapter;
import app.calls.ui.FavoritesAdapter;
import app.calls.ui.RecentCallsAdapter;
import app.compat.CompatWrapper;
import app.contacts.ContactSearchScreen;
import app.contacts2.ContactListCallback;
import app.contacts2.ContactPairCallback;
import appupdate.AppUpdateInfo;
import appupdate.AppUpdateManager;
import appupdate.UpdateType;
import callbacks.ContactCallback;
import androidx.core.content.ContextCompat;
import app.telephony.AnnouncementCountHolder;
import indexer.ContactNames;
import indexer.NameIndex;
import recycler.RecyclerUtils;
import shape.path.ActivityViews;
import registration.TaskListeners;
import tasks.SuccessListener;
import favorites.ContactViews;

public final class MainActivityListener implements ContactPairCallback, SuccessListener, ContactListCallback {
    /**
     * In onLists, 0 builds the recent-call adapters, 3 refreshes them, 4 refreshes contacts and
     * favourites, and any other value builds those. In onSuccess, 1 checks for a new update and
     * any other value resumes one.
     */
    public final int id;
    public final MainActivity activity;

    public MainActivityListener(MainActivity mainActivity, int id) {
        this.id = id;
        this.activity = mainActivity;
    }

    @Override
    public final void onLists(ArrayList items, ArrayList otherItems) {
        MainActivity mainActivity = this.activity;
        switch (this.id) {
            case 0:
                ActivityViews activityViews = mainActivity.activityViews;
                // Built only when absent, so the first delivery fixes the adapter instance; later
                // data must go through id 3.
                if (activityViews.allCallsAdapter == null) {
                    activityViews.allCallsList.setEmptyView(activityViews.allCallsEmptyView);
                    activityViews.allCallsList.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
                    RecyclerUtils.configure(activityViews.allCallsList);
                    activityViews.allCallsAdapter = new RecentCallsAdapter(activityViews.activity, items, true);
                    activityViews.allCallsList.setAdapter(activityViews.allCallsAdapter);
                }
                if (activityViews.missedCallsAdapter == null) {
                    activityViews.missedCallsList.setEmptyView(activityViews.missedCallsEmptyView);
                    activityViews.missedCallsList.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
                    RecyclerUtils.configure(activityViews.missedCallsList);
                    activityViews.missedCallsAdapter = new RecentCallsAdapter(activityViews.activity, otherItems, true);
                    activityViews.missedCallsList.setAdapter(activityViews.missedCallsAdapter);
                    return;
                }
                return;
            case 3:
                ActivityViews activityViews2 = mainActivity.activityViews;
                RecentCallsAdapter recentCallsAdapter = activityViews2.allCallsAdapter;
                // A refresh that arrives before id 0 has built the adapters is dropped, since each
                // adapter is updated only when it is non-null.
                if (recentCallsAdapter != null) {
                    recentCallsAdapter.items = items;
                    recentCallsAdapter.notifyDataSetChanged();
                }
                RecentCallsAdapter recentCallsAdapter2 = activityViews2.missedCallsAdapter;
                if (recentCallsAdapter2 != null) {
                    recentCallsAdapter2.items = otherItems;
                    recentCallsAdapter2.notifyDataSetChanged();
                    return;
                }
                return;
            case 4:
                ContactSearchScreen contactSearchScreen = mainActivity.contactSearchScreen;
                ContactListAdapter contactListAdapter = contactSearchScreen.adapter;
                if (contactListAdapter != null) {
                    contactListAdapter.contacts = items;
                    // Section names are rebuilt from the new contacts so the name index and
                    // sidebar match the replaced list.
                    String[] names = ContactNames.buildSections(items);
                    contactListAdapter.nameIndex = new NameIndex(names);
                    // The filter text is the empty string, so isEmpty is true and the adapter is
                    // notified directly.
                    if (TextUtils.isEmpty("")) {
                        contactListAdapter.notifyDataSetChanged();
                    } else {
                        contactListAdapter.getFilter().filter("");
                    }
                    // Reads the sections after the new index is installed, so the sidebar reflects
                    // the new contacts.
                    contactSearchScreen.sidebar.setSections(contactSearchScreen.adapter.getSections());
                }
                // Favourites are refreshed even when the contact adapter does not exist yet.
                FavoritesAdapter favoritesAdapter = mainActivity.contactViews.favoritesAdapter;
                if (favoritesAdapter != null) {
                    favoritesAdapter.items = otherItems;
                    favoritesAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                ContactSearchScreen contactSearchScreen2 = mainActivity.contactSearchScreen;
                if (contactSearchScreen2.adapter == null) {
                    contactSearchScreen2.contactList.setEmptyView(contactSearchScreen2.emptyLayout);
                    contactSearchScreen2.contactList.setSideBarView(contactSearchScreen2.sidebar);
                    // The header is inflated with attachToRoot false, so the list decides where to
                    // place it.
                    contactSearchScreen2.contactList.setPinnedHeaderView(LayoutInflater.from(contactSearchScreen2.activity).inflate(R.layout.pinned_header_listview_side_header, (ViewGroup) contactSearchScreen2.contactList, false));
                    contactSearchScreen2.contactList.setEnableHeaderTransparencyChanges(false);
                    // The same holder instance is passed to the new adapter below.
                    final AnnouncementCountHolder announcementCountHolder = new AnnouncementCountHolder(29, contactSearchScreen2);
                    ContactListAdapter newContactAdapter = new ContactListAdapter(contactSearchScreen2.activity, items, announcementCountHolder);
                    newContactAdapter.headerColor = ContextCompat.getColor(contactSearchScreen2.activity, R.color.contact_header_color);
                    newContactAdapter.headerTextColor = Color.parseColor("#959191");
                    contactSearchScreen2.adapter = newContactAdapter;
                    contactSearchScreen2.contactList.setAdapter(newContactAdapter);
                    contactSearchScreen2.contactList.setOnScrollListener(contactSearchScreen2.adapter);
                    contactSearchScreen2.contactList.setEnableHeaderTransparencyChanges(false);
                    contactSearchScreen2.sidebar.setSections(contactSearchScreen2.adapter.getSections());
                    contactSearchScreen2.sidebar.setOnTouchSectionListener(new CompatWrapper(26, contactSearchScreen2));
                }
                ContactViews contactViews = mainActivity.contactViews;
                // Favourites get their own lazy setup, independent of whether the contact adapter
                // was just built.
                if (contactViews.favoritesAdapter == null) {
                    contactViews.favoritesList.setEmptyView(contactViews.emptyView);
                    contactViews.favoritesList.setLayoutManager(new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false));
                    RecyclerUtils.configure(contactViews.favoritesList);
                    FavoritesAdapter newFavoritesAdapter = new FavoritesAdapter(contactViews.activity, otherItems, new ContactCallback(contactViews));
                    contactViews.favoritesAdapter = newFavoritesAdapter;
                    contactViews.favoritesList.setAdapter(newFavoritesAdapter);
                    return;
                }
                return;
        }
    }

    @Override
    public final void onSuccess(Object result) {
        final MainActivity mainActivity = this.activity;
        switch (this.id) {
            case 1:
                AppUpdateInfo info = (AppUpdateInfo) result;
                Objects.requireNonNull(mainActivity);
                // Only availability 2 proceeds. Type 0 is tried first, and type 1 only when no
                // type 0 intent is offered.
                if (info.updateAvailability == 2) {
                    if (info.intentFor(UpdateType.of(0)) != null) {
                        final AppUpdateManager appUpdateManager = mainActivity.appUpdateManager;
                        final MainActivityCallback listener = mainActivity.activityCallback;
                        // Locks the manager, then its listener registry, before adding, so
                        // registration cannot interleave with other code holding those locks. Keep
                        // this order wherever both locks are taken.
                        synchronized (appUpdateManager) {
                            TaskListeners taskListeners = appUpdateManager.taskListeners;
                            synchronized (taskListeners) {
                                taskListeners.logger.logInfo("registerListener");
                                // A null activity callback throws inside the locks, before
                                // anything is added.
                                if (listener == null) {
                                    throw new NullPointerException("Registered Play Core listener should not be null.");
                                }
                                taskListeners.listeners.add(listener);
                                // Called while both locks are still held, right after the listener
                                // is added.
                                taskListeners.updateRegistration();
                            }
                        }
                        try {
                            Objects.requireNonNull(mainActivity.appUpdateManager);
                            // startUpdateFlow is static; the null check only asserts that the
                            // manager exists.
                            AppUpdateManager.startUpdateFlow(info, 0, mainActivity);
                            return;
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            // Only a failure to start the type 0 flow removes the listener
                            // registered above.
                            mainActivity.unregisterUpdateListener();
                            return;
                        }
                    } else if (info.intentFor(UpdateType.of(1)) != null) {
                        try {
                            Objects.requireNonNull(mainActivity.appUpdateManager);
                            // The type 1 path registers no listener, so a failure here has nothing
                            // to undo.
                            AppUpdateManager.startUpdateFlow(info, 1, mainActivity);
                            return;
                        } catch (IntentSender.SendIntentException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        return;
                    }
                }
                return;
            default:
                AppUpdateInfo updateInfo = (AppUpdateInfo) result;
                Objects.requireNonNull(mainActivity);
                // installStatus 11 (downloaded) shows the restart snackbar before the
                // availability check.
                if (updateInfo.installStatus == 11) {
                    mainActivity.showUpdateSnackbar();
                }
                // Checked independently of the install status above, so a single result can both
                // show the snackbar and start the type 1 flow.
                if (updateInfo.updateAvailability == 3) {
                    try {
                        Objects.requireNonNull(mainActivity.appUpdateManager);
                        AppUpdateManager.startUpdateFlow(updateInfo, 1, mainActivity);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
        }
    }
}
