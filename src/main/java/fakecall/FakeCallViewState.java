package fakecall;

import android.graphics.Bitmap;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FakeCallSettingActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.contacts.FakeCallClickListener;
import app.contacts.FakeCallImageResultHandler;
import app.contacts.NameInputWatcher;
import app.snackbar.ActionClickListener;
import launcher.ActivityLauncher;
import prefs.PrefsStore;

/**
 * The caller-info section of the fake call settings: the name and number being edited, the
 * chosen photo, and the views and listeners that change them. Save (the screen's save text)
 * stores them as PREF_FC_NAME, PREF_FC_NUMBER and PREF_FC_IMAGE.
 */
public class FakeCallViewState {
    public final FakeCallSettingActivity activity;
    public final PrefsStore prefs;
    public final ActivityLauncher launcher;
    // the typed name and number, kept up to date by NameInputWatcher
    public String name;
    public String number;
    // the chosen photo, null for the initial letter
    public Bitmap photo;
    public boolean hasImage;
    // the picked gallery image before it is cropped
    public String imageUri;
    public final AppCompatEditText nameInput;
    public final AppCompatEditText numberInput;
    public final CircularContactView avatarView;
    public final AppCompatButton removeButton;

    /**
     * This must run while the activity is being created, because registerForActivityResult throws
     * once the activity has started.
     */
    public FakeCallViewState(FakeCallSettingActivity activity, MaterialTextView saveText, PrefsStore prefs, ActivityLauncher launcher) {
        this.activity = activity;
        this.prefs = prefs;
        this.launcher = launcher;
        // These lookups need the layout already set. Otherwise they return null and the listener
        // setup below throws.
        this.nameInput = activity.findViewById(R.id.edt_fake_name);
        this.numberInput = activity.findViewById(R.id.edt_fake_number);
        this.avatarView = activity.findViewById(R.id.img_fake_caller);
        this.removeButton = activity.findViewById(R.id.btn_remove_photo);
        View changePhotoButton = activity.findViewById(R.id.btn_change_photo);
        View fromContactsButton = activity.findViewById(R.id.btn_from_contacts);

        // Registered while the activity is being created, as result launchers must be; the picked
        // image goes on to the oval crop (FakeCallImageResultHandler 0, then 1).
        ActivityResultLauncher<PickVisualMediaRequest> pickImage = activity.registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(), new FakeCallImageResultHandler(this, 0)::onResult);

        // Each FakeCallClickListener kind is tied to its view: 0 is the save text, 1 is remove
        // photo, and 2 is from contacts.
        saveText.setOnClickListener(new FakeCallClickListener(this, 0));
        removeButton.setOnClickListener(new FakeCallClickListener(this, 1));
        fromContactsButton.setOnClickListener(new FakeCallClickListener(this, 2));
        ActionClickListener pickListener = new ActionClickListener(this, 2, pickImage);
        // The change-photo button and the avatar share one listener, so tapping either opens the
        // same image picker.
        changePhotoButton.setOnClickListener(pickListener);
        avatarView.setOnClickListener(pickListener);
        // Kind 0 follows the name field and kind 1 the number field, keeping name and number in
        // step with what is typed.
        nameInput.addTextChangedListener(new NameInputWatcher(this, 0));
        numberInput.addTextChangedListener(new NameInputWatcher(this, 1));
    }
}
