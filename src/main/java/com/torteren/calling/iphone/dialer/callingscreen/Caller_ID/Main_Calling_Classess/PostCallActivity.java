package com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.call.screen.PostCallClickListener;
import app.contacts.PermissionPresenter;
import app.contacts2.ContactsSubscriber;
import app.contacts2.ValueHolder;
import app.permission.PermissionChecker;
import app.telephony.AnnouncementCountHolder;
import base.BaseActivity;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import utils.ContactUtils;

/**
 * The screen after the last call ended (CallService, when "PostCallScreen" is on; extra number):
 * the newest call with the number from the call log (read off the UI thread and shown by
 * AnnouncementCountHolder 22), and call back, message, WhatsApp, add contact, details,
 * block/unblock and close (PostCallClickListener).
 */
public class PostCallActivity extends BaseActivity {
    public String number;
    public RelativeLayout mainLayout;
    public LinearLayout rootLayout;
    public CircularContactView contactView;
    public TextView contactNameView;
    public TextView durationView;
    public LinearLayout whatsappButtonLayout;
    public TextView addContactButton;
    public LinearLayout blockButtonLayout;
    public TextView blockLabel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_call);
        // May be null when the screen is started without the extra.
        number = getIntent().getStringExtra("number");

        mainLayout = findViewById(R.id.post_main);
        rootLayout = findViewById(R.id.post_root);
        contactView = findViewById(R.id.post_contact);
        contactNameView = findViewById(R.id.post_name);
        durationView = findViewById(R.id.post_duration);
        whatsappButtonLayout = findViewById(R.id.post_whatsapp);
        addContactButton = findViewById(R.id.post_add_contact);
        blockButtonLayout = findViewById(R.id.post_block);
        blockLabel = findViewById(R.id.post_block_label);

        // Shown until the call log has been read.
        contactNameView.setText(number);
        // Each kind selects one action of PostCallClickListener, paired with its view: 0 close, 1
        // message, 2 block, 3 call back, 4 details, 5 add contact.
        findViewById(R.id.post_close).setOnClickListener(new PostCallClickListener(this, 0));
        findViewById(R.id.post_message).setOnClickListener(new PostCallClickListener(this, 1));
        blockButtonLayout.setOnClickListener(new PostCallClickListener(this, 2));
        findViewById(R.id.post_call_back).setOnClickListener(new PostCallClickListener(this, 3));
        findViewById(R.id.post_details).setOnClickListener(new PostCallClickListener(this, 4));
        addContactButton.setOnClickListener(new PostCallClickListener(this, 5));
        whatsappButtonLayout.setOnClickListener(view -> {
            // Dimmed and without effect when neither WhatsApp is installed.
            if (PermissionChecker.isInstalled("com.whatsapp") || PermissionChecker.isInstalled("com.whatsapp.w4b")) {
                ContactUtils.openWhatsApp(this, number);
            }
        });

        // The newest call with the number (PermissionPresenter's call-log branch fills the
        // holder's list); AnnouncementCountHolder 22 shows it, or closes the screen without one.
        ValueHolder callLog = new ValueHolder(this, number);
        // Flowable.just("") only triggers the chain; subscribeOn moves the lookup in flatMap onto
        // the io scheduler, and the result is delivered on the main thread.
        Flowable.just("").flatMap(new PermissionPresenter(8, callLog))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ContactsSubscriber(callLog, 6, new AnnouncementCountHolder(22, this)));
    }
}
