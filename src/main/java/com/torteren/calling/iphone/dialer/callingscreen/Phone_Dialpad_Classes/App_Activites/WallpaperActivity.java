/*
 * Hosts a wallpaper picker with a video tab and a photo tab. The video tab is a sectioned grid of
 * category thumbnails built from a JSON catalogue kept in PrefsStore, and the photo tab is a
 * numbered image grid. onCreate binds the views, then does one of three things: registers a
 * NetworkReceiver when no catalogue is stored, calls fetchRemoteData when online and the stored
 * next-fetch date is missing or past, or otherwise calls loadTabData. loadTabData fills the list
 * fields and builds the adapters, so it needs the views bound first. onActivityResult pushes a
 * picked contact number into the four list adapters, and sends a gallery image through a 9:16 crop
 * to PreviewSetActivity.
 */
package com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import a.AppBarOffsetTask;

import app.listeners.WallpaperClickListener;
import app.listeners.WallpaperTaskCallback;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.torteren.calling.iphone.dialer.callingscreen.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import base.BaseActivity;
import app.call.NetworkReceiver;
import app.call.PositionChangeListener;

import prefs.PrefsStore;

import model.CategoryItem;
import model.ContactInfo;

import g0.SectionComparator;

import anim.FadeListener;

import h9.GridSpacingDecoration;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util.Preconditions;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;


import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import cache.CacheClearTask;


import app.dialog.DimensUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import p9.CropActivityResult;
import p9.CropImageOptions;
import p9.CropResult;
import p9.Guidelines;

import w7.RemoteFetchEmitter;

import app.dialer.helpers.AdInitializer;

import app.calls.ui.CategoryListAdapter;
import app.calls.ui.MultiTypeAdapter;
import app.calls.ui.SectionInfo;
import app.calls.ui.SectionedRecyclerAdapter;
import app.calls.ui.TrendingVideoAdapter;
import app.calls.ui.VideoThumbAdapter;
import app.calls.ui.WallpaperGridAdapter;

/**
 * Screen for picking call-screen wallpapers, split into a video tab and a photo tab. It also
 * listens to app bar offset changes, handling each on the main thread.
 */
