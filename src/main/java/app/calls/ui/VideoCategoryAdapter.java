/*
 * Shows the videos of one folder as tiles, with the same sizing, selection marking and default
 * handling as the trending grid. Each row builds a thumbnail URL and a video URL from rootPath and
 * folder, checks the saved "videoThumb" in prefs, and hands the title and both URLs to
 * CategoryVideoClickListener. All binding runs inside a try block, so a failing row is logged and
 * left partly bound.
 */
package app.calls.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import com.bumptech.glide.Glide;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import common.CategoryVideoClickListener;
import app.dialog.DimensUtils;
import prefs.PrefsStore;

import java.util.ArrayList;

public final class VideoCategoryAdapter extends RecyclerView.Adapter<ViewHolder> {
   public final Activity activity;
   public final ArrayList items;
   public final String folder;
   public final String rootPath;
   public final PrefsStore prefs;
   public final String category;
   public final int itemWidth;
   public final int itemHeight;

   public VideoCategoryAdapter(Activity activity, ArrayList items, String rootPath, String folder, String category) {
      this.activity = activity;
      this.items = items;
      this.folder = folder;
      this.rootPath = rootPath;
      this.category = category;
      DisplayMetrics metrics = new DisplayMetrics();
      activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      float density = activity.getResources().getDisplayMetrics().density;
      // Two tiles per row after 48dp is taken off the width. For widthPixels 720 and density 2:
      // (720 - 96) / 2 = 312.
      this.itemWidth = (int) (metrics.widthPixels - density * 48.0F) / 2;
      // Uses integer division. A width of 312 gives 249600 / 450 = 554.
      this.itemHeight = this.itemWidth * 800 / 450;
      this.prefs = new PrefsStore(activity, 29);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      VideoViewHolder itemHolder = (VideoViewHolder) holder;
      // Exceptions, such as a file name with no dot, are printed and swallowed. Whatever was set
      // before the failure stays on the row.
      try {
         itemHolder.card.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight));
         String fileName = (String) items.get(position);
         String fileNameNoExt = fileName.substring(0, fileName.lastIndexOf('.'));
         String mp4FileName = fileNameNoExt + ".mp4";
         String thumbUrl = rootPath + "/" + folder + "/thum/" + fileName.replace(" ", "%20");
         // For rootPath "R", folder "Calm" and "sea wave.jpg", this is "R/Calm/sea%20wave.mp4",
         // while the thumbnail is "R/Calm/thum/sea%20wave.jpg".
         String videoUrl = rootPath + "/" + folder + "/" + mp4FileName.replace(" ", "%20");
         String selectedThumb = prefs.getString("videoThumb");
         View defaultView = itemHolder.defaultView;
         defaultView.setVisibility(View.GONE);
         // The marker is cleared first because holders are recycled. It is shown again only for
         // the saved thumbnail, or for "IOSDefault" when nothing is saved.
         if (selectedThumb != null) {
            if (selectedThumb.equals(thumbUrl)) {
               defaultView.setVisibility(View.VISIBLE);
               prefs.putBoolean("result", Boolean.TRUE);
               prefs.putString("listData", thumbUrl);
            }
         } else if (fileNameNoExt.equals("IOSDefault")) {
            defaultView.setVisibility(View.VISIBLE);
         }

         ImageView thumbnail = itemHolder.thumbnail;
         if (thumbUrl.contains("IOSDefault.jpg")) {
            thumbnail.setImageResource(R.drawable.default_theme);
         } else {
            Glide.with(this.activity).load(thumbUrl).apply(DimensUtils.thumbOptions).into(thumbnail);
         }

         itemHolder.container.setOnClickListener(new CategoryVideoClickListener(this, fileNameNoExt, videoUrl, thumbUrl));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.category_video, parent, false);
      VideoViewHolder holder = new VideoViewHolder(view);
      holder.thumbnail = (ImageView) view.findViewById(R.id.vidImage);
      holder.defaultView = (LinearLayout) view.findViewById(R.id.loutDefault);
      holder.container = (LinearLayout) view.findViewById(R.id.relvid);
      holder.card = (CardView) view.findViewById(R.id.card);
      return holder;
   }
}
