/*
 * Collects a name, e-mail address and message and hands them to a mail app as one message. The
 * back and submit buttons both use ContactUsClickListener, told apart by its kind number (0 and
 * 1). The Validator holds this activity as its listener, so after a check it calls back
 * onValidationSucceeded or onValidationFailed here. The annotated EditText fields must be assigned
 * in onCreate before any check runs.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.List;

import app.listeners.ContactUsClickListener;
import base.BaseActivity;

/**
 * The contact / report form, opened from a theme preview's "report" menu with the theme's file
 * name (extra fileName). Submit validates the form (Saripaar: a name, a valid e-mail address and a
 * message); a valid form is handed to the user's mail app, with the theme file in the subject, and
 * the screen closes. Invalid fields show their error.
 */
public class ContactUsActivity extends BaseActivity implements Validator.ValidationListener {
    /**
     * Saripaar reads its rules from the annotations on this activity's fields.
     */
    public Validator form;
    public String fileName;
    public RelativeLayout backLayout;
    public TextView fileNameText;
    public Button submitButton;

    /**
     * Order ranks the three rules so that the name, e-mail address and message are checked in that
     * sequence.
     */
    @NotEmpty(message = "Please enter your name")
    @Order(1)
    public EditText nameInput;

    @Email(message = "Please enter a valid e-mail address")
    @Order(2)
    public EditText emailInput;

    @NotEmpty(message = "Please enter a message")
    @Order(3)
    public EditText messageInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);
        fileName = getIntent().getStringExtra("fileName");

        backLayout = findViewById(R.id.back_layout);
        fileNameText = findViewById(R.id.txtFileName);
        nameInput = findViewById(R.id.edtName);
        emailInput = findViewById(R.id.edtEmail);
        messageInput = findViewById(R.id.edtMessage);
        submitButton = findViewById(R.id.btnSubmit);

        // Without a file name, the label keeps the visibility the layout gives it.
        if (fileName != null) {
            fileNameText.setText("Theme: " + fileName);
            fileNameText.setVisibility(View.VISIBLE);
        }

        form = new Validator(this);
        form.setValidationListener(this);

        backLayout.setOnClickListener(new ContactUsClickListener(this, 0));
        submitButton.setOnClickListener(new ContactUsClickListener(this, 1));
    }

    @Override
    public void onValidationSucceeded() {
        // For example, a fileName of "a.mp4" gives the subject "Report: a.mp4".
        String subject = fileName != null ? "Report: " + fileName : "Contact Us";
        // Each value is trimmed, so stray spaces typed at the ends do not reach the mail.
        String body = "Name: " + nameInput.getText().toString().trim()
                + "\nE-mail: " + emailInput.getText().toString().trim()
                + "\n\n" + messageInput.getText().toString().trim();
        Intent intent = new Intent(Intent.ACTION_SEND);
        // This MIME type limits the chooser to apps that handle e-mail messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            // If no app can take the intent, the exception skips finish(), so the form stays open
            // with its input.
            startActivity(Intent.createChooser(intent, "Send with"));
            finish();
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No mail app found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each failed rule is reported on its own field, and an EditText shows the message as its
        // error. Any other view gets a toast instead.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
