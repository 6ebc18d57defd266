/*
 * Feeds a grid in one of two modes, fixed by the constructor used. Mode 0 lists call-button images
 * from the app's assets, sizes each cell for two columns and marks the one saved as SelectedCall.
 * Mode 1 lists saved caller videos, taking the numbers from the wallpaper screen and each video
 * path from the VideoSave preferences, and shows a frame thumbnail with the number and the contact
 * name. The untyped helper and preferences fields change type with the mode, so every method
 * switches on mode before casting them.
 */
package app.calls.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import app.listeners.ViewHolderItem;
import app.dialog.DimensUtils;
import prefs.PrefsStore;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.util.ArrayList;

public final class WallpaperGridAdapter extends RecyclerView.Adapter<ViewHolder> {
    public final Activity activity;
    /**
     * A PrefsStore in mode 0 and the WallpaperActivity in mode 1.
     */
    public final Object helper;

    /**
     * The asset name list in mode 0 and the VideoSave SharedPreferences in mode 1.
     */
    public final Object preferences;
    public final int itemHeight;
    public final int itemWidth;
    public final int mode;


    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.preferences).size();
            default:
                return ((WallpaperActivity) this.helper).savedVideoKeys.size();
        }
    }


    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int currentMode = this.mode;
        switch (currentMode) {
            case 0:
                // Mode 0 inflates a call-button row and fills a CallButtonViewHolder whose fields
                // start empty.
                View inflate = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.callbtn_row, viewGroup, false);
                CallButtonViewHolder viewHolder = new CallButtonViewHolder(inflate);
                viewHolder.image = inflate.findViewById(R.id.ivcallitem);
                viewHolder.selectedLayout = inflate.findViewById(R.id.loutSelected);
                CardView card = inflate.findViewById(R.id.relcallitem);
                RelativeLayout parentLayout = inflate.findViewById(R.id.parentLyt);
                viewHolder.parentLayout = parentLayout;
                return viewHolder;
            default:
                View inflate2 = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.current_cont_item, viewGroup, false);
                ViewHolderItem viewHolderItem = new ViewHolderItem(inflate2);
                viewHolderItem.thumbnail = inflate2.findViewById(R.id.vidImage);
                viewHolderItem.card = inflate2.findViewById(R.id.relMainView);
                viewHolderItem.container = inflate2.findViewById(R.id.parentLyt);
                viewHolderItem.title = inflate2.findViewById(R.id.numberTV);
                viewHolderItem.subtitle = inflate2.findViewById(R.id.nameTV);
                return viewHolderItem;
        }
    }


    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        final Object owner = this.helper;
        final Object source = this.preferences;
        switch (this.mode) {
            case 0:
                CallButtonViewHolder callButtonViewHolder = (CallButtonViewHolder) holder;
                RelativeLayout parentLayout = callButtonViewHolder.parentLayout;
                // The cell size is reapplied on every bind so each row matches the computed
                // two-column width.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.itemWidth, this.itemHeight);
                parentLayout.setLayoutParams(layoutParams);
                LinearLayout linearLayout = callButtonViewHolder.selectedLayout;
                // The selection mark is hidden first so a recycled cell does not stay marked.
                linearLayout.setVisibility(View.GONE);
                final String finalUri = "file:///android_asset/" + ((ArrayList) source).get(position);
                com.bumptech.glide.request.RequestOptions defaultOptions = DimensUtils.defaultOptions;
                // The first asset is the default selection
                final String selectedUri = ((PrefsStore) owner).getString("SelectedCall", "file:///android_asset/" + ((ArrayList) source).get(0));
                if (selectedUri.equals(finalUri)) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
                // The image is loaded from the asset URI by Glide, which keeps the decoded result
                // in its disk cache.
                final ImageView imageView = callButtonViewHolder.image;
                ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(imageView.getContext()).asBitmap().load(Uri.parse(finalUri)).listener(new BitmapLoadListener(1)).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)).into(imageView);
                return;
            default:
                ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
                // Any exception during binding is caught and dropped, leaving the row as far as it
                // got.
                try {
                    // The layout params take itemHeight as the width and itemWidth as the height.
                    // With mode 1's reversed sizes this gives a narrow, tall cell, for example 312
                    // by 461 pixels on a 1080-pixel screen at density 3.
                    viewHolderItem.container.setLayoutParams(new RelativeLayout.LayoutParams(this.itemHeight, this.itemWidth));
                    Log.i("getStringCont", " vvvxxx : " + ((WallpaperActivity) owner).savedVideoKeys.get(position));
                    final String number = (String) ((WallpaperActivity) owner).savedVideoKeys.get(position);
                    Log.i("getStringCont", " Value : " + ((SharedPreferences) source).getString(number, null));
                    // The number is the preference key and its stored value is the video path; a
                    // missing key yields null.
                    final String videoPath = ((SharedPreferences) source).getString(number, null);
                    WallpaperActivity wallpaperActivity = (WallpaperActivity) owner;
                    // The contact name is looked up from the number through the wallpaper screen.
                    String contactName = WallpaperActivity.lookupContact(wallpaperActivity, number).name;
                    viewHolderItem.title.setText(number);
                    viewHolderItem.subtitle.setText(contactName);
                    // The thumbnail is the frame Glide decodes at 2,000,000 microseconds, two
                    // seconds into the video.
                    com.bumptech.glide.RequestBuilder request = com.bumptech.glide.Glide.with(this.activity).asBitmap().load(videoPath);
                    ((com.bumptech.glide.RequestBuilder) request.set(com.bumptech.glide.load.resource.bitmap.VideoDecoder.TARGET_FRAME, 2000000L)).apply(DimensUtils.thumbnailOptions).into(viewHolderItem.thumbnail);
                    // Tapping the card goes to a shared action listener with mode 11 and this
                    // row's holder.
                    viewHolderItem.card.setOnClickListener(new ActionClickListener(this, 11, viewHolderItem));
                } catch (Exception ignored) {
                }
        }
    }

    /**
     * Mode 0 uses two columns across the screen width less 48 dp. At 1080 pixels and density 3 the
     * usable width is 936, giving cells 468 wide and 468 * 750 / 507 = 692 tall.
     */
    public WallpaperGridAdapter(Activity activity, ArrayList arrayList) {
        this.mode = 0;
        this.activity = activity;
        this.preferences = arrayList;
        PrefsStore preferences = new PrefsStore(activity, 29);
        this.helper = preferences;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = activity.getResources().getDisplayMetrics().density;
        this.itemWidth = ((int) (((float) displayMetrics.widthPixels) - (density * 48.0f))) / 2;
        this.itemHeight = (this.itemWidth * 750) / 507;
    }


    /**
     * Mode 1 uses three columns with the size names reversed, so at 1080 pixels and density 3
     * itemHeight is 936 / 3 = 312 and itemWidth is 312 * 750 / 507 = 461.
     */
    public WallpaperGridAdapter(WallpaperActivity wallpaperActivity, Activity activity) {
        this.mode = 1;
        this.helper = wallpaperActivity;
        this.activity = activity;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float density = activity.getResources().getDisplayMetrics().density;
        int usableWidth = (int) (((float) displayMetrics.widthPixels) - (density * 48.0f));
        this.itemHeight = usableWidth / 3;
        this.itemWidth = (this.itemHeight * 750) / 507;
        // Video paths are read from the private VideoSave preferences file.
        this.preferences = activity.getSharedPreferences("VideoSave", Context.MODE_PRIVATE);
    }
}
