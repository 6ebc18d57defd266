/*
 * Backs a RecyclerView in one of two modes, fixed by the constructor used: a grid of video
 * categories or a numbered speed dial list. Every adapter callback switches on type, so the holder
 * class, the cast of each item and the meaning of dataSource all follow from that one value. Row
 * taps go to ActionClickListener with the adapter, a numeric code and the bound folder or holder.
 * openFavoritePicker starts FavActivity through the ActivityLauncher and hands a
 * CallLogUpdateCallback the result.
 */
package app.calls.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.google.android.material.textview.MaterialTextView;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.SpeedDialActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import calllog.CallLogUpdateCallback;
import base.DialerStore;
import app.dialog.DimensUtils;
import launcher.ActivityLauncher;
import model.CategoryItem;
import model.SpeedDialContact;

import java.util.ArrayList;

public final class CategoryListAdapter extends RecyclerView.Adapter<ViewHolder> {
   // 0: video categories, 1: speed dial entries
   public final int type;
   public final Activity activity;
   /**
    * In category mode this holds a String root path. In speed dial mode it holds an
    * ActivityLauncher. Each use casts it to the type its mode expects.
    */
   public final Object dataSource;
   public Object extra;
   /**
    * Category mode expects CategoryItem elements. Speed dial mode expects SpeedDialContact
    * elements, where null stands for an empty slot.
    */
   public ArrayList items;

   /**
    * Category mode. dataSource is the root that thumbnail URLs are built from.
    */
   public CategoryListAdapter(Activity activity, ArrayList items, String dataSource, String extra) {
      super();
      this.type = 0;
      this.items = new ArrayList();
      this.activity = activity;
      this.items = items;
      this.extra = extra;
      this.dataSource = dataSource;
   }

   /**
    * Works only on a speed dial adapter, because dataSource is cast to ActivityLauncher. The
    * intent carries "from" = "fromSpeedDial", and the callback gets the adapter and holder with
    * code 6.
    */
   public static void openFavoritePicker(CategoryListAdapter adapter, ContactGroupViewHolder holder) {
      Intent intent = new Intent(adapter.activity, FavActivity.class);
      intent.putExtra("from", "fromSpeedDial");
      ((ActivityLauncher) adapter.dataSource).launch(intent, new CallLogUpdateCallback(adapter, 6, holder));
   }

   @Override
   public final int getItemCount() {
      switch (this.type) {
         case 0:
            return this.items.size();
         default:
            return this.items.size();
      }
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      switch (this.type) {
         case 0: {
            CategoryViewHolder categoryHolder = (CategoryViewHolder) holder;
            String folder = ((CategoryItem) this.items.get(position)).folder;
            categoryHolder.title.setText(folder);
            ActionClickListener listener = new ActionClickListener(this, 1, folder);
            categoryHolder.container.setOnClickListener(listener);
            String thumbName = ((CategoryItem) this.items.get(position)).thumbName;
            // Spaces in the thumbnail name are percent-encoded but the folder is not. For
            // dataSource "root", folder "Love" and thumbName "my pic.jpg" this gives
            // "root/Love/thum/my%20pic.jpg".
            String thumbUrl = (String) this.dataSource + "/" + folder + "/thum/" + thumbName.replace(" ", "%20");
            ImageView thumbnail = categoryHolder.thumbnail;
            // The first category always shows the bundled default_theme drawable instead of
            // loading its URL.
            if (position == 0) {
               thumbnail.setImageResource(R.drawable.default_theme);
            } else {
               Glide.with(this.activity)
                  .load(thumbUrl)
                  .apply(DimensUtils.thumbOptions)
                  .into(thumbnail);
            }
            break;
         }
         default: {
            ContactGroupViewHolder groupHolder = (ContactGroupViewHolder) holder;
            // Slots are numbered from one, so position 0 reads "1.".
            StringBuilder label = new StringBuilder();
            label.append(position + 1);
            label.append(".");
            groupHolder.countText.setText(label.toString());
            groupHolder.border.setVisibility(View.VISIBLE);
            // The separator is made visible first because holders are recycled. It is then hidden
            // on the last row only.
            if (position == this.items.size() - 1) {
               groupHolder.border.setVisibility(View.GONE);
            }

            SpeedDialContact contact = (SpeedDialContact) this.items.get(position);
            View addText = groupHolder.addText;
            MaterialTextView numberText = groupHolder.numberText;
            MaterialTextView nameText = groupHolder.nameText;
            // A null entry is an unassigned slot. Name and number become INVISIBLE so the row
            // keeps its height, and the add prompt is shown.
            if (contact == null) {
               nameText.setVisibility(View.INVISIBLE);
               numberText.setVisibility(View.INVISIBLE);
               addText.setVisibility(View.VISIBLE);
            } else {
               nameText.setVisibility(View.VISIBLE);
               numberText.setVisibility(View.VISIBLE);
               addText.setVisibility(View.GONE);
               nameText.setText(contact.name);
               numberText.setText(contact.number);
            }

            ActionClickListener clickListener = new ActionClickListener(this, 7, groupHolder);
            groupHolder.itemView.setOnClickListener(clickListener);
         }
      }
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ViewHolder v = null;
      switch (this.type) {
         case 0:
            // Inflated with a null parent, so the layout root's layout_ attributes are not applied
            // as layout parameters. The holder's views are looked up and assigned right after.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_top_item, null);
            CategoryViewHolder holder = new CategoryViewHolder(view);
            holder.title = (TextView) view.findViewById(R.id.tvVideoCat);
            holder.container = (LinearLayout) view.findViewById(R.id.rLoutMain);
            holder.thumbnail = (ImageView) view.findViewById(R.id.imgCategory);
            v = holder;
            break;
         default:
            v = new ContactGroupViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.speed_dial_list, parent, false));
      }
      return v;
   }

   /**
    * Speed dial mode. dataSource is the ActivityLauncher that openFavoritePicker needs, and extra
    * keeps the DialerStore.
    */
   public CategoryListAdapter(SpeedDialActivity activity, DialerStore extra, ArrayList items, ActivityLauncher dataSource) {
      super();
      this.type = 1;
      this.activity = activity;
      this.extra = extra;
      this.items = items;
      this.dataSource = dataSource;
   }
}
