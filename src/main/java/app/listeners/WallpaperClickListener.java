package app.listeners;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;

/**
 * Click listener for views on WallpaperActivity.
 * mode 0 = shows the home content
 * mode 1 = shows the mine layout and hides the other content
 * mode 2 = picks an image from the gallery
 * other  = back press
 */
public final class WallpaperClickListener implements View.OnClickListener {

    public final int mode;
    public final WallpaperActivity activity;

    public WallpaperClickListener(WallpaperActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        WallpaperActivity self;
        switch (this.mode) {
            case 0: {
                self = this.activity;
                self.hideMineLayout();
                break;
            }
            case 1: {
                self = this.activity;
                try {
                    // The animation starts before the view becomes visible; failures here are
                    // swallowed so the click never crashes.
                    self.mineLayout.startAnimation(self.slideUpAnim);
                    self.mineLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE keeps the hidden views' space in the layout, unlike GONE.
                    self.videoCategoryRecycler.setVisibility(View.INVISIBLE);
                    self.homeContent.setVisibility(View.INVISIBLE);
                    Log.e("##TAG", "MineActivity 4: " + self.videoUri);
                } catch (Exception e) { /* ignore */ }
                break;
            }
            case 2: {
                self = this.activity;
                Intent intent = new Intent("android.intent.action.PICK");
                intent.setType("image/*");
                // Request code 40 identifies this pick in the activity's result handler.
                self.startActivityForResult(intent, 40);
                break;
            }
            default: {
                self = this.activity;
                self.onBackPressed();
                break;
            }
        }
    }
}
