package common;

import android.content.Context;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;

import app.calls.ui.VideoCategoryAdapter;

/**
 * Opens the video preview screen for one cell of a category grid when the device is online, as
 * the trending grid's PreviewClickListener does. The contact number is the one the category
 * screen was opened with.
 */
public final class CategoryVideoClickListener implements View.OnClickListener {
    public final VideoCategoryAdapter owner;
    public final String title;
    public final String videoUrl;
    public final String thumbUrl;

    public CategoryVideoClickListener(VideoCategoryAdapter owner, String title, String videoUrl, String thumbUrl) {
        this.owner = owner;
        this.title = title;
        this.videoUrl = videoUrl;
        this.thumbUrl = thumbUrl;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.owner.activity;
        // Read before the branch because it is both forwarded to the preview and decides below
        // whether this screen finishes.
        String contactNumber = activity.getIntent().getStringExtra("ContactNumber");
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Without an active connection only a toast is shown.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            Intent intent = new Intent(activity, PreviewSetActivity.class);
            intent.putExtra("title", this.title);
            intent.putExtra("path", this.videoUrl);
            intent.putExtra("thumb", this.thumbUrl);
            intent.putExtra("ContactNumber", contactNumber);
            // The extension is fixed, so every category video is handed on as .mp4.
            intent.putExtra("ext", ".mp4");
            // The preview's result comes back under request code 9.
            activity.startActivityForResult(intent, 9);
        } else {
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // Unless the screen was opened with the "checkNum" marker, it finishes after the tap.
        if (!"checkNum".equals(contactNumber)) {
            // This runs in both branches, so the screen also finishes after the offline toast.
            activity.finish();
        }
    }
}
