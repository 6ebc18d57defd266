package materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.R;

/**
 * Dialog that shows the builder's layout above a row with a negative and a positive button. The
 * layout is inflated when the dialog is first shown, so {@link #view} and the buttons exist only
 * after {@link #show()}; a button stays hidden until it gets a label through setButton.
 */
public class MaterialDialog extends Dialog {
    public final Context context;
    public final int layoutRes;
    public final int backgroundColor;
    /**
     * The builder's layout as inflated into this dialog; null until the dialog is shown.
     */
    public View view;
    public TextView positiveButton;
    public TextView negativeButton;

    public MaterialDialog(DialogBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        // Copied now, so builder changes after this constructor do not reach the dialog.
        this.layoutRes = builder.layoutRes;
        this.backgroundColor = builder.backgroundColor;
        // Must be requested before setContentView, which runs later in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Allowing outside taps also makes a dialog cancelable, so cancelable is applied last.
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with the caller's context so the layout's views get the activity's theme.
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflated without a parent; setContentView places the frame in the dialog window.
        View frame = inflater.inflate(R.layout.material_dialog_frame, null, false);
        frame.setBackgroundColor(this.backgroundColor);
        ViewGroup content = frame.findViewById(R.id.dialog_content);
        // content as parent keeps the layout's own layout params; attach is false because addView
        // attaches it next.
        this.view = inflater.inflate(this.layoutRes, content, false);
        content.addView(this.view);
        this.positiveButton = frame.findViewById(R.id.dialog_positive);
        this.negativeButton = frame.findViewById(R.id.dialog_negative);
        // The content view is set only once all references are taken, so view and the buttons are
        // ready after show().
        setContentView(frame);
    }

    /**
     * Labels the button and makes it visible. Call after show().
     */
    public void setButton(ButtonType type, String text) {
        TextView button = getButton(type);
        // Before show() the button is null and this throws a NullPointerException.
        button.setText(text);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * The button of the given type; null before the dialog is shown.
     */
    public TextView getButton(ButtonType type) {
        // Any type other than POSITIVE, null included, gives the negative button.
        return type == ButtonType.POSITIVE ? this.positiveButton : this.negativeButton;
    }
}
