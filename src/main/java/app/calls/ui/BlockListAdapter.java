/*
 * Binds the blocked-contacts list into rows, one per entry of the list it is given. Each row shows
 * a name and number, a photo, a letter badge or an unknown-contact icon, and a delete button. The
 * button's listener is built with this adapter as its context, which is how the unblock dialog
 * later finds the activity and the tapped contact.
 */
package app.calls.ui;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import model.BlockedContact;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.BlockListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.Costom_Views.CircularContactView;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;
import java.util.Locale;

public final class BlockListAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final Activity activity;
    /**
     * Read by position in getItemCount and onBindViewHolder; each element is cast to
     * BlockedContact when bound.
     */
    public ArrayList blockedContacts;


    @Override
    public final int getItemCount() {
        return this.blockedContacts.size();
    }


    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        return new BlockedContactViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_call_block_list, recyclerView, false));
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        BlockedContactViewHolder blockedContactViewHolder = (BlockedContactViewHolder) holder;
        BlockedContact blockedContact = (BlockedContact) this.blockedContacts.get(position);
        String name = blockedContact.name;
        String number = blockedContact.number;
        TextView textView = blockedContactViewHolder.nameText;
        MaterialTextView materialTextView = blockedContactViewHolder.numberText;
        // Without a name, the number takes the name slot and the second line is hidden, so a
        // contact with no name and number 555 shows 555 just once.
        if (name != null) {
            textView.setText(name);
            materialTextView.setVisibility(View.VISIBLE);
        } else {
            textView.setText(number);
            materialTextView.setVisibility(View.GONE);
        }
        // The number text is set in both branches so a recycled row never keeps an older contact's
        // number.
        materialTextView.setText(number);
        Uri uri = blockedContact.photoUri;
        CircularContactView circularContactView = blockedContactViewHolder.contactImage;
        // Image choice: a photo URI is loaded by Glide as a circle, with the unknown icon on load
        // failure; no photo and no name gives the unknown icon; a name without a photo gives a
        // letter badge.
        if (uri != null) {
            ImageView imageView = circularContactView.getImageView();
            com.bumptech.glide.Glide.with(imageView.getContext()).asBitmap().load(uri).circleCrop()
                    .placeholder(R.drawable.ic_contact_unknown)
                    .error(R.drawable.ic_contact_unknown)
                    .listener(new BitmapLoadListener(0))
                    .into(imageView);
        } else if (name == null) {
            circularContactView.getImageView().setImageResource(R.drawable.ic_contact_unknown);
        } else {
            // The badge shows the upper-cased first character, so home gives H; an empty name
            // gives a blank badge.
            circularContactView.showText(ContextCompat.getColor(this.activity, R.color.img_back_color),
                    !TextUtils.isEmpty(name) ?
                            name.substring(0, 1).toUpperCase(Locale.getDefault()) :
                            "");
        }
        BlockActionClickListener blockActionClickListener = new BlockActionClickListener(this, blockedContact, blockedContactViewHolder, 0);
        blockedContactViewHolder.deleteButton.setOnClickListener(blockActionClickListener);
    }

    public BlockListAdapter(BlockListActivity blockListActivity, ArrayList blockedContacts) {
        this.activity = blockListActivity;
        this.blockedContacts = blockedContacts;
    }
}
