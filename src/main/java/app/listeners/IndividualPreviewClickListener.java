/*
 * Handles the buttons of the single-contact preview screen, with the id chosen at construction
 * selecting the action. Id 0 opens a bottom sheet, 1 removes the contact's saved entry and
 * confirms it with a dialog, 2 goes back, 3 returns the contact number to the caller, and any
 * other id launches an image picker. The bottom sheet wires its two rows to new instances of this
 * same class with ids 3 and 4, so those actions are reached both directly and from the sheet.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.IndividualPreviewActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.anim.AnimatedViewHolder;
import app.call.CallActionRunnable;
import java.util.Objects;

public final class IndividualPreviewClickListener implements View.OnClickListener {
    public final int id;
    public final IndividualPreviewActivity activity;

    public IndividualPreviewClickListener(IndividualPreviewActivity individualPreviewActivity, int id) {
        this.id = id;
        this.activity = individualPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                IndividualPreviewActivity individualPreviewActivity = this.activity;
                Objects.requireNonNull(individualPreviewActivity);
                // Any failure while inflating or wiring the sheet is swallowed, and no sheet
                // appears.
                try {
                    View inflate = individualPreviewActivity.getLayoutInflater().inflate(R.layout.change_theme_bottom_sheet, (ViewGroup) null);
                    BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(individualPreviewActivity);
                    bottomSheetDialog.setContentView(inflate);
                    ((LinearLayout) bottomSheetDialog.findViewById(R.id.loutTheme)).setOnClickListener(new IndividualPreviewClickListener(individualPreviewActivity, 3));
                    ((LinearLayout) bottomSheetDialog.findViewById(R.id.loutDiyPhoto)).setOnClickListener(new IndividualPreviewClickListener(individualPreviewActivity, 4));
                    ((TextView) bottomSheetDialog.findViewById(R.id.txtIgnoreCancel)).setOnClickListener(new BottomSheetDismissListener(bottomSheetDialog, 0));
                    bottomSheetDialog.show();
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                IndividualPreviewActivity individualPreviewActivity2 = this.activity;
                individualPreviewActivity2.getClass();
                try {
                    // Only the key equal to contactNumber is removed from the VideoSave
                    // preferences. apply writes asynchronously, and commit then writes the same
                    // edit synchronously.
                    SharedPreferences.Editor edit = individualPreviewActivity2.getSharedPreferences("VideoSave", Context.MODE_PRIVATE).edit();
                    edit.remove(individualPreviewActivity2.contactNumber);
                    edit.apply();
                    edit.commit();
                    AnimatedViewHolder dialog = new AnimatedViewHolder(individualPreviewActivity2);
                    dialog.titleText = "Color Theme!";
                    TextView textView = dialog.titleView;
                    if (textView != null) {
                        textView.setText("Color Theme!");
                    }
                    dialog.setContentText("Your Theme Remove Successfully!");
                    // Back presses and outside taps cannot close this dialog, so it closes only
                    // through code.
                    dialog.setCancelable(false);
                    dialog.show();
                    // Handler() binds to the calling thread's looper, which on a click callback is
                    // the main thread. The runnable fires after 1000 ms.
                    new Handler().postDelayed(new CallActionRunnable(individualPreviewActivity2, 5, dialog), 1000L);
                    // The dismiss listener is attached after show. Whenever the dialog closes, the
                    // preview activity finishes.
                    dialog.setOnDismissListener(new DismissFinishListener(0, individualPreviewActivity2));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2:
                IndividualPreviewActivity individualPreviewActivity3 = this.activity;
                individualPreviewActivity3.onBackPressed();
                return;
            case 3:
                IndividualPreviewActivity individualPreviewActivity4 = this.activity;
                individualPreviewActivity4.getClass();
                Intent intent = new Intent();
                intent.putExtra("ContactNumber", individualPreviewActivity4.contactNumber);
                // Result code 902 with the ContactNumber extra tells the calling activity which
                // outcome and which contact came back.
                individualPreviewActivity4.setResult(902, intent);
                individualPreviewActivity4.finish();
                return;
            default:
                IndividualPreviewActivity individualPreviewActivity5 = this.activity;
                individualPreviewActivity5.getClass();
                Intent intent2 = new Intent("android.intent.action.PICK");
                intent2.setType("image/*");
                // Request code 40 identifies the picked image when the result is delivered back to
                // this activity.
                individualPreviewActivity5.startActivityForResult(intent2, 40);
                return;
        }
    }
}
