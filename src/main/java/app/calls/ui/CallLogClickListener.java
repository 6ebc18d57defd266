/*
 * Handles taps on one recent-calls row, with the action chosen when the listener is built: 0 dials
 * the number, 1 deletes the grouped entry from the system call log and the list, and any other
 * value opens the detail screen. Each branch first checks that the holder still has an adapter
 * position, since a tap can arrive while the row is being removed or rebound (-1 means no
 * position).
 */
package app.calls.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.view.View;

import model.CallEntry;
import model.CallHistoryItem;
import utils.ContactUtils;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CallHistoryDetailActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.io.Serializable;
import java.util.ArrayList;

public final class CallLogClickListener implements View.OnClickListener {
   public final int action;
   public final RecentCallsAdapter owner;
   public final CallHistoryViewHolder holder;

   public CallLogClickListener(RecentCallsAdapter owner, CallHistoryViewHolder holder, int action) {
      this.action = action;
      this.owner = owner;
      this.holder = holder;
   }

   @Override
   public void onClick(View view) {
      CallHistoryViewHolder clickedHolder;
      switch (this.action) {
         case 0:
            clickedHolder = this.holder;
            int callPosition = clickedHolder.getBindingAdapterPosition();
            if (callPosition != -1) {
               RecentCallsAdapter adapter = this.owner;
               String number = ((CallHistoryItem)adapter.items.get(callPosition)).number;
               // The number is trimmed before dialing so stray spaces do not reach the dialer.
               number = number.trim();
               ContactUtils.placeCall(adapter.activity, number);
            }
            break;
         case 1:
            clickedHolder = this.holder;
            int removedPosition = clickedHolder.getBindingAdapterPosition();
            if (removedPosition != -1) {
               RecentCallsAdapter recentAdapter = this.owner;
               // The swipe manager stops tracking this row before it is removed.
               recentAdapter.swipeManager.swipeLayouts.remove(clickedHolder.swipeLayout);

               ArrayList entries = ((CallHistoryItem)recentAdapter.items.get(removedPosition)).calls;
               int entryIndex = 0;

               // One history row can group several calls; each is deleted from the system call log
               // by its _id. This needs call-log write permission, or ContentResolver throws
               // SecurityException.
               for(int entryCount = entries.size(); entryIndex < entryCount; ++entryIndex) {
                  ContentResolver resolver = recentAdapter.activity.getContentResolver();
                  Uri callsUri = CallLog.Calls.CONTENT_URI;
                  String[] selectionArgs = new String[1];
                  selectionArgs[0] = String.valueOf(((CallEntry)entries.get(entryIndex)).callId);
                  resolver.delete(callsUri, "_id = ? ", selectionArgs);
               }

               recentAdapter.items.remove(removedPosition);
               recentAdapter.notifyItemRemoved(removedPosition);
               recentAdapter.swipeManager.closeAll();
               // Once the list is empty, a full refresh follows the single removal.
               if (recentAdapter.items.size() <= 0) {
                  recentAdapter.notifyDataSetChanged();
               }
            }
            break;
         default:
            clickedHolder = this.holder;
            int detailPosition = clickedHolder.getBindingAdapterPosition();
            if (detailPosition != -1) {


               try {
                  Activity activity = this.owner.activity;
                  Intent detailIntent = new Intent(activity, CallHistoryDetailActivity.class);
                  // The whole history item is cast to Serializable for the extra; a failed cast is
                  // caught by the catch below and printed.
                  detailIntent.putExtra("contact", (Serializable)this.owner.items.get(detailPosition));
                  detailIntent.putExtra("phone_number", ((CallHistoryItem)this.owner.items.get(detailPosition)).number);
                  detailIntent.putExtra("show_logs", true);
                  detailIntent.putExtra("title", "Recents");
                  activity.startActivity(detailIntent);
                  activity = this.owner.activity;
                  // The slide transition must follow startActivity to apply to this launch.
                  activity.overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
               } catch (Exception e) {
                  e.printStackTrace();
               }
               break;
            }
      }

   }
}
