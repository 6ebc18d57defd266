/*
 * Main dialer screen with five bottom tabs: favourites, recents, contacts, keypad and settings.
 * onCreate sends the user to PermissionActivity and finishes when setup is incomplete or required
 * permissions are missing. Otherwise it inflates the layout, binds the tab views and registers
 * content observers on contacts and the call log. It then starts the dialer-info and contact loads
 * and shows the tab saved under "tab_order", which intent extras and tel: links may override. On
 * every path it then fetches app update info through a lazily built registry kept on ContactUtils,
 * and onResume repeats that request. Back presses on recents feed a counter that now and then
 * starts the in-app review flow, while on other tabs they switch to recents.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.emoji2.text.PlayCoreTask;
import androidx.emoji2.text.ContentChangeObserver;

import base.BaseActivity;
import base.DialerStore;
import base.ComponentBuilder;
import app.call.DispatchClickListener;

import callbacks.ActionListener;

import com.bumptech.glide.PlayRequestException;

import com.google.android.material.snackbar.SnackbarContentLayout;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.compat.CompatWrapper;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import component.ComponentRegistry;

import app.contacts.ContactSearchScreen;
import app.contacts.DialpadView;
import app.contacts.TabBarHolder;

import executors.ExecutorCallback;
import executors.ExtractionCallback;
import executors.MainExecutors;

import favorites.ContactViews;

import launcher.ActivityLauncher;

import app.listeners.MainActivityCallback;
import app.listeners.MainActivityListener;
import app.listeners.MainTabClickListener;

import app.contacts2.ContactsRequest;

import app.snackbar.Snackbar;

import rating.ReviewFlowListener;

import shape.path.ActivityViews;

import registration.TaskListeners;

import requests.ReviewRequest;

import androidx.core.content.ContextCompat;

import review.ReviewManager;
import review.InAppReviewManager;

import binding.ServiceConnector;
import service.UpdateProvider;

import clipboard.ClipboardUtils;

import prefs.PrefsStore;

import support.RatingLimits;

import tasks.TaskDispatcher;

import utils.ContactUtils;
import app.assetpack.ContextModule;
import appupdate.AppUpdateManager;

public class MainActivity extends BaseActivity implements ActionListener {
    /**
     * Created as a field initializer, so it already exists when onCreate hands it to DialpadView.
     */
    public final ActivityLauncher activityLauncher = new ActivityLauncher(this, new StartActivityForResult());
    public LinearLayout favLayout, recentLayout, contactLayout, keypadLayout, settingLayout;
    public ImageView favIcon,recentIcon,contactIcon,keypadIcon,settingIcon;
    public TextView favLabel,recentLabel,contactLabel,keypadLabel,settingLabel;

    /**
     * Set from the "checkContacts" and "checkAddCall" intent extras; when either is true, a back
     * press on the recents tab leaves normally and skips the rating counter.
     */
    public boolean checkContacts,checkAddCall;

    public ContactViews contactViews;
    public TabBarHolder tabBarHolder;
    public ActivityViews activityViews;
    public ContactSearchScreen contactSearchScreen;
    public DialpadView dialerScreen;
    /**
     * Built in onCreate only on the paths that show the main screen. It holds the "tab_order" tab
     * index (1 favourites, 2 recents, 3 contacts, 4 keypad, any other value settings) and the
     * "ratingCnt" back-press counter.
     */
    public PrefsStore prefs;

    public AppUpdateManager appUpdateManager;
    /**
     * Created in onCreate; unregisterUpdateListener later removes this instance from the update
     * manager's listener list.
     */
    public MainActivityCallback activityCallback;

    public ReviewManager reviewWrapper;
    /**
     * Registered on the application context's content resolver in onCreate and unregistered in
     * onDestroy; both stay null when onCreate redirects to PermissionActivity, which is why
     * onDestroy checks them.
     */
    public ContentChangeObserver contactsObserver;
    public ContentChangeObserver callLogObserver;

    /**
     * Permission gating picks between redirecting and building the screen; the update check at the
     * end runs after either outcome, including the paths that already called finish().
     */
    @Override
    public final void onCreate(Bundle inState) {
        super.onCreate(inState);
        // Falls back to the activity itself when no application context is returned, so the review
        // manager is given a non-null context.
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }
        // Built before any redirect, so reviewWrapper is set on every path.
        reviewWrapper = new ReviewManager(new InAppReviewManager(context));
        // First gate: while setup is not complete, the permission screen is opened and this
        // activity finishes without inflating its layout.
        if (!ClipboardUtils.isSetupComplete(this)) {
            Intent intent = new Intent(this, PermissionActivity.class);
            startActivity(intent);
            this.finish();
        } else {
            // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission, so each
            // "!= 0" test below means that permission is missing.
            int readStorage = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
            int writeStorage = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
            int readPhoneState = ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE");
            int readContacts = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");
            int writeContacts = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
            int callPhone = ContextCompat.checkSelfPermission(this, "android.permission.CALL_PHONE");
            int readCallLog = ContextCompat.checkSelfPermission(this, "android.permission.READ_CALL_LOG");
            int writeCallLog = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALL_LOG");
            int setAlarm = ContextCompat.checkSelfPermission(this, "com.android.alarm.permission.SET_ALARM");
            int readMediaImages = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
            // From S_V2 on, the screen is refused only when storage is incomplete (read or write
            // missing) and at least one of the other eight is also missing. For example, with
            // storage denied but media images, phone, contacts, call log and alarm granted, the
            // screen is shown; with storage granted, it is shown whatever else is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                if ((readStorage != 0 || writeStorage != 0) && (readMediaImages != 0 || readPhoneState != 0 || readContacts != 0 || writeContacts != 0 || callPhone != 0 || readCallLog != 0 || writeCallLog != 0 || setAlarm != 0)) {
                    Intent intent = new Intent(this, PermissionActivity.class);
                    startActivity(intent);
                    this.finish();
                } else {
                    // The layout must be set before the findViewById calls below, or they return
                    // null.
                    setContentView(R.layout.activity_main);
                    SharedPreferences preferences = getSharedPreferences("PhonePreferences", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    // Records under "PhonePreferences" that the first run is over.
                    editor.putBoolean("isFirstTime", false).apply();

                    favLayout = findViewById(R.id.loutFav);
                    recentLayout = findViewById(R.id.loutRecent);
                    contactLayout = findViewById(R.id.loutContact);
                    keypadLayout = findViewById(R.id.loutKeypad);
                    settingLayout = findViewById(R.id.loutSetting);

                    favIcon = findViewById(R.id.ic_fav);
                    recentIcon = findViewById(R.id.ic_recent);
                    contactIcon = findViewById(R.id.ic_contact);
                    keypadIcon = findViewById(R.id.ic_keypad);
                    settingIcon = findViewById(R.id.ic_setting);

                    favLabel = findViewById(R.id.tv_fav);
                    recentLabel = findViewById(R.id.tv_recent);
                    contactLabel = findViewById(R.id.tv_contact);
                    keypadLabel = findViewById(R.id.tv_keypad);
                    settingLabel = findViewById(R.id.tv_setting);

                    // selectTab recolours all ten icon and label fields, so it can only run after
                    // every one of them has been looked up.
                    selectTab(favIcon, favLabel);
                    // The contacts observer watches only the exact contacts URI
                    // (notifyForDescendants false); the call-log observer also watches every URI
                    // beneath CallLog.Calls (true). 3 and 2 are the codes each observer is built
                    // with.
                    contactsObserver = new ContentChangeObserver(3, this);
                    getApplicationContext().getContentResolver().registerContentObserver(
                            ContactsContract.Contacts.CONTENT_URI, false, this.contactsObserver);
                    callLogObserver = new ContentChangeObserver(2, this);
                    getApplicationContext().getContentResolver().registerContentObserver(
                            CallLog.Calls.CONTENT_URI, true, this.callLogObserver);

                    prefs = new PrefsStore(this, 29);

                    // DialpadView takes activityViews, so ActivityViews must be constructed before
                    // it.
                    contactViews = new ContactViews(this);
                    this.tabBarHolder = new TabBarHolder(this);
                    activityViews = new ActivityViews(this, prefs);
                    contactSearchScreen = new ContactSearchScreen(this);
                    dialerScreen = new DialpadView(this, activityViews, activityLauncher);

                    // Click listeners receive 0 to 4 for favourites through settings, while the
                    // saved "tab_order" uses 1 for favourites through 4 for keypad.
                    favLayout.setOnClickListener(new MainTabClickListener(this, 0));
                    recentLayout.setOnClickListener(new MainTabClickListener(this, 1));
                    contactLayout.setOnClickListener(new MainTabClickListener(this, 2));
                    keypadLayout.setOnClickListener(new MainTabClickListener(this, 3));
                    settingLayout.setOnClickListener(new MainTabClickListener(this, 4));

                    // Starts the dialer-info load (listener code 5) and the contact load (listener
                    // code 0); both report back through MainActivityListener.
                    DialerStore helper = new DialerStore(this);
                    MainActivityListener actionListener = new MainActivityListener(this, 5);
                    helper.loadInfo(actionListener);

                    ContactsRequest loader = new ContactsRequest(this, true, false);
                    MainActivityListener contactsListener = new MainActivityListener(this, 0);
                    loader.loadContacts(contactsListener);

                    // Defaults to 1, so a first run opens favourites; any value outside 1 to 4
                    // falls through to the settings tab.
                    Integer tabOrder = prefs.sharedPreferences.getInt("tab_order", 1);

                    if (tabOrder.intValue() == 1) {
                        selectTab(favIcon, favLabel);
                        ContactViews views = contactViews;
                        ((RelativeLayout) views.container).setVisibility(View.VISIBLE);
                        ((RelativeLayout) views.container).bringToFront();
                    } else if (tabOrder.intValue() == 2) {
                        selectTab(recentIcon, recentLabel);
                        activityViews.showRecents();
                    } else if (tabOrder.intValue() == 3) {
                        selectTab(contactIcon, contactLabel);
                        contactSearchScreen.showContacts();
                    } else if (tabOrder.intValue() == 4) {
                        selectTab(keypadIcon, keypadLabel);
                        dialerScreen.showKeypad();
                    } else {
                        selectTab(settingIcon, settingLabel);
                        TabBarHolder holder = this.tabBarHolder;
                        holder.settingsLayout.setVisibility(View.VISIBLE);
                        holder.settingsLayout.bringToFront();
                    }

                    // Extras are applied after the saved tab, so they override it; if both flags
                    // are set, recents wins because it is applied last.
                    this.checkContacts = getIntent().getBooleanExtra("checkContacts", false);
                    this.checkAddCall = getIntent().getBooleanExtra("checkAddCall", false);
                    if (this.checkContacts) {
                        selectTab(contactIcon, contactLabel);
                        contactSearchScreen.showContacts();
                    }
                    if (this.checkAddCall) {
                        selectTab(recentIcon, recentLabel);
                        activityViews.showRecents();
                    }
                    // A "placeCall" extra dials the "reminderNumber" extra straight away through
                    // ContactUtils.placeCall.
                    if (getIntent().getBooleanExtra("placeCall", false)) {
                        String phoneNumber = getIntent().getStringExtra("reminderNumber");
                        ContactUtils.placeCall(this, phoneNumber);
                    }

                    // Open the keypad with the number of a tel: link
                    Intent intent = getIntent();
                    String action = intent.getAction();
                    // A tel: VIEW or DIAL link opens the keypad and saves it as the tab. The number is
                    // the URI's scheme-specific part, for example "tel:555" gives "555".
                    if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_DIAL.equals(action)) {
                        Uri data = intent.getData();
                        if (data != null && data.toString().startsWith("tel:")) {
                            String phoneNumber = data.getSchemeSpecificPart();
                            // Saving 4 makes the keypad the tab restored on the next onCreate.
                            prefs.putInt("tab_order", 4);
                            selectTab(keypadIcon, keypadLabel);
                            dialerScreen.showKeypad();
                            DialpadView screen = dialerScreen;
                            // Hides the bubble view, then shows the number, the contact name
                            // looked up for it and the clear button.
                            screen.bubbleView.setVisibility(View.GONE);
                            screen.phoneNumberView.setText(phoneNumber);
                            screen.updateContactName(phoneNumber);
                            screen.clearButton.setVisibility(View.VISIBLE);
                            screen.contactNameView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (readStorage != 0 || writeStorage != 0 || readPhoneState != 0 || readContacts != 0 || writeContacts != 0 || callPhone != 0 || readCallLog != 0 || writeCallLog != 0 || setAlarm != 0) {
                Intent intent = new Intent(this, PermissionActivity.class);
                startActivity(intent);
                this.finish();
            } else {
                // Builds the same screen as the S_V2 branch above; a change to either branch needs
                // the same change in the other.
                setContentView(R.layout.activity_main);
                SharedPreferences preferences = getSharedPreferences("PhonePreferences", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("isFirstTime", false).apply();

                favLayout = findViewById(R.id.loutFav);
                recentLayout = findViewById(R.id.loutRecent);
                contactLayout = findViewById(R.id.loutContact);
                keypadLayout = findViewById(R.id.loutKeypad);
                settingLayout = findViewById(R.id.loutSetting);

                favIcon = findViewById(R.id.ic_fav);
                recentIcon = findViewById(R.id.ic_recent);
                contactIcon = findViewById(R.id.ic_contact);
                keypadIcon = findViewById(R.id.ic_keypad);
                settingIcon = findViewById(R.id.ic_setting);

                favLabel = findViewById(R.id.tv_fav);
                recentLabel = findViewById(R.id.tv_recent);
                contactLabel = findViewById(R.id.tv_contact);
                keypadLabel = findViewById(R.id.tv_keypad);
                settingLabel = findViewById(R.id.tv_setting);

                selectTab(favIcon, favLabel);
                contactsObserver = new ContentChangeObserver(3, this);
                getApplicationContext().getContentResolver().registerContentObserver(
                        ContactsContract.Contacts.CONTENT_URI, false, this.contactsObserver);
                callLogObserver = new ContentChangeObserver(2, this);
                getApplicationContext().getContentResolver().registerContentObserver(
                        CallLog.Calls.CONTENT_URI, true, this.callLogObserver);

                prefs = new PrefsStore(this, 29);

                contactViews = new ContactViews(this);
                this.tabBarHolder = new TabBarHolder(this);
                activityViews = new ActivityViews(this, prefs);
                contactSearchScreen = new ContactSearchScreen(this);
                dialerScreen = new DialpadView(this, activityViews, activityLauncher);

                favLayout.setOnClickListener(new MainTabClickListener(this, 0));
                recentLayout.setOnClickListener(new MainTabClickListener(this, 1));
                contactLayout.setOnClickListener(new MainTabClickListener(this, 2));
                keypadLayout.setOnClickListener(new MainTabClickListener(this, 3));
                settingLayout.setOnClickListener(new MainTabClickListener(this, 4));

                DialerStore helper = new DialerStore(this);
                MainActivityListener actionListener = new MainActivityListener(this, 5);
                helper.loadInfo(actionListener);

                ContactsRequest loader = new ContactsRequest(this, true, false);
                MainActivityListener contactsListener = new MainActivityListener(this, 0);
                loader.loadContacts(contactsListener);

                Integer tabOrder = prefs.sharedPreferences.getInt("tab_order", 1);

                if (tabOrder.intValue() == 1) {
                    selectTab(favIcon, favLabel);
                    ContactViews views = contactViews;
                    ((RelativeLayout) views.container).setVisibility(View.VISIBLE);
                    ((RelativeLayout) views.container).bringToFront();
                } else if (tabOrder.intValue() == 2) {
                    selectTab(recentIcon, recentLabel);
                    activityViews.showRecents();
                } else if (tabOrder.intValue() == 3) {
                    selectTab(contactIcon, contactLabel);
                    contactSearchScreen.showContacts();
                } else if (tabOrder.intValue() == 4) {
                    selectTab(keypadIcon, keypadLabel);
                    dialerScreen.showKeypad();
                } else {
                    selectTab(settingIcon, settingLabel);
                    TabBarHolder holder = this.tabBarHolder;
                    holder.settingsLayout.setVisibility(View.VISIBLE);
                    holder.settingsLayout.bringToFront();
                }

                this.checkContacts = getIntent().getBooleanExtra("checkContacts", false);
                this.checkAddCall = getIntent().getBooleanExtra("checkAddCall", false);
                if (this.checkContacts) {
                    selectTab(contactIcon, contactLabel);
                    contactSearchScreen.showContacts();
                }
                if (this.checkAddCall) {
                    selectTab(recentIcon, recentLabel);
                    activityViews.showRecents();
                }
                if (getIntent().getBooleanExtra("placeCall", false)) {
                    String phoneNumber = getIntent().getStringExtra("reminderNumber");
                    ContactUtils.placeCall(this, phoneNumber);
                }

                // Open the keypad with the number of a tel: link
                Intent intent = getIntent();
                String action = intent.getAction();
                // Mirrors the tel: handling of the S_V2 branch, including saving the keypad as the
                // tab.
                if (Intent.ACTION_VIEW.equals(action) || Intent.ACTION_DIAL.equals(action)) {
                    Uri data = intent.getData();
                    if (data != null && data.toString().startsWith("tel:")) {
                        String phoneNumber = data.getSchemeSpecificPart();
                        prefs.putInt("tab_order", 4);
                        selectTab(keypadIcon, keypadLabel);
                        dialerScreen.showKeypad();
                        DialpadView screen = dialerScreen;
                        screen.bubbleView.setVisibility(View.GONE);
                        screen.phoneNumberView.setText(phoneNumber);
                        screen.updateContactName(phoneNumber);
                        screen.clearButton.setVisibility(View.VISIBLE);
                        screen.contactNameView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        Log.d("Android OsName:", Build.VERSION_CODES.class.getFields()[android.os.Build.VERSION.SDK_INT].getName());

        Context baseContext = getApplicationContext();
        ComponentRegistry component;
        // Lazily create the shared component registry
        synchronized (ContactUtils.class) {
            // Checked and assigned while holding the ContactUtils class lock, so concurrent
            // callers build a single registry and later calls reuse it.
            if (ContactUtils.registry == null) {
                ComponentBuilder builder = new ComponentBuilder();
                Context appContext = baseContext.getApplicationContext();
                // The module gets the application context when one exists, else the base context.
                builder.module = new ContextModule(appContext != null ? appContext : baseContext, 0);
                ContactUtils.registry = builder.build();
            }
            component = ContactUtils.registry;
        }

        // Kept in a field because onResume requests update info from it again and
        // unregisterUpdateListener removes the callback from it.
        AppUpdateManager appUpdateManager = (AppUpdateManager) ((UpdateProvider) component.component).get();
        this.appUpdateManager = appUpdateManager;
        PlayCoreTask requestAppUpdateInfo = appUpdateManager.getAppUpdateInfo();

        // unregisterUpdateListener later removes this same instance from the manager's task
        // listeners.
        activityCallback = new MainActivityCallback(this);

        // The update-info result is delivered on the main executor to a MainActivityListener with
        // code 1.
        MainActivityListener ReviewListener = new MainActivityListener(this, 1);
        ((TaskDispatcher) requestAppUpdateInfo.listeners).dispatch(new ExecutorCallback(MainExecutors.mainExecutor, ReviewListener));

        // The result listener is attached before notifyListeners() is called, so its result cannot
        // be missed.
        requestAppUpdateInfo.notifyListeners();
    }

    /**
     * Each resume requests update info again, delivered to listener code 2, and re-shows recents
     * when that is the saved tab.
     */
    @Override
    public final void onResume() {
        super.onResume();
        PlayCoreTask requestAppUpdateInfo = appUpdateManager.getAppUpdateInfo();
        MainActivityListener updateListener = new MainActivityListener(this, 2);
        ((TaskDispatcher) requestAppUpdateInfo.listeners).dispatch(new ExecutorCallback(MainExecutors.mainExecutor, updateListener));
        requestAppUpdateInfo.notifyListeners();

        int tabOrder = prefs.sharedPreferences.getInt("tab_order", 1);
        if (tabOrder == 2) {
            selectTab(recentIcon, recentLabel);
            activityViews.showRecents();
        }
    }

    /**
     * Shows the update-downloaded message with a restart action (DispatchClickListener code 8) and
     * white action text, then removes the update listener.
     */
    public final void showUpdateSnackbar() {
        Snackbar messageBar = Snackbar.make(findViewById(R.id.startActivityMainLayout), getString(R.string.update_downloaded) , -2);
        DispatchClickListener listener = new DispatchClickListener(8, this);
        messageBar.setAction(messageBar.context.getText(R.string.restart), listener);
        int color = getResources().getColor(R.color.white);
        ((SnackbarContentLayout) messageBar.container.getChildAt(0)).getActionView().setTextColor(color);
        messageBar.show();

        unregisterUpdateListener();
    }

    /**
     * Removes activityCallback from the update manager's task listeners and does nothing when the
     * manager or the callback is null. It locks the manager first, then its listener list, and
     * refreshes the registration after the removal. It is called from showUpdateSnackbar, a failed
     * update result and onDestroy, so it can run more than once.
     */
    public final void unregisterUpdateListener() {
        AppUpdateManager appUpdateManager = this.appUpdateManager;
        if (appUpdateManager != null) {
            MainActivityCallback appUpdateStateUpdatedListener = this.activityCallback;
            if (appUpdateStateUpdatedListener != null) {
                synchronized (appUpdateManager) {
                    TaskListeners taskListeners = appUpdateManager.taskListeners;
                    synchronized (taskListeners) {
                        taskListeners.logger.logInfo("unregisterListener");
                        taskListeners.listeners.remove(appUpdateStateUpdatedListener);
                        taskListeners.updateRegistration();
                    }
                }
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Outside the recents tab, back does not leave: it saves recents as the tab and shows it. On
     * recents, a launch with checkAddCall or checkContacts, or a stored "ratingGiven", leaves
     * normally.
     */
    @Override
    public final void onBackPressed() {

        int tabOrder = prefs.sharedPreferences.getInt("tab_order", 1);
        if (tabOrder == 2) {
            if (this.checkAddCall || this.checkContacts || this.prefs.getBoolean("ratingGiven", false)) {
                super.onBackPressed();
            } else if (this.prefs.getInt("ratingCnt") == RatingLimits.MAX_RATING_COUNT || this.prefs.getInt("ratingCnt") == 0) {
                PrefsStore prefs = this.prefs;
                prefs.putInt("ratingCnt", 1);

                // Request the in-app review flow
                InAppReviewManager reviewManager = (InAppReviewManager) reviewWrapper.delegate;
                Object[] logArgs = new Object[]{reviewManager.packageName};
                CompatWrapper logger = InAppReviewManager.logger;
                logger.logInfo("requestInAppReview (%s)", logArgs);

                PlayCoreTask reviewTask;
                ExtractionCallback completion;
                ServiceConnector client = reviewManager.manager;
                // Without a service client the task is created already failed with a
                // PlayRequestException, so the completion listener attached below handles both
                // outcomes.
                if (client == null) {
                    logger.logError("Play Store app is either not installed or not the official version");
                    PlayRequestException error = new PlayRequestException(-1, 2);
                    reviewTask = new PlayCoreTask();
                    reviewTask.setException(error);
                } else {
                    completion = new ExtractionCallback();
                    // The request reports through completion, whose task is the one the listener
                    // is attached to.
                    client.submit(new ReviewRequest(reviewManager, completion, completion, 3), completion);
                    reviewTask = completion.task;
                }
                reviewTask.addOnCompleteListener(new ReviewFlowListener(this, this, prefs));
            } else {
                PrefsStore prefs = this.prefs;
                prefs.putInt("ratingCnt", prefs.getInt("ratingCnt") + 1);
                super.onBackPressed();
            }
        } else {
            this.prefs.putInt("tab_order", 2);

            selectTab(recentIcon, recentLabel);
            activityViews.showRecents();
        }
    }

    /**
     * Any action other than "call" reloads dialer info (listener code 4); every action, "call"
     * included, reloads contacts (listener code 3).
     */
    @Override
    final public void onActionSelected(String actionName) {
        if (!actionName.equals("call")) {
            DialerStore helper = new DialerStore(this);
            MainActivityListener actionListener = new MainActivityListener(this, 4);
            helper.loadInfo(actionListener);
        }

        ContactsRequest loader = new ContactsRequest(this, true, false);
        MainActivityListener actionListener = new MainActivityListener(this, 3);
        loader.loadContacts(actionListener);
    }

    /**
     * Resets all five icons and labels to the unselected colour, then colours only the given pair,
     * so just one tab looks selected when the pair belongs to one tab.
     */
    public final void selectTab(ImageView icon, TextView label) {
        this.favIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        this.recentIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        this.contactIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        this.keypadIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        this.settingIcon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_unselected));

        this.favLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        this.recentLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        this.contactLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        this.keypadLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));
        this.settingLabel.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_unselected));

        icon.setColorFilter(ContextCompat.getColor(this, R.color.bottom_tab_selected));
        label.setTextColor(ContextCompat.getColor(this, R.color.bottom_tab_selected));
    }

    /**
     * For request code 530, any result other than RESULT_OK is logged as a failed update flow and
     * the update listener is removed; other request codes pass through untouched.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 530) {
            if (resultCode != RESULT_OK) {
                Log.e("@@Update", "Update flow failed! Result code: : " + resultCode);
                unregisterUpdateListener();
            }
        }
    }

    /**
     * The observers are null-checked because the redirect paths in onCreate never register them;
     * everything is released before super.onDestroy.
     */
    @Override
    public final void onDestroy() {
        ContentChangeObserver observer = this.contactsObserver;
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
        ContentChangeObserver observer2 = this.callLogObserver;
        if (observer2 != null) {
            getContentResolver().unregisterContentObserver(observer2);
        }
        unregisterUpdateListener();
        super.onDestroy();
    }
}
