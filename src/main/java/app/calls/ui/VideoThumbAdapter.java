/*
 * Shows a grid of theme thumbnails in which position 0 is a fixed "choose image" tile and every
 * other position loads items[position] through Glide. items and paths are parallel lists that
 * ActionClickListener action 5 reads by position when a tile is tapped. The "videoThumb"
 * preference marks the currently applied thumbnail, whose selection overlay is shown on bind.
 */
package app.calls.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import prefs.PrefsStore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;

public final class VideoThumbAdapter extends RecyclerView.Adapter<ViewHolder> {
   public final Activity activity;
   public final ArrayList<String> items;
   public final PrefsStore prefs;
   public final ArrayList<String> paths;
   public String contactNumber;

   public VideoThumbAdapter(Activity activity, ArrayList<String> items, ArrayList<String> paths, String contactNumber) {
      this.activity = activity;
      this.items = items;
      this.prefs = new PrefsStore(activity, 29);
      this.paths = paths;
      this.contactNumber = contactNumber;
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(this.activity).inflate(R.layout.image_rv, parent, false);
      return new PlayerViewHolder(view);
   }


   @Override
   public void onBindViewHolder(ViewHolder holder, int position) {
      PlayerViewHolder item = (PlayerViewHolder)holder;
      // 0.5625 is 9/16, giving each tile a tall, narrow frame.
      item.rootLayout.setAspectRatio(0.5625F);
      String setImage = this.items.get(position);
      // Reset on every bind because holders are recycled; otherwise a selection overlay would
      // carry over to other tiles.
      item.defaultLayout.setVisibility(View.GONE);
      String selectedPath = this.prefs.getString("videoThumb");

      ImageView imageView=item.imageView;
      if (position != 0) {
         RequestBuilder request = Glide.with(imageView.getContext()).load(setImage)
                 .apply(app.dialog.DimensUtils.thumbnailOptions)
                 .dontAnimate()
                 .centerCrop()
                 .error(R.drawable.background_set_all);


           request.into(imageView);

         // A tile whose URL equals the saved thumbnail shows the overlay, and binding it also
         // writes "result" true and "listData" "nothing" to preferences.
         if (selectedPath != null
                 && selectedPath.equals(setImage)) {
            item.defaultLayout.setVisibility(View.VISIBLE);
            prefs.putBoolean("result",true);
            prefs.putString("listData",  "nothing");
         }
      } else {
     imageView.setBackgroundColor(Color.YELLOW);
    imageView.setImageResource(R.drawable.chooseimage);
         // A saved value containing "fromGallery" means a gallery image is applied, so the picker
         // tile shows the overlay.
         if (selectedPath != null && selectedPath.contains("fromGallery")) {
            item.defaultLayout.setVisibility(View.VISIBLE);
         }
      }

      View root = item.card;
      // The holder is passed so the click reads the tile's current position.
      root.setOnClickListener(new ActionClickListener(this, 5, holder));

   }

   @Override
   public int getItemCount() {
      return this.items.size();
   }
}
