/*
 * Handles the confirm button of a phone number dialog. Text matching the platform PHONE pattern
 * dismisses the dialog and goes to the callback; anything else leaves the dialog open with an
 * error on the input layout.
 */
package ui.listeners;

import android.util.Patterns;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.call.ClickCallback;
import materialdialog.MaterialDialog;

public final class PhoneValidationClickListener implements View.OnClickListener {
    public final TextInputEditText editText;
    public final TextInputLayout inputLayout;
    public final MaterialDialog dialog;
    /**
     * Typed as TextSubmitCallback while the constructor takes a ClickCallback, so ClickCallback
     * must be a subtype of it.
     */
    public final TextSubmitCallback callback;

    public PhoneValidationClickListener(TextInputEditText textInputEditText, TextInputLayout textInputLayout, MaterialDialog dialog, ClickCallback clickCallback) {
        this.editText = textInputEditText;
        this.inputLayout = textInputLayout;
        this.dialog = dialog;
        this.callback = clickCallback;
    }

    public final void onClick(View view) {
        String textContent = this.editText.getEditableText().toString();
        // matches() requires the whole string to fit the pattern, so extra text before or after
        // the number fails; accepted text is submitted untrimmed.
        if (Patterns.PHONE.matcher(textContent).matches()) {
            dialog.dismiss();
            this.callback.submit(textContent);
            return;
        }
        this.inputLayout.setError("Please enter valid mobile number");
    }
}
