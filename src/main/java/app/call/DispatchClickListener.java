/*
 * Dispatches a click to one of many unrelated actions. The action is chosen by an integer mode,
 * and the shared target is cast to the type that mode expects. The actions include sending an
 * alert dialog's button messages, cancelling a sheet dialog on an outside tap, toggling a date
 * picker's input mode, unblocking a contact, speaking a preview, completing an app update, and
 * forwarding a swipe row's click as a list item click. Each case returns immediately after its
 * work, so at most one action runs per click.
 */
package app.call;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewParent;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Main_Calling_Classess.FakeCallActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallAnnouncerActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallLogActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MainActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.SpeedDialActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Starting_Activitys.AppupdateActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Swipe.SwipeLayout;

import java.util.ArrayList;

import app.calls.ui.BlockActionClickListener;
import app.calls.ui.BlockListAdapter;
import app.calls.ui.BlockedContactViewHolder;
import app.calls.ui.RecentCallsAdapter;
import executors.ExtractionCallback;
import binding.ServiceConnector;
import model.BlockedContact;
import sheet.SheetDialog;
import support.CompleteUpdateTask;
import utils.ContactUtils;
import appupdate.AppUpdateManager;
import support.UpdateService;
import swipe.SwipeStatus;
import app.utils.AppUtils;

public final class DispatchClickListener implements View.OnClickListener {

    public final Object target;
    /**
     * Mode 1 has no case of its own, and neither has any value above 10. Those modes fall to the
     * default branch, which requires the target to be a SwipeLayout.
     */
    public int mode;

    public DispatchClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        Message message = null;
        switch (mode) {
            case 0:
                AlertDialogController controller = (AlertDialogController) target;
                if (v == controller.positiveButton && controller.positiveMessage != null) {
                    // The stored message is copied with Message.obtain because sendToTarget hands
                    // the message off. The original therefore stays usable for later clicks.
                    message = Message.obtain(controller.positiveMessage);
                } else if (v == controller.negativeButton && controller.negativeMessage != null) {
                    message = Message.obtain(controller.negativeMessage);
                } else if (v == controller.neutralButton && controller.neutralMessage != null) {
                    message = Message.obtain(controller.neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // This what-1 message carrying the dialog is sent after every click, including one
                // on a view that matched no button or had no message.
                controller.buttonHandler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            case 2:
                SheetDialog sheetDialog = (SheetDialog) target;
                if (sheetDialog.cancelable && sheetDialog.isShowing()) {
                    // The theme attribute is read only on the first click and cached through the
                    // flag. If the theme does not set it, the default is true.
                    if (!sheetDialog.closeOnTouchOutsideSet) {
                        TypedArray obtainStyledAttributes = sheetDialog.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        sheetDialog.closeOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        // A TypedArray must be recycled after use, so it is released as soon as
                        // the boolean has been read.
                        obtainStyledAttributes.recycle();
                        sheetDialog.closeOnTouchOutsideSet = true;
                    }
                    if (sheetDialog.closeOnTouchOutside) {
                        sheetDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 3:
                com.google.android.material.datepicker.DatePickerInputMode picker = (com.google.android.material.datepicker.DatePickerInputMode) target;
                int inputMode = picker.inputMode;
                // Only modes 1 and 2 swap with each other. Any other input mode is left unchanged.
                if (inputMode == 2) {
                    picker.setInputMode(1);
                    return;
                } else if (inputMode == 1) {
                    picker.setInputMode(2);
                    return;
                } else {
                    return;
                }
            case 4:
                ((FakeCallActivity) ((OngoingCallPanel) target).activity).finish();
                return;
            case 5:
                BlockActionClickListener blockActionClickListener = (BlockActionClickListener) target;
                // The number is unblocked in storage before the row is removed from the adapter's
                // list.
                ContactUtils.unblockNumber(((BlockListAdapter) blockActionClickListener.context).activity, ((BlockedContact) blockActionClickListener.item).number);
                BlockListAdapter contactsAdapter = (BlockListAdapter) blockActionClickListener.context;
                ((ArrayList) contactsAdapter.blockedContacts).remove(((BlockedContactViewHolder) blockActionClickListener.holder).getBindingAdapterPosition());
                contactsAdapter.notifyItemRemoved(((BlockedContactViewHolder) blockActionClickListener.holder).getBindingAdapterPosition());
                // When the last row has just been removed, a full data-set refresh follows the
                // item-removed notification.
                if (((BlockListAdapter) blockActionClickListener.context).blockedContacts.size() == 0) {
                    ((BlockListAdapter) blockActionClickListener.context).notifyDataSetChanged();
                    return;
                }
                return;
            case 6:
                RecentCallsAdapter recentCallsAdapter = (RecentCallsAdapter) target;
                recentCallsAdapter.activity.startActivity(new Intent(recentCallsAdapter.activity, CallLogActivity.class));
                return;
            case 7:
                CallAnnouncerActivity callAnnouncerActivity = (CallAnnouncerActivity) target;
                // The utterance id comes from this
                // listener's hash code.
                callAnnouncerActivity.textToSpeech.speak(callAnnouncerActivity.beforeText + " " + callAnnouncerActivity.testText + " " + callAnnouncerActivity.afterText, TextToSpeech.QUEUE_ADD, null, "" + hashCode());
                // QUEUE_ADD places this preview after any speech already queued instead of
                // interrupting it. The text is the before text, the test text and the after text
                // joined by single spaces.
                return;
            case 8:
                AppUpdateManager updater = ((MainActivity) target).appUpdateManager;
                String packageName = updater.context.getPackageName();
                UpdateService updateService = updater.service;
                ServiceConnector connector = updateService.connector;
                // Without a bound connector, the code logs error code -9 and sets a
                // PlayRequestException with that code on a new task. It then returns without
                // submitting anything.
                if (connector == null) {
                    Object[] objArr = {-9};
                    UpdateService.LOGGER.logError("onError(%d)", objArr);
                    com.bumptech.glide.PlayRequestException error = new com.bumptech.glide.PlayRequestException(-9, 1);
                    new androidx.emoji2.text.PlayCoreTask().setException(error);
                    return;
                }
                UpdateService.LOGGER.logInfo("completeUpdate(%s)", new Object[]{packageName});
                ExtractionCallback callback = new ExtractionCallback();
                // The same ExtractionCallback instance is passed in all three callback positions,
                // together with the app's own package name.
                connector.submit(new CompleteUpdateTask(updateService, callback, callback, packageName), callback);
                return;
            case 9:
                ((SpeedDialActivity) target).onBackPressed();
                return;
            case 10:
                AppUtils.launch((AppupdateActivity) target);
                return;
            default:
                SwipeLayout swipeLayout = (SwipeLayout) target;
                if (swipeLayout.getOpenStatus() == SwipeStatus.Close) {
                    ViewParent parent = swipeLayout.getParent();
                    if (parent instanceof AdapterView) {
                        AdapterView adapterView = (AdapterView) parent;
                        int positionForView = adapterView.getPositionForView(swipeLayout);
                        // Here -1 means the AdapterView could not find the row. Otherwise the
                        // child index is relative to the first visible row; for example, position
                        // 12 with a first visible position of 9 gives child 3.
                        if (positionForView != -1) {
                            View childAt = adapterView.getChildAt(positionForView - adapterView.getFirstVisiblePosition());
                            Adapter adapter = adapterView.getAdapter();
                            // The click is forwarded only while the swipe row is closed, so a tap
                            // on an open row does not count as an item click.
                            adapterView.performItemClick(childAt, positionForView, adapter.getItemId(positionForView));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
