/*
 * Shows trending video thumbnails as tiles sized from the screen width. items and folders are
 * parallel lists: index i pairs a file name with its folder, so folders must be at least as long
 * as items. A row is marked as the default when its thumbnail URL equals the saved "videoThumb",
 * which also records "result" and "listData". When nothing is saved, the "IOSDefault" file is
 * marked instead. A tap goes to PreviewClickListener.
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

import app.dialog.DimensUtils;
import prefs.PrefsStore;

import java.util.ArrayList;

public final class TrendingVideoAdapter extends RecyclerView.Adapter<ViewHolder> {
   public ArrayList items;
   public final Activity activity;
   public final ArrayList folders;
   public final String rootPath;
   public String contactNumber;
   public final int itemWidth;
   public final int itemHeight;
   public final PrefsStore resultPrefs;
   public final PrefsStore prefs;

   public TrendingVideoAdapter(Activity activity, ArrayList items, ArrayList folders, String rootPath, String contactNumber) {
      this.items = new ArrayList();
      this.activity = activity;
      this.items = items;
      this.folders = folders;
      this.rootPath = rootPath;
      this.contactNumber = contactNumber;
      this.prefs = new PrefsStore(activity, 29);
      DisplayMetrics metrics = new DisplayMetrics();
      this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
      float density = this.activity.getResources().getDisplayMetrics().density;
      // The cast applies before the division, so the result is integer-halved. For widthPixels
      // 1080 and density 3: (1080 - 144) / 2 = 468.
      int width = (int) (metrics.widthPixels - density * 48.0F) / 2;
      // Keeps a 450:800 width-to-height ratio. A width of 468 gives 468 * 800 / 450 = 832.
      int height = width * 800 / 450;
      this.itemWidth = width;
      this.itemHeight = height;
      this.resultPrefs = new PrefsStore(activity, 29);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(ViewHolder holder, int position) {
      VideoViewHolder itemHolder = (VideoViewHolder) holder;
      itemHolder.card.setLayoutParams(new LinearLayout.LayoutParams(this.itemWidth, this.itemHeight));
      String folder = (String) this.folders.get(position);
      String currentFileName = (String) this.items.get(position);
      // Every file name needs a dot. Without one, lastIndexOf returns -1 and substring throws.
      String fileNameNoExt = currentFileName.substring(0, currentFileName.lastIndexOf('.'));
      String mp4FileName = fileNameNoExt + ".mp4";
      // The thumbnail uses the full file name under "thum". The click path uses the same base name
      // with ".mp4".
      String thumbUrl = this.rootPath + "/" + folder + "/thum/" + currentFileName.replace(" ", "%20");
      String configDefaultPath = this.prefs.getString("videoThumb");
      LinearLayout defaultView = itemHolder.defaultView;
      defaultView.setVisibility(View.GONE);
      // A saved selection takes priority, and only the matching row is marked. The "IOSDefault"
      // fallback applies only when nothing is saved.
      if (configDefaultPath != null) {
         if (configDefaultPath.equals(thumbUrl)) {
            defaultView.setVisibility(View.VISIBLE);
            Boolean flag = true;
            this.resultPrefs.putBoolean("result", flag);
            this.resultPrefs.putString("listData", thumbUrl);
         }
      } else if (fileNameNoExt.equals("IOSDefault")) {
         defaultView.setVisibility(View.VISIBLE);
      }

      // The bundled default thumbnail is shown for that file instead of loading the URL.
      boolean isDefaultThumb = thumbUrl.contains("IOSDefault.jpg");
      ImageView thumbnail = itemHolder.thumbnail;
      if (isDefaultThumb) {
         thumbnail.setImageResource(R.drawable.default_theme);
      } else {
         Glide.with(this.activity).load(thumbUrl).apply(DimensUtils.thumbOptions).into(thumbnail);
      }

      PreviewClickListener clickListener = new PreviewClickListener(this, fileNameNoExt, folder, mp4FileName, thumbUrl);
      itemHolder.container.setOnClickListener(clickListener);
   }

   @Override
   public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      View view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.svideo_row_trend, parent, false);
      VideoViewHolder holder = new VideoViewHolder(view);
      holder.thumbnail = (ImageView) view.findViewById(R.id.vidImage);
      holder.defaultView = (LinearLayout) view.findViewById(R.id.loutDefault);
      holder.container = (LinearLayout) view.findViewById(R.id.relvid);
      holder.card = (CardView) view.findViewById(R.id.card);
      return holder;
   }
}
