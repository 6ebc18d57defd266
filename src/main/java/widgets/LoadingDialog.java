package widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.torteren.calling.iphone.dialer.callingscreen.R;

/**
 * Untitled dialog with a spinning progress indicator, shown while a list loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // This must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}