public class WallpaperActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    public String apiUrl;
    public SegmentedButtonGroup typeButtonGroup;
    public CategoryListAdapter categoryListAdapter;
    public MultiTypeAdapter multiTypeAdapter;
    public RelativeLayout photoLayout;
    public RelativeLayout videoLayout;
    public TextView selectImageText;
    public LinearLayout mineLayout;
    public LinearLayout mineButton;
    public RecyclerView savedVideosView;
    public TextView titleText;
    public ImageView thumbImage;
    public String videoUri;
    public PrefsStore prefs;
    public LinearLayout backButton;
    public LinearLayout homeContent;
    public Animation slideDownAnim;
    public Animation slideUpAnim;
    public JSONObject listJson;
    public WallpaperActivity activity;
    public TrendingVideoAdapter trendingAdapter;
    public VideoThumbAdapter photoAdapter;
    public RecyclerView trendRecycler;
    public String currentVideoUri;
    public ProgressBar progressBar;
    public SectionedRecyclerAdapter sectionedAdapter;
    public RecyclerView videoCategoryRecycler;
    public RecyclerView collapseCategoryRecycler;
    public RecyclerView photoRecycler;
    public View expandingView;
    public View collapsingView;
    public LinearLayout collapseLayout;
    public String apiKey;
    /**
     * Bound to the main looper, so onOffsetChanged can hand work to the UI thread whichever thread
     * calls it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String baseUrl = "";
    /**
     * Parses the stored videoNextCallDt in onCreate, so the stored text must use this same
     * pattern.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault());
    public final Handler handler = new Handler();
    /**
     * Rebuilt in onActivityResult from the keys of the "VideoSave" preferences, leaving out keys
     * that contain "_blur".
     */
    public final ArrayList<String> savedVideoKeys = new ArrayList<>();
    /**
     * Starts as "checkNum" until the launching intent or a 902 result supplies a number. Each
     * adapter gets the value current when it is built, and a 902 result updates four of them.
     */
    public String contactNumber = "checkNum";
    /**
     * Parallel with trendCategories: index i holds a sorted file name and the category it came
     * from, four entries per category.
     */
    public final ArrayList<String> trendImages = new ArrayList<>();
    public final ArrayList<String> trendCategories = new ArrayList<>();
    public final ArrayList<String> categoryNames = new ArrayList<>();
    public final ArrayList<CategoryItem> categoryItems = new ArrayList<>();
    public final ArrayList<String> categoryThumbs = new ArrayList<>();
    /**
     * Parallel with imageUrls. loadTabData puts null at index 0 of both, so image n sits at index
     * n.
     */
    public final ArrayList<String> thumbUrls = new ArrayList<>();
    public final ArrayList<String> imageUrls = new ArrayList<>();
    public JSONArray categoryArray = null;
    /**
     * One entry per catalogue category. firstPosition is the item index before headers are
     * counted, and sectionedPosition is that index after headers are counted.
     */
    public ArrayList<SectionInfo> sections = new ArrayList<>();
    /**
     * Set only when onCreate finds no stored catalogue, which is why onDestroy checks it for null
     * before unregistering.
     */
    public NetworkReceiver networkReceiver = null;

    /**
     * Makes the layout visible and fades it to full opacity over 200 ms. The
     * FadeListener is told which activity started the fade.
     */
    public static void showLayout(WallpaperActivity wallpaperActivity, RelativeLayout relativeLayout) {
        relativeLayout.setVisibility(View.VISIBLE);
        relativeLayout.animate().alpha(1.0f).setDuration(200L).setListener(new FadeListener(14, wallpaperActivity));
    }

    /**
     * Looks up the name and number for a phone number through the contacts PhoneLookup filter URI.
     * It returns null for a null or blank number or when anything throws. When no contact matches,
     * it returns a ContactInfo whose fields were never assigned.
     */
    public static ContactInfo lookupContact(WallpaperActivity wallpaperActivity, String number) {
        try {
            ContactInfo contactInfo = new ContactInfo();
            if (number != null && !number.trim().isEmpty()) {
                // Column order follows the projection, so getString(0) below is the display name
                // and getString(1) is the number.
                Cursor cursor = wallpaperActivity.getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)), new String[]{"display_name", "number"}, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        String name = cursor.getString(0);
                        String foundNumber = cursor.getString(1);
                        Log.i("ContactNumber", " : Form Data " + name);
                        contactInfo.name = name;
                        contactInfo.number = foundNumber;
                    }
                    cursor.close();
                }
                return contactInfo;
            }
        } catch (Exception unused) {
        }
        return null;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The AppBarOffsetTask gets the activity, the layout and the offset, and runs later on the
        // main looper rather than inside this callback.
        this.mainHandler.post(new AppBarOffsetTask(this, appBarLayout, verticalOffset, 8));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A 902 result carrying "ContactNumber" replaces the number in this activity and in the
        // trending, photo, multi-type and category adapters, then closes the mine layout.
        if (resultCode == 902) {
            try {
                if (intent.getStringExtra("ContactNumber") != null) {
                    String number = intent.getStringExtra("ContactNumber");
                    this.contactNumber = number;
                    this.trendingAdapter.contactNumber = number;
                    this.photoAdapter.contactNumber = number;
                    this.multiTypeAdapter.helper = number;
                    this.categoryListAdapter.extra = number;
                    hideMineLayout();
                }
            } catch (Exception unused) {
                // If any adapter is still null because loadTabData never built it, the exception
                // ends the method here and skips every branch below.
                return;
            }
        }
        // Either adapter is refreshed only if it already exists, since loadTabData may not have
        // run yet.
        if (resultCode == 139 || resultCode == RESULT_OK || requestCode == 50) {
            if (this.trendingAdapter != null) this.trendingAdapter.notifyDataSetChanged();
            if (this.photoAdapter != null) this.photoAdapter.notifyDataSetChanged();
        }
        // After these requests the chosen video and its thumbnail are read back from prefs. The
        // saved-video grid is then rebuilt from the "VideoSave" keys.
        if (requestCode == 30 || requestCode == 9 || requestCode == 50) {
            this.videoUri = this.prefs.getString("videouri");
            Log.e("##TAG", "MineActivity 3: " + this.videoUri);
            Glide.with(this).load(this.prefs.getString("videoThumb")).apply(DimensUtils.placeholderOptions).into(this.thumbImage);
            ArrayList<String> arrayList = this.savedVideoKeys;
            if (arrayList != null) {
                arrayList.clear();
            }
            // Keys containing "_blur" are skipped, so only main entries reach savedVideoKeys.
            for (Map.Entry<String, ?> entry : getSharedPreferences("VideoSave", MODE_PRIVATE).getAll().entrySet()) {
                if (!entry.getKey().contains("_blur")) {
                    arrayList.add(entry.getKey());
                }
            }
            if (arrayList != null) {
                this.savedVideosView.setAdapter(new WallpaperGridAdapter(this, this));
            }
        }
        // A gallery pick resolves the image's file path through the "_data" column. Only a found
        // path goes on to cropping; any other case cancels and shows the no_image toast.
        if (requestCode == 40 && resultCode == RESULT_OK) {
            String[] projection = {"_data"};
            Cursor cursor = getContentResolver().query(intent.getData(), projection, null, null, null);
            if (cursor != null) {
                // No row or no path column gives a null path, so the cursor is always closed.
                int pathColumn = cursor.getColumnIndex(projection[0]);
                String imagePath = cursor.moveToFirst() && pathColumn >= 0 ? cursor.getString(pathColumn) : null;
                cursor.close();
                if (imagePath != null) {
                    setResult(RESULT_OK);
                    try {
                        Uri data = intent.getData();
                        CropImageOptions cropImageOptions = new CropImageOptions();
                        // A fixed 9:16 ratio with guidelines shown. The cropped image is written
                        // to a new temporary "fromGallery*.jpg" file in the private app_dir
                        // directory.
                        cropImageOptions.aspectRatioX = 9;
                        cropImageOptions.aspectRatioY = 16;
                        cropImageOptions.fixAspectRatio = true;
                        cropImageOptions.guidelines = Guidelines.ON;
                        cropImageOptions.outputUri = Uri.fromFile(File.createTempFile("fromGallery", ".jpg", new ContextWrapper(this).getDir(getResources().getString(R.string.app_dir), MODE_PRIVATE)));
                        cropImageOptions.validate();
                        cropImageOptions.validate();
                        Intent cropIntent = new Intent();
                        cropIntent.setClass(this, CropImageActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", data);
                        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
                        cropIntent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
                        // The crop result comes back to this method under request code 203,
                        // handled below.
                        startActivityForResult(cropIntent, 203);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    setResult(RESULT_CANCELED);
                    Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                }
            } else {
                setResult(RESULT_CANCELED);
                Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
            }
        }
        // The crop result parcel is read only when an intent came back.
        if (requestCode == 203) {
            CropResult cropResult;
            if (intent != null) {
                cropResult = (CropActivityResult) intent.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
            } else {
                cropResult = null;
            }
            // A result other than RESULT_OK leaves without opening a preview.
            if (resultCode != RESULT_OK) {
                if (requestCode == 204) {
                    Objects.requireNonNull(cropResult);
                }
                return;
            }
            Uri uri = cropResult.uri;
            Log.i("uriCropVVV", " 1 : " + uri.getPath());
            this.prefs.putBoolean("result", Boolean.TRUE);
            this.prefs.putString("listData", "nothing");
            String path = uri.getPath();
            // The title is the file name without its extension. For
            // example, "/x/app/fromGallery123.jpg" becomes "fromGallery123". A name with no '.'
            // would make substring throw.
            String fileName = path.substring(path.lastIndexOf('/') + 1);
            String title = fileName.substring(0, fileName.lastIndexOf('.'));
            // The preview gets the cropped file as both path and thumbnail, plus the current
            // contact number. This activity then finishes, so back navigation does not return
            // here.
            Intent previewIntent = new Intent(this.activity, PreviewSetActivity.class);
            previewIntent.putExtra("title", title);
            previewIntent.putExtra("path", uri.getPath());
            previewIntent.putExtra("thumb", uri.getPath());
            previewIntent.putExtra("ContactNumber", this.contactNumber);
            previewIntent.putExtra("ext", ".jpg");
            startActivity(previewIntent);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        this.activity = this;
        this.prefs = new PrefsStore(this, 29);
        // GlideCache defaults to true and is set false below, so this block runs only on the first
        // launch, or again if that flag is reset.
        if (this.prefs.getBoolean("GlideCache", true)) {
            // One-time clearing of the image caches
            try {
                new CacheClearTask(this).start();
                Glide glide = Glide.get(this);
                com.bumptech.glide.util.Util.assertMainThread();
                glide.clearMemory();
                glide.getBitmapPool().clearMemory();
                ArrayPool arrayPool = glide.getArrayPool();
                synchronized (arrayPool) {
                    arrayPool.clearMemory();
                }
            } catch (Exception unused) {
            }
            // Clearing videoNextCallDt means the date check below takes the fetch branch whenever
            // a catalogue is stored and the network is up.
            this.prefs.putString("videoNextCallDt", null);
            this.prefs.putBoolean("GlideCache", Boolean.FALSE);
        }
        findViewById(R.id.adContainerView);
        findViewById(R.id.my_header_text);
        findViewById(R.id.reltrendmain);
        this.trendRecycler = findViewById(R.id.rcvtrend);
        this.photoRecycler = findViewById(R.id.rv_photoList);
        this.mineLayout = findViewById(R.id.loutMineLayout);
        this.mineButton = findViewById(R.id.loutMine);
        this.progressBar = findViewById(R.id.progressBar1);
        this.expandingView = findViewById(R.id.expandingView);
        this.collapsingView = findViewById(R.id.collapsingView);
        this.homeContent = findViewById(R.id.loutHomeContent);
        this.collapseLayout = findViewById(R.id.loutCollaps);
        this.selectImageText = findViewById(R.id.txtSelectImage);
        this.typeButtonGroup = findViewById(R.id.buttonGroup_type);
        this.videoLayout = findViewById(R.id.rl_video);
        this.photoLayout = findViewById(R.id.rl_photo);
        this.slideDownAnim = AnimationUtils.loadAnimation(this.activity, R.anim.action_down);
        this.slideUpAnim = AnimationUtils.loadAnimation(this.activity, R.anim.action_up);
        this.backButton = findViewById(R.id.ivBack);
        ((TextView) findViewById(R.id.allHeaderText)).setTypeface(Typeface.createFromAsset(this.activity.getAssets(), "Roboto-Medium.ttf"));
        this.backButton.setOnClickListener(new WallpaperClickListener(this, 0));
        this.mineButton.setOnClickListener(new WallpaperClickListener(this, 1));
        this.selectImageText.setOnClickListener(new WallpaperClickListener(this, 2));
        ((AppBarLayout) findViewById(R.id.appBarLayout)).addOnOffsetChangedListener(this);
        this.trendRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        this.trendRecycler.setVisibility(View.VISIBLE);
        this.videoCategoryRecycler = findViewById(R.id.rcvVideoCategory);
        this.videoCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.collapseCategoryRecycler = findViewById(R.id.rcvCollapseCategory);
        this.collapseCategoryRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        getResources().getDisplayMetrics();
        getResources().getDisplayMetrics();
        findViewById(R.id.loutBack).setOnClickListener(new WallpaperClickListener(this, 3));
        // A number passed by the launching intent replaces the "checkNum" default before any
        // adapter is built.
        if (this.activity.getIntent().getStringExtra("ContactNumber") != null) {
            this.contactNumber = this.activity.getIntent().getStringExtra("ContactNumber");
        }
        this.typeButtonGroup.setOnPositionChangedListener(new PositionChangeListener(26, this));
        if (!DimensUtils.isNetworkConnected(this)) {
            DimensUtils.showNoNetworkDialog(this);
        }
        // Refresh the remote list when it is due, otherwise use the stored one
        if (this.prefs.getString("list") == null) {
            // Registered only in this branch and released in onDestroy.
            this.networkReceiver = new NetworkReceiver(this, 7);
            this.activity.registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        } else if (DimensUtils.isNetworkConnected(this.activity)) {
            String nextCallDate = this.prefs.getString("videoNextCallDt");
            if (nextCallDate != null) {
                try {
                    // Fetches only once the current time is past the stored date. Otherwise the
                    // stored catalogue is shown.
                    if (new Date().compareTo(this.dateFormat.parse(nextCallDate)) > 0) {
                        fetchRemoteData();
                    } else {
                        loadTabData();
                    }
                } catch (ParseException e) {
                    // An unparseable date is only logged, so neither fetchRemoteData nor
                    // loadTabData runs and the tabs stay empty.
                    e.printStackTrace();
                }
            } else {
                fetchRemoteData();
            }
        } else {
            // Offline with a stored catalogue, the stored data is shown without fetching.
            loadTabData();
        }
        if (this.prefs.getBoolean("alvideo", false)) {
            this.currentVideoUri = this.prefs.getString("videouri");
        }
        // When no video has been chosen yet, a raw resource URI inside this package becomes the
        // default. It is stored with alvideo set, so later launches read it from prefs.
        if (this.currentVideoUri == null) {
            this.currentVideoUri = "android.resource://" + this.activity.getPackageName() + "/2131886080";
            this.prefs.putString("videouri", this.currentVideoUri);
            this.prefs.putBoolean("alvideo", Boolean.TRUE);
        }
        new AdInitializer(this);
    }

    /**
     * Runs ScreenUpdateTask on the UI thread, then makes a one-item Flowable. That single item is
     * flat-mapped through RemoteFetchEmitter on the io scheduler, and the result is delivered to
     * WallpaperTaskCallback on the main thread. The AtomicReference and AtomicBoolean are shared
     * by the emitter and the callback, so values set on the io thread reach the main thread.
     */
    public final void fetchRemoteData() {
        this.apiUrl = " https://api.example/Video/zCode/ColorPhoneFlash/V3/Get.php";
        this.apiKey = "YOUR_API_KEY";
        final AtomicReference atomicReference = new AtomicReference<>(null);
        final AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        runOnUiThread(new androidx.activity.ScreenUpdateTask(20, this));
        atomicBoolean.set(false);
        RemoteFetchEmitter emitter = new RemoteFetchEmitter(this, atomicReference, atomicBoolean);
        int bufferSize = Flowable.bufferSize();
        // Both the concurrency limit and the buffer size must be positive before subscribing.
        Preconditions.checkPositive(Integer.MAX_VALUE, "maxConcurrency");
        Preconditions.checkPositive(bufferSize, "bufferSize");
        Flowable.just("").flatMap(emitter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WallpaperTaskCallback(this, atomicReference, atomicBoolean));
    }

    /**
     * Hides the mine layout with the slide-down animation and shows the category row and home
     * content again. Any exception, such as views not yet bound, is swallowed.
     */
    public final void hideMineLayout() {
        try {
            this.mineLayout.startAnimation(this.slideDownAnim);
            this.mineLayout.setVisibility(View.INVISIBLE);
            this.videoCategoryRecycler.setVisibility(View.VISIBLE);
            this.homeContent.setVisibility(View.VISIBLE);
        } catch (Exception unused) {
        }
    }

    /**
     * Builds both tabs from stored prefs. The photo tab uses "imgCnt" and "imgUrl", and the video
     * tab uses the "list" JSON, whose keys are category names mapped to arrays of file names. Any
     * failure is only printed, which can leave later adapters unbuilt.
     */
    public final void loadTabData() {
        try {
            int imageCount = this.prefs.getInt("imgCnt");
            String imageUrl = this.prefs.getString("imgUrl");
            this.thumbUrls.clear();
            this.imageUrls.clear();
            this.thumbUrls.add(null);
            this.imageUrls.add(null);
            // With imgCnt 2 and imgUrl "u/", thumbUrls becomes [null, "u/thum/1.jpg",
            // "u/thum/2.jpg"] and imageUrls becomes [null, "u/1.jpg", "u/2.jpg"]. A missing count
            // of 0 gives only the null entries.
            for (int i = 0; i < imageCount; i++) {
                this.thumbUrls.add(imageUrl + "thum/" + (i + 1) + ".jpg");
                this.imageUrls.add(imageUrl + (i + 1) + ".jpg");
            }
            this.photoRecycler.setLayoutManager(new GridLayoutManager(this, 2));
            GridSpacingDecoration decoration = new GridSpacingDecoration();
            this.photoRecycler.setClipToPadding(false);
            this.photoRecycler.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            this.photoRecycler.setPadding(40, 40, 40, 40);
            this.photoRecycler.addItemDecoration(decoration);
            this.photoAdapter = new VideoThumbAdapter(this, this.thumbUrls, this.imageUrls, this.contactNumber);
            this.photoRecycler.setAdapter(this.photoAdapter);
            String listString = this.prefs.getString("list");
            this.listJson = new JSONObject(listString);
            new JSONArray();
            JSONArray names = this.listJson.names();
            this.sections = new ArrayList<>();
            // The same "list" value is parsed again, falling back to "{}". Its category arrays are
            // read in the key order given by names().
            JSONObject catalogue = new JSONObject(this.prefs.sharedPreferences.getString("list", "{}"));
            this.baseUrl = this.prefs.getString("url");
            int itemCount = 0;
            for (int categoryIndex = 0; categoryIndex < names.length(); categoryIndex++) {
                this.categoryArray = catalogue.getJSONArray(names.getString(categoryIndex));
                ArrayList<String> list = new ArrayList<>();
                for (int j = 0; j < this.categoryArray.length(); j++) {
                    // "IOSDefault.jpg" is added only to the first category, once, before sorting,
                    // so it competes for the first four places like any other name.
                    if (categoryIndex == 0 && j == 0) {
                        list.add("IOSDefault.jpg");
                    }
                    list.add(this.categoryArray.getString(j));
                }
                Collections.sort(list);
                // Only the first four sorted names of each category go to the trending grid. A
                // category with fewer than four entries makes get throw, and the outer catch stops
                // the whole load.
                for (int j = 0; j < 4; j++) {
                    Log.d("dfasfgsaf", "settabdata: " + list.get(j));
                    this.trendImages.add(list.get(j));
                    this.trendCategories.add(names.getString(categoryIndex));
                }
                itemCount += 4;
                int firstPosition = 0;
                // This loop leaves firstPosition at itemCount - 4, which is 4 * categoryIndex. For example,
                // the third category (categoryIndex = 2) gives itemCount 12 and firstPosition 8.
                for (int k = 0; k < itemCount; k++) {
                    if (k % 4 == 0) {
                        firstPosition = k;
                    }
                }
                SectionInfo sectionInfo = new SectionInfo();
                sectionInfo.firstPosition = firstPosition;
                sectionInfo.title = names.getString(categoryIndex);
                this.sections.add(sectionInfo);
                this.categoryNames.add(names.getString(categoryIndex));
                CategoryItem categoryItem = new CategoryItem();
                // The category's thumbnail is its first name after sorting.
                categoryItem.thumbName = list.get(0);
                categoryItem.folder = names.getString(categoryIndex);
                this.categoryItems.add(categoryItem);
                this.categoryThumbs.add(list.get(0));
            }
            this.trendingAdapter = new TrendingVideoAdapter(this.activity, this.trendImages, this.trendCategories, this.baseUrl, this.contactNumber);
            this.sectionedAdapter = new SectionedRecyclerAdapter(this.activity, this.trendRecycler, this.trendingAdapter, this.contactNumber);
            SectionInfo[] sortedSections = this.sections.toArray(new SectionInfo[this.sections.size()]);
            SparseArray sectionMap = this.sectionedAdapter.headers;
            sectionMap.clear();
            // Sections are put in the order SectionComparator gives before header positions are
            // assigned.
            Arrays.sort(sortedSections, new SectionComparator(21));
            // Every header before a section shifts its items by one position
            int offset = 0;
            for (SectionInfo sectionInfo : sortedSections) {
                // With firstPosition values 0, 4 and 8 in that order, the sectioned positions
                // become 0, 5 and 10. Each section's header sits there and its four items follow
                // it.
                sectionInfo.sectionedPosition = sectionInfo.firstPosition + offset;
                sectionMap.append(sectionInfo.sectionedPosition, sectionInfo);
                offset++;
            }
            this.sectionedAdapter.notifyDataSetChanged();
            this.trendRecycler.setAdapter(this.sectionedAdapter);
            this.categoryListAdapter = new CategoryListAdapter(this.activity, this.categoryItems, this.baseUrl, this.contactNumber);
            this.videoCategoryRecycler.setAdapter(this.categoryListAdapter);
            this.multiTypeAdapter = new MultiTypeAdapter(this.activity, this.categoryNames, this.contactNumber);
            this.collapseCategoryRecycler.setAdapter(this.multiTypeAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first closes an open mine layout and only leaves the screen when that layout is not
        // visible.
        if (this.mineLayout.getVisibility() == View.VISIBLE) {
            hideMineLayout();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        NetworkReceiver receiver = this.networkReceiver;
        // Non-null only when onCreate registered it, so unregistering cannot hit a receiver that
        // was never registered.
        if (receiver != null) {
            this.activity.unregisterReceiver(receiver);
        }
    }

    @Override
    public final void onPause() {
        this.handler.removeCallbacks(null);
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

}
