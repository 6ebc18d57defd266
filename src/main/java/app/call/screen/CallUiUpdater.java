/*
 * Updates caller details on the call screen. The action chosen at construction decides how its
 * four untyped arguments are cast. Action 0 expects the activity, name, number and photo URI, and
 * fills the name, number and avatar views unless the activity's contact lookup flag is already
 * set. Any other action expects a call, an activity, a text view and an image view. It looks up
 * the photo and contact name for the call's number and posts a ContactInfoRunnable to that
 * activity's UI thread.
 */
package app.call.screen;

import android.app.Activity;
import android.telecom.Call;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.ParentCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import de.hdodenhof.circleimageview.CircleImageView;

import display.ContactInfoRunnable;
import utils.ContactUtils;

public final class CallUiUpdater implements Runnable {
    public final int action;
    /**
     * The meaning of first to fourth depends on action; passing them in another order fails with
     * ClassCastException inside run.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public CallUiUpdater(Object first, Object second, Object third, Object fourth, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                ParentCallActivity activity = (ParentCallActivity) first;
                String name = (String) second;
                String number = (String) third;
                String photoUri = (String) fourth;
                // When the lookup flag is already set, the views are left alone and only
                // refreshOnUiThread runs.
                if (!activity.contactLookupDone) {
                    activity.userImageView.setImageDrawable(activity.avatarDrawable);
                    TextView nameView = activity.contactNameView;
                    TextView numberView;
                    String numberText;
                    // With a name, the number line joins pendingNumber, a spot separator and the
                    // number, e.g. P and 5551234 give "P ⦁ 5551234". Without a name, the number
                    // becomes the title and pendingNumber stands alone.
                    if (name != null) {
                        nameView.setText(name);
                        numberView = activity.contactNumberView;
                        numberText = activity.pendingNumber + " \u2981 " + number;
                    } else {
                        nameView.setText(number);
                        numberView = activity.contactNumberView;
                        numberText = activity.pendingNumber;
                    }
                    numberView.setText(numberText);
                    if (photoUri != null) {
                        // Glide loads the URI asynchronously and crops it to a circle. Without a
                        // URI, the default contact drawable replaces the avatar set above.
                        Glide.with(activity.getApplicationContext()).load(photoUri).circleCrop().into(activity.userImageView);
                    } else {
                        activity.userImageView.setImageResource(R.drawable.contdefault);
                    }
                    // The flag is read again after the views are filled; only if it became true in
                    // the meantime does the refresh below run.
                    if (!activity.contactLookupDone) {
                        return;
                    }
                }
                activity.refreshOnUiThread();
                return;
            }
            default: {
                Call call = (Call) first;
                Activity activity = (Activity) second;
                MaterialTextView textView = (MaterialTextView) third;
                CircleImageView imageView = (CircleImageView) fourth;
                String schemeSpecificPart = call.getDetails().getHandle().getSchemeSpecificPart();
                // The photo URI is looked up before the number is checked for null. The name
                // lookup and the UI post happen only for a non-null number.
                String photoUri = ContactUtils.getPhotoUri(activity, schemeSpecificPart);
                if (schemeSpecificPart != null) {
                    String contactName = ContactUtils.getContactName(activity, schemeSpecificPart);
                    activity.runOnUiThread(new ContactInfoRunnable(contactName, textView, schemeSpecificPart, photoUri, activity, imageView));
                }
                return;
            }
        }
    }
}
