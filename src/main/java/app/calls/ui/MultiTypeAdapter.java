/*
 * Serves three unrelated lists from one RecyclerView adapter, with the constructor fixing mode: 0
 * for music tracks, 1 for video category names and 2 for quick-response messages. The three
 * untyped fields hold different things in each mode, and mode 2 swaps them: items holds the
 * activity and source holds the reply list. onCreateViewHolder, onBindViewHolder and getItemCount
 * all switch on mode, so a new mode must be added in all three. Taps go to ActionClickListener
 * with actions 0, 2 and 6, which read these same fields back.
 */
package app.calls.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.telephony.AnnouncementCountHolder;
import base.DialerStore;
import model.ReplyMessage;
import app.music.MusicItem;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.QuickResponseActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter<ViewHolder> {
   /**
    * Set once by the chosen constructor; it controls the holder type, the binding and the counted
    * list.
    */
   public final int mode;
   public final Object source;
   public final Object items;
   /**
    * Mode 0 holds an AnnouncementCountHolder, mode 1 a contact number or "checkNum", and mode 2
    * the DialerStore used to save replies.
    */
   public Object helper;

   public MultiTypeAdapter(Context context, ArrayList<MusicItem> data, AnnouncementCountHolder helper) {
      this.mode=0;
      this.source=context;
      this.items=data;
      this.helper=helper;
   }

   public MultiTypeAdapter(Activity context, ArrayList<String> data, String helper) {
      this.mode=1;
      this.source=context;
     this.items=data;
      this.helper=helper;
   }

   /**
    * Argument order differs from the other constructors, and source and items swap roles here.
    */
   public MultiTypeAdapter(QuickResponseActivity context, DialerStore helper, ArrayList<ReplyMessage> data) {
      this.mode=2;
      this.items=context;
      this.helper=helper;
      this.source=data;
   }


   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      switch (mode){
         case 0:
            View audioRow = LayoutInflater.from((Context)this.source).inflate(R.layout.audio_list_rv, parent, false);
            return new AudioViewHolder(audioRow);
         case 1:
            // Inflated without a parent, so the row's root layout params from XML are not applied.
            View collapsibleCategoryLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.collapse_cat_items, null);
            // title and container are set after construction, from views found in the inflated
            // row.
            TextRowViewHolder categoryHolder = new TextRowViewHolder(collapsibleCategoryLayoutView);
            View titleView = collapsibleCategoryLayoutView.findViewById(R.id.tvVideoCat);
            categoryHolder.title = (TextView)titleView;
            View containerView = collapsibleCategoryLayoutView.findViewById(R.id.loutMain);
            categoryHolder.container = (LinearLayout)containerView;
            return categoryHolder;
         default:
            View responseRow = LayoutInflater.from((Activity)this.items).inflate(R.layout.quick_response_list, parent, false);
            return new QuickResponseViewHolder(responseRow);
      }
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      switch(this.mode){
         case 0:
            AudioViewHolder  audioHolder = (AudioViewHolder)holder;
            holder.itemView.setTag(audioHolder);
            MusicItem musicItem = ((List<MusicItem>)this.items).get(position);
            TextView label;
            String text = musicItem.title;



            label = audioHolder.titleText;
            label.setText(text);
            text = musicItem.duration;

            label = audioHolder.durationText;
            label.setText(text);
            holder.itemView.setOnClickListener(new ActionClickListener(this, 0, musicItem));
            break;

         case 1:
            // A failing row is left unbound instead of breaking the list.
            try {
               TextRowViewHolder categoryRow = (TextRowViewHolder)holder;
               String data = (String)((ArrayList)this.items).get(position);
               categoryRow.title.setText((CharSequence)data);
               categoryRow.container.setOnClickListener(new ActionClickListener(this, 2, data));
            } catch (Exception ignored) {}
            break;

          case 2:
              QuickResponseViewHolder responseHolder = (QuickResponseViewHolder)holder;
            ReplyMessage  model = (ReplyMessage)((ArrayList)this.source).get(position);
              responseHolder.messageText.setText((CharSequence)model.message);
              // Fixed messages get a disabled button and a different icon, and disabled buttons
              // receive no clicks, so action 6 runs only for deletable rows.
              if (model.deletable) {
                 responseHolder.deleteButton.setEnabled(true);
                 responseHolder.deleteButton.setImageResource(R.drawable.ic_delete_dash);
              } else {
                 responseHolder.deleteButton.setEnabled(false);
                 responseHolder.deleteButton.setImageResource(R.drawable.ic_delete_dash2);
              }

              // The holder is passed, not the position, so the handler reads the row's current
              // position when the tap happens.
              responseHolder.deleteButton.setOnClickListener(new ActionClickListener(this, 6, responseHolder));
            break;
      }
   }

   @Override
   public int getItemCount() {
       // Counts the list that onBindViewHolder reads in each mode: items for modes 0 and 1, source
       // for mode 2.
       switch (mode){
           case 0:
                   return ((List)this.items).size();
           case 1:
                   return ((ArrayList)this.items).size();
           default:
               return ((ArrayList) this.source).size();

       }
   }
}
