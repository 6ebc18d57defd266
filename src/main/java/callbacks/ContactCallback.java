package callbacks;

import android.content.Intent;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torteren.calling.iphone.dialer.callingscreen.Caller_ID.Application.PhoneApplication;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.BlockListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.QuickResponseActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;

import app.call.ClickCallback;
import app.calls.ui.MultiTypeAdapter;
import app.listeners.QuickResponseAddClickListener;
import model.ReplyMessage;
import callstate.ScreenOffListener;
import fontres.FontFileEntry;
import materialdialog.MaterialDialog;
import materialdialog.DialogBuilder;
import typeface.StyleAccessor;
import ui.listeners.DialogDismissListener;
import ui.listeners.IndexSelectionCallback;
import ui.listeners.PhoneValidationClickListener;
import ui.listeners.TextSubmitCallback;

/**
 * Holds one object and serves whichever callback it is passed as; each method casts views to the
 * type its caller gives: a BlockListActivity for the add-type choice, a
 * QuickResponseAddClickListener for a new quick response, the PhoneApplication for the screen-off
 * receiver, a font entry scorer for PositionChangeListener, and the favourites tab's ContactViews
 * for FavoritesAdapter.
 */
public final class ContactCallback implements IndexSelectionCallback, TextSubmitCallback, ScreenOffListener, StyleAccessor {
    /**
     * Its type depends on which interface method is called; a wrong pairing throws
     * ClassCastException at the cast.
     */
    public final Object views;

    public ContactCallback(Object views) {
        this.views = views;
    }

    /**
     * Index 0 of BlockListActivity.addOptions asks for a number to block, index 1 picks a contact
     * whose numbers are blocked. -100 (no choice) does nothing.
     */
    @Override
    public final void selectIndex(int index) {
        // Any index other than 0 or 1 falls through both cases and does nothing.
        BlockListActivity activity = (BlockListActivity) this.views;
        switch (index) {
            case 0:
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setCustomView(R.layout.block_number_input_dialog);
                // Back and a tap outside both close the dialog without blocking anything.
                builder.cancelable = true;
                builder.canceledOnTouchOutside = true;
                MaterialDialog dialog = new MaterialDialog(builder);
                // A transparent window, so only the custom layout's own background shows.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The views exist only once the dialog is shown.
                dialog.show();
                TextInputEditText input = (TextInputEditText) dialog.view.findViewById(R.id.block_number);
                TextInputLayout inputLayout = (TextInputLayout) dialog.view.findViewById(R.id.block_number_layout);
                // A valid number goes to ClickCallback.submit, which blocks it off the main thread.
                dialog.view.findViewById(R.id.add).setOnClickListener(new PhoneValidationClickListener(input, inputLayout, dialog, new ClickCallback(23, activity)));
                dialog.view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 0));
                return;
            case 1:
                // FavActivity blocks every number of the contact picked there and comes back,
                // and onResume reloads the list.
                Intent intent = new Intent(activity, FavActivity.class);
                intent.putExtra("from", "fromBLock");
                activity.startActivity(intent);
                return;
        }
    }

    /**
     * Adds the entered text as a quick response that can be deleted again, saves the list and
     * shows it.
     */
    @Override
    public final void submit(String text) {
        // Here views is a QuickResponseAddClickListener; its activity owns both the adapter and
        // the store.
        QuickResponseActivity activity = ((QuickResponseAddClickListener) this.views).activity;
        MultiTypeAdapter adapter = activity.adapter;
        // The adapter's source list is changed in place, so the saved list and the shown list are
        // the same object.
        ArrayList responses = (ArrayList) adapter.source;
        responses.add(new ReplyMessage(text, true));
        // Saved before the redraw; the whole list is rewritten as JSON each time.
        activity.callerDisplayInfo.saveReplyMessages(responses);
        adapter.notifyDataSetChanged();
    }

    /**
     * The screen going off silences the caller-name announcement.
     */
    @Override
    public final void onScreenOff() {
        // Here views must be the PhoneApplication.
        PhoneApplication.stopSpeech((PhoneApplication) this.views);
    }

    @Override
    public final int getWeight(Object entry) {
        // Here views is not read; the weight comes from the entry passed in.
        return ((FontFileEntry) entry).weight;
    }

    @Override
    public final boolean isItalic(Object entry) {
        return ((FontFileEntry) entry).italic;
    }
}
