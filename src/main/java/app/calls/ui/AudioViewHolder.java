/*
 * Holds the title and duration views of one audio row, found once at creation so that mode 0 of
 * MultiTypeAdapter can bind rows without searching the layout again.
 */
package app.calls.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.torteren.calling.iphone.dialer.callingscreen.R;

public final class AudioViewHolder extends ViewHolder {
   public final TextView titleText;
   public final TextView durationText;

   public AudioViewHolder(View itemView) {
      super(itemView);
      View root = itemView;
      View found = root.findViewById(R.id.tv_title);
      titleText = (TextView)found;
      found = root.findViewById(R.id.tv_duration);
      durationText = (TextView)found;
   }

   @Override
   public String toString() {
      // Adds nothing to the ViewHolder description.
      return super.toString();
   }
}
