package app.anim;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

import app.listeners.AnimationEndListener;

/**
 * Small confirmation dialog ("Your Theme Set Successfully!") whose card grows in when it is shown
 * and shrinks out on {@link #dismissWithAnimation()}. The views exist only once the dialog is
 * shown, so the texts are kept in fields and applied when the views are made.
 */
public class AnimatedViewHolder extends Dialog {
    public String titleText;
    public String contentText;
    /**
     * The title view; null until the dialog is shown.
     */
    public TextView titleView;
    public TextView contentView;
    /**
     * The card that the in and out animations move.
     */
    public View animatedView;

    public AnimatedViewHolder(Activity activity) {
        super(activity);
        // This must come before setContentView in onCreate, because the platform throws if a
        // window feature is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window is transparent, so only the card's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_thank_you);
        this.animatedView = findViewById(R.id.thank_you_card);
        this.titleView = findViewById(R.id.thank_you_title);
        this.contentView = findViewById(R.id.thank_you_content);
        // Texts set before the dialog is shown are applied here. A null text shows as empty.
        this.titleView.setText(this.titleText);
        this.contentView.setText(this.contentText);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnimationSet in = new AnimationSet(true);
        in.addAnimation(new ScaleAnimation(0.7f, 1.0f, 0.7f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        in.addAnimation(new AlphaAnimation(0.0f, 1.0f));
        in.setDuration(200L);
        // onStart runs on every show, so the card grows in each time. It goes from 70 % scale and
        // transparent to full size over 200 ms, around its centre.
        this.animatedView.startAnimation(in);
    }

    public void setContentText(String text) {
        this.contentText = text;
        // Before the dialog is shown the view is null, and the text waits in the field for
        // onCreate.
        if (this.contentView != null) {
            this.contentView.setText(text);
        }
    }

    /**
     * Shrinks the card out; when the animation ends the card is hidden and the dialog dismissed
     * (AnimationEndListener's default branch).
     */
    public void dismissWithAnimation() {
        AnimationSet out = new AnimationSet(true);
        out.addAnimation(new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
        out.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        out.setDuration(150L);
        // Call this only after the dialog has been shown; before that animatedView is null. The
        // card shrinks to 60 % and fades out over 150 ms.
        out.setAnimationListener(new AnimationEndListener(2, this));
        this.animatedView.startAnimation(out);
    }
}
