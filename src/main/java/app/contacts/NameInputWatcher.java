/*
 * Keeps the fake-call settings in step with two text fields by copying each change into a
 * FakeCallViewState as the user types. Only onTextChanged does any work; afterTextChanged and
 * beforeTextChanged are empty.
 */
package app.contacts;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.core.content.ContextCompat;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import fakecall.FakeCallViewState;

import java.util.Locale;

// Stores typed fake-call text in the shared state: kind 0 is the caller name (and refreshes
// the initial in the avatar while no photo is set), any other kind is the caller number.
public final class NameInputWatcher implements TextWatcher {
    /**
     * kind 0 writes the name and any other value writes the number; state is the object shared
     * with the settings activity and its avatar view.
     */
    public final int kind; public final FakeCallViewState state;

    public NameInputWatcher(FakeCallViewState state, int kind) { this.kind = kind; this.state = state; }

@Override

    public final void afterTextChanged(Editable editable) {
    }

@Override

    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

@Override

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        {
            FakeCallViewState fakeCall = state;
            switch (kind) {
                case 0: {
                    // The name is stored even when a photo is set; only the avatar refresh depends
                    // on hasImage.
                    fakeCall.name = text.toString();
                    if (!fakeCall.hasImage) {
                        FakeCallSettingActivity activity = (FakeCallSettingActivity) fakeCall.activity;
                        ((CircularContactView) fakeCall.avatarView).showText(ContextCompat.getColor(activity, R.color.img_back_color), TextUtils.isEmpty(text) ? "" : text.toString().substring(0, 1).toUpperCase(Locale.getDefault()));
                        return;
                    }
                    return;
                }

              default: {
                    fakeCall.number = text.toString();
                    return;
                }

            }
        }
    }
}
