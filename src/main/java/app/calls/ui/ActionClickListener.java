/*
 * Dispatches clicks from many screens through one handler, chosen by an integer action code, with
 * an untyped target and payload that each branch casts to the types it expects. The creator must
 * pair each code with matching objects, or the cast fails with ClassCastException when the row is
 * tapped. Adapters in this package pass themselves as target and a row item or view holder as
 * payload: MultiTypeAdapter uses 0, 2 and 6, and VideoThumbAdapter uses 5. Branches start
 * activities for results, write block-list rows, save theme choices to preferences, delete quick
 * responses or place calls.
 */
package app.calls.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import app.anim.AnimatedViewHolder;
import app.telephony.AnnouncementCountHolder;
import app.contacts.DialpadView;
import app.call.CallActionRunnable;
import base.DialerStore;
import app.db.BlockListDbHelper;
import calllog.CallLogUpdateCallback;
import app.listeners.DismissFinishListener;
import app.listeners.ViewHolderItem;
import model.ReplyMessage;
import model.ContactInfo;
import app.music.MusicItem;
import app.permission.PermissionChecker;
import utils.ContactUtils;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.CategoriesVideoActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.ContactListActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.FavActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.IndividualPreviewActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.MusicPickerActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.PreviewSetActivity;
import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;
import com.torteren.calling.iphone.dialer.callingscreen.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Values 0 to 11 each have their own branch in onClick; any other value falls through to the
    * default branch.
    */
   public final int action;
   /**
    * The owner of the clicked row, usually an adapter or activity; its concrete type depends on
    * action.
    */
   public final Object target;
   /**
    * Per-click data such as a list item, a view holder, a dialog or a key string, cast per action.
    */
   public final Object payload;

   public ActionClickListener(Object target, int action, Object payload) {
      this.action = action;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public void onClick(View view) {
      switch (this.action) {
         case 0:
            // Action 0 expects a mode-0 MultiTypeAdapter, whose helper holds the
            // MusicPickerActivity that receives the picked track.
            AnnouncementCountHolder  countHolder = (AnnouncementCountHolder)((MultiTypeAdapter)this.target).helper;
            MusicItem musicItem = (MusicItem)this.payload;
            MusicPickerActivity picker = (MusicPickerActivity)countHolder.target;
            (new Thread(new CallActionRunnable(picker,24, musicItem))).start();
            break;
         case 1:
            // Action 1: payload is the category name, and extra holds either a contact number or
            // the "checkNum" marker.
            CategoryListAdapter categoryAdapter = (CategoryListAdapter)this.target;
            Intent categoryIntent = new Intent(categoryAdapter.activity, CategoriesVideoActivity.class);
            categoryIntent.putExtra("categoryName", (String)this.payload);
            categoryIntent.putExtra("ContactNumber", (String)categoryAdapter.extra);
            Activity categoryActivity = categoryAdapter.activity;
            categoryActivity.startActivityForResult(categoryIntent, 50);
            // With any contact number the launching activity closes after starting the category
            // screen; with "checkNum" it stays open. The return and the break both end the handler
            // here.
            if (!((String)categoryAdapter.extra).equals("checkNum")) {
               categoryActivity.finish();
               return;
            }
            break;
         case 2:
            // Action 2 does what action 1 does for a mode-1 MultiTypeAdapter, where source is the
            // activity and helper is the contact number string.
            MultiTypeAdapter videoCategoryAdapter = (MultiTypeAdapter)this.target;
            Intent videoCategoryIntent = new Intent((Activity)videoCategoryAdapter.source, CategoriesVideoActivity.class);
            videoCategoryIntent.putExtra("categoryName", (String)this.payload);
            videoCategoryIntent.putExtra("ContactNumber", (String)videoCategoryAdapter.helper);
            ((Activity)videoCategoryAdapter.source).startActivityForResult(videoCategoryIntent, 50);
            if (!((String)videoCategoryAdapter.helper).equals("checkNum")) {
               ((Activity)videoCategoryAdapter.source).finish();
               return;
            }
            break;
         case 3:
            ((ContactListAdapter)this.target).listener.onContactSelected((ContactInfo)this.payload);
            break;
         case 4:
            FavoritesAdapter favoritesAdapter = (FavoritesAdapter)this.target;
            // Action 4 dials the tapped favorite's number directly.
            ContactUtils.placeCall(favoritesAdapter.activity, ((ContactInfo)this.payload).number);
            break;
         case 5:
            // Action 5 handles a tile of VideoThumbAdapter; payload is the tapped
            // PlayerViewHolder.
            PlayerViewHolder clickedHolder = (PlayerViewHolder)this.payload;
            int clickedPosition = clickedHolder.getBindingAdapterPosition();
            Activity hostActivity;
            Intent intent;
            // Position 0 is the fixed "choose image" tile; it opens the system image picker with
            // request code 40, and the activity handles the result.
            if (clickedPosition == 0) {
               hostActivity = ((VideoThumbAdapter)this.target).activity;
               intent = new Intent("android.intent.action.PICK");
               intent.setType("image/*");
               hostActivity.startActivityForResult(intent, 40);
            } else {
               VideoThumbAdapter thumbAdapter = (VideoThumbAdapter)this.target;
               String thumbUrl = thumbAdapter.items.get(clickedHolder.getBindingAdapterPosition());
               // For ".../themes/ocean.jpg" fileName is "ocean.jpg" and title is "ocean"; a name
               // with no '.' makes lastIndexOf return -1 and substring throw.
               String fileName = thumbUrl.substring(thumbUrl.lastIndexOf('/') + 1);
               String title = fileName.substring(0, fileName.lastIndexOf('.'));
               hostActivity = thumbAdapter.activity;
               intent = new Intent(hostActivity, PreviewSetActivity.class);
               intent.putExtra("title", title);
               int pathPosition = clickedHolder.getBindingAdapterPosition();
               // paths is read at the same index as items, so both lists must have the same order
               // and length.
               intent.putExtra("path", (String)thumbAdapter.paths.get(pathPosition));
               intent.putExtra("thumb", thumbUrl);
               intent.putExtra("ContactNumber", thumbAdapter.contactNumber);
               intent.putExtra("ext", ".jpg");
               hostActivity.startActivityForResult(intent, 9);
            }
            break;
         case 6:
            // Action 6 deletes a quick response, but only when the message is marked deletable.
            MultiTypeAdapter responseAdapter = (MultiTypeAdapter)this.target;
            QuickResponseViewHolder responseHolder = (QuickResponseViewHolder)this.payload;
            if (((ReplyMessage)((ArrayList)responseAdapter.source).get(responseHolder.getBindingAdapterPosition())).deletable) {
               ((ArrayList)responseAdapter.source).remove(responseHolder.getBindingAdapterPosition());
               Object responseHelper = responseAdapter.helper;
               Object responses = responseAdapter.source;
               ((DialerStore)responseHelper).saveReplyMessages((ArrayList)responses);
               // The position is read again before notifyItemRemoved, so it still reports the
               // index that was just removed.
               int removedPosition = responseHolder.getBindingAdapterPosition();
               responseAdapter.notifyItemRemoved(removedPosition);
               // When the last response goes, a full refresh follows the item removal.
               if (((ArrayList)responses).size() == 0) {
                  responseAdapter.notifyDataSetChanged();
               }
            }
            break;
         case 7:
            // Action 7: a null entry at the tapped position is an empty speed-dial slot and opens
            // the favorite picker; a filled slot gets a popup menu anchored to the tapped view.
            CategoryListAdapter speedDialAdapter = (CategoryListAdapter)this.target;
            ContactGroupViewHolder speedDialHolder = (ContactGroupViewHolder)this.payload;
            if (speedDialAdapter.items.get(speedDialHolder.getBindingAdapterPosition()) == null) {
               CategoryListAdapter.openFavoritePicker(speedDialAdapter, speedDialHolder);
            } else {
               PopupMenu popupMenu = new PopupMenu(speedDialAdapter.activity, view);
               popupMenu.setGravity(Gravity.END);
               popupMenu.getMenuInflater().inflate(R.menu.speed_dial_menu, popupMenu.getMenu());
               popupMenu.setOnMenuItemClickListener(new SpeedDialMenuListener(0, this));
               popupMenu.show();
            }
            break;
         case 8:
            int index;
            // Action 8 is the "done" step of ContactListActivity and behaves differently in
            // block-list mode.
            ContactListActivity contactListActivity = (ContactListActivity)this.target;
            if (contactListActivity.blockListMode) {
               if (contactListActivity.blockNumbers.size() != 0) {
                  // blockNumbers and blockNames are parallel lists; each pair becomes one row of
                  // "blocklisttable", using a writable database opened for that row.
                  for(index = 0; index < contactListActivity.blockNumbers.size(); ++index) {
                     String number = (String)contactListActivity.blockNumbers.get(index);
                     String name = (String)contactListActivity.blockNames.get(index);
                     Log.i("ContactGetData", " : " + number + " : " + name);
                     SQLiteDatabase writableDatabase = ((BlockListDbHelper)this.payload).getWritableDatabase();
                     ContentValues values = new ContentValues();
                     values.put("monumber", number);
                     values.put("name", name);
                     writableDatabase.insert("blocklisttable", (String)null, values);
                     writableDatabase.close();
                     Log.e("ContentValues", "Insert data");
                  }

                  // Result -2, not RESULT_OK, tells the caller that block-list entries were saved.
                  contactListActivity.setResult(-2);
                  contactListActivity.finish();
                  break;
               }
            } else if (contactListActivity.selectedContacts.size() != 0) {
               intent = new Intent();
               // When everything is selected, only a flag is sent and selectedContacts is cleared, not
               // passed on.
               if (contactListActivity.selectedContacts.size() == contactListActivity.contacts.size()) {
                  contactListActivity.selectedContacts.clear();
                  intent.putExtra("CheckAllSelect", true);
               } else {
                  intent.putExtra("CheckAllSelect", false);
                  intent.putExtra("Data_V", contactListActivity.selectedContacts);
               }

               contactListActivity.setResult(Activity.RESULT_OK, intent);
               contactListActivity.finish();
               break;
            }

            // Reached when nothing is selected in either mode, including block-list mode with an
            // empty blockNumbers list.
            Toast.makeText(contactListActivity.context, (CharSequence)("Please Select Any Contact"), Toast.LENGTH_SHORT).show();
            break;
         case 9:
            // Action 9 pauses playback and the torch first. Without default-dialer status it only
            // asks for it and leaves the dialog open; with it, it opens the contact list with the
            // current path and the activity's own request code, then dismisses the dialog in
            // payload.
            PreviewSetActivity setVideoDialog = (PreviewSetActivity)this.target;
            setVideoDialog.videoPlayer.pause();
            setVideoDialog.stopTorch();
            if (!PermissionChecker.isDefaultDialer(setVideoDialog)) {
               PermissionChecker.request(setVideoDialog);
            }else{
                setVideoDialog.stopTorch();
                setVideoDialog.startActivityForResult(new Intent(setVideoDialog, ContactListActivity.class).putExtra("SetVideoURI", setVideoDialog.currentPath), setVideoDialog.requestCode);
                Object dialog = this.payload;
                ((Dialog)dialog).dismiss();
            }
            break;
         case 10:
            try {
               Toast toast;
               // Action 10 applies a theme. Any contact number other than "checkNum" sets it for
               // that contact: the chosen file in themeDir is blurred and the new path is stored
               // under the contact number in "VideoSave".
               if (!((PreviewSetActivity)this.target).contactNumber.equals("checkNum")) {
                  ((PreviewSetActivity)this.target).setForAllButton.setText(((PreviewSetActivity)this.target).getResources().getString(R.string.Apply));
                  String blurredPath = ((PreviewSetActivity)this.target).blurImageToFile(new File(((PreviewSetActivity)this.target).themeDir, (String)this.payload).getAbsolutePath());
                  SharedPreferences videoPrefs = ((PreviewSetActivity)this.target).getSharedPreferences("VideoSave", Context.MODE_PRIVATE);
                  SharedPreferences.Editor editor = videoPrefs.edit();
                  editor.putString(((PreviewSetActivity)this.target).contactNumber, blurredPath);
                  editor.apply();
                  editor.commit();
                  // The toast wording depends only on whether the extension is ".jpg".
                  if (((PreviewSetActivity)this.target).extension.equals(".jpg")) {
                     toast = Toast.makeText(((PreviewSetActivity)this.target).activity, "Image is set Successfully", Toast.LENGTH_SHORT);
                  } else {
                     toast = Toast.makeText(((PreviewSetActivity)this.target).activity, "Video is set Successfully", Toast.LENGTH_SHORT);
                  }
                  toast.show();
                  SharedPreferences savedVideos = ((PreviewSetActivity)this.target).getSharedPreferences("VideoSave", Context.MODE_PRIVATE);
                  String contNumber = ((PreviewSetActivity)this.target).contactNumber;
                  Log.i("getStringCont", " ContactNumber : " + contNumber);
                  Log.i("getStringCont", " Valuevvvvv : " + savedVideos.getString(contNumber, (String)null));
                  // Every saved contact-to-path entry is logged after the save.
                  Iterator entryIterator = savedVideos.getAll().entrySet().iterator();
                  while(entryIterator.hasNext()) {
                     Map.Entry entry = (Map.Entry)entryIterator.next();
                     String key = (String)entry.getKey();
                     Log.i("D-K-SharedPreferences", " : " + key + " : " + entry.getValue().toString());
                  }

                  // A confirmation dialog is shown; CallActionRunnable with code 7 is posted to
                  // run after 1000 ms, and closing the dialog triggers DismissFinishListener with
                  // code 1.
                  AnimatedViewHolder thankYouForRating = new AnimatedViewHolder(((PreviewSetActivity)this.target).activity);
                  thankYouForRating.titleText = "Color Theme!";
                  TextView dialogTitle = thankYouForRating.titleView;
                  if (dialogTitle != null) {
                     dialogTitle.setText((CharSequence)"Color Theme!");
                  }

                  thankYouForRating.setContentText("Your Theme Set Successfully!");
                  thankYouForRating.show();
                  (new Handler()).postDelayed(new CallActionRunnable(this, 7, thankYouForRating), 1000L);
                  thankYouForRating.setOnDismissListener(new DismissFinishListener(1, this));
               } else if (((PreviewSetActivity)this.target).resultFlag) {
                  if (((PreviewSetActivity)this.target).savedListData.equals(((PreviewSetActivity)this.target).thumbPath)) {
                     ((PreviewSetActivity)this.target).setForAllButton.setText(((PreviewSetActivity)this.target).getResources().getString(R.string.Current_Theme));
                     Toast.makeText(((PreviewSetActivity)this.target).activity, "Current Applied Theme", Toast.LENGTH_SHORT).show();
                  } else {
                     ((PreviewSetActivity)this.target).showContactDialog();
                  }
               } else {
                  ((PreviewSetActivity)this.target).showContactDialog();
               }
            } catch (Exception e) {
               // Any exception in this branch is printed and dropped, leaving whatever steps had
               // already run.
               e.printStackTrace();
            }
            break;
         case 11:
            // Action 11 opens a saved wallpaper: the row position indexes savedVideoKeys to get a
            // contact key, and that key then looks up the stored path and the contact name.
            WallpaperGridAdapter wallpaperAdapter = (WallpaperGridAdapter)this.target;
            Intent previewIntent = new Intent(wallpaperAdapter.activity, IndividualPreviewActivity.class);
            SharedPreferences videoPrefs = (SharedPreferences)wallpaperAdapter.preferences;
            ArrayList savedKeys = ((WallpaperActivity)wallpaperAdapter.helper).savedVideoKeys;
            ViewHolderItem wallpaperHolder = (ViewHolderItem)this.payload;
            previewIntent.putExtra("VideoPath", videoPrefs.getString((String)savedKeys.get(wallpaperHolder.getBindingAdapterPosition()), (String)null));
            previewIntent.putExtra("ContNumber", (String)((WallpaperActivity)wallpaperAdapter.helper).savedVideoKeys.get(wallpaperHolder.getBindingAdapterPosition()));
            WallpaperActivity keyOwner = (WallpaperActivity)wallpaperAdapter.helper;
            String contactKey = (String)keyOwner.savedVideoKeys.get(wallpaperHolder.getBindingAdapterPosition());
            WallpaperActivity wallpaperActivity = (WallpaperActivity)wallpaperAdapter.helper;
            previewIntent.putExtra("ContName", WallpaperActivity.lookupContact(wallpaperActivity, contactKey).name);
            ((WallpaperActivity)wallpaperAdapter.helper).startActivityForResult(previewIntent, 30);
            break;
         default:
            DialpadView contactLauncher = (DialpadView)this.target;
            // FavActivity is started through settings.launch with "from" set to "fromSpeedDial";
            // the result goes to a CallLogUpdateCallback built with code 18 and the slot key.
            Intent favIntent = new Intent(contactLauncher.activity, FavActivity.class);
            favIntent.putExtra("from", "fromSpeedDial");
            String speedDialKey = (String)this.payload;
            // Any other action value treats target as a DialpadView and payload as a
            // speed-dial key string.
            contactLauncher.settings.launch(favIntent, new CallLogUpdateCallback(this, 18, speedDialKey));
      }

   }
}
