/*
 * Handles a tap on a trending video tile. With an active connection it starts PreviewSetActivity
 * for a result, passing the title, the encoded video path, the thumbnail URL, the adapter's
 * contact number and ".mp4". Without one it shows a toast.
 */
package app.calls.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;

public final class PreviewClickListener implements View.OnClickListener {
   public final String folder;
   public final String fileName;
   public final String thumbUrl;
   public final String title;
   public final TrendingVideoAdapter owner;

   public PreviewClickListener(TrendingVideoAdapter owner, String title, String folder, String fileName, String thumbUrl) {
      this.owner = owner;
      this.title = title;
      this.folder = folder;
      this.fileName = fileName;
      this.thumbUrl = thumbUrl;
   }

   @Override
   public final void onClick(View view) {
      // A null active network is treated as offline, the same as a network that is not connected.
      NetworkInfo activeNetworkInfo = ((ConnectivityManager) owner.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
      if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
         Intent intent = new Intent(owner.activity, PreviewSetActivity.class);
         intent.putExtra("title", this.title);
         // Only spaces in the file name are encoded. For rootPath "R", folder "Calm" and "sea
         // wave.mp4" the path is "R/Calm/sea%20wave.mp4".
         intent.putExtra("path", owner.rootPath + "/" + this.folder + "/" + this.fileName.replace(" ", "%20"));
         intent.putExtra("thumb", this.thumbUrl);
         intent.putExtra("ContactNumber", owner.contactNumber);
         intent.putExtra("ext", ".mp4");
         owner.activity.startActivityForResult(intent, 9);
      } else {
         Toast.makeText(owner.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
      }

      // Runs whether or not the preview was started. The calling activity finishes unless
      // contactNumber is exactly "checkNum", and contactNumber must be non-null here.
      if (!owner.contactNumber.equals("checkNum")) {
         owner.activity.finish();
      }
   }
}
