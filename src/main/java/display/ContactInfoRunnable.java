package display;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills one participant row of the conference sheet on the UI thread, once CallUiUpdater has
 * looked the number up: the contact name, or the number when it is not saved, and the contact
 * photo, or the default picture.
 */
public final class ContactInfoRunnable implements Runnable {
    public final String name;
    public final MaterialTextView textView;
    public final String number;
    public final String photoUri;
    public final Activity activity;
    public final CircleImageView imageView;

    public ContactInfoRunnable(String name, MaterialTextView textView, String number, String photoUri, Activity activity, CircleImageView imageView) {
        this.name = name;
        this.textView = textView;
        this.number = number;
        this.photoUri = photoUri;
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        // The text is set even for a closing screen. Only the image load waits behind the check,
        // since Glide.with throws for a destroyed activity.
        textView.setText(name != null ? name : number);
        // The sheet may be gone with its activity by the time the lookup ends.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (photoUri != null) {
            // A photo that fails to load falls back to the same default picture as a missing one.
            Glide.with(activity).load(photoUri).circleCrop().error(R.drawable.contdefault).into(imageView);
        } else {
            imageView.setImageResource(R.drawable.contdefault);
        }
    }
}
