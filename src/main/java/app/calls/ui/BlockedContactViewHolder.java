/*
 * Holds the views of one blocked-contact row, looked up once when the row layout is inflated so
 * binding does not search the view tree again.
 */
package app.calls.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

public final class BlockedContactViewHolder extends ViewHolder {
    public final CircularContactView contactImage;
    public final AppCompatImageView deleteButton;
    public final MaterialTextView nameText;
    public final MaterialTextView numberText;

    /**
     * The view must be the inflated item_call_block_list layout; each field is found by id and
     * cast to its widget type.
     */
    public BlockedContactViewHolder(View view) {
        super(view);
        this.nameText = (MaterialTextView) view.findViewById(R.id.txt_contact_name);
        this.numberText = (MaterialTextView) view.findViewById(R.id.txt_contact_number);
        this.contactImage = (CircularContactView) view.findViewById(R.id.favourite_img_contact);
        // The delete button is where BlockListAdapter attaches the unblock-confirmation listener
        // for the row.
        this.deleteButton = (AppCompatImageView) view.findViewById(R.id.delete_blocked_contact);
    }
}
