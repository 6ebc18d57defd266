package w7;

import android.util.Log;

import com.torteren.calling.iphone.dialer.callingscreen.Phone_Dialpad_Classes.App_Activites.WallpaperActivity;

import org.json.JSONObject;
import org.reactivestreams.Publisher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;
import prefs.PrefsStore;

/**
 * The theme catalogue fetch of WallpaperActivity, run on the io scheduler as the function of
 * Flowable.just("").flatMap(..). It posts the API key to the catalogue address and stores the
 * answer in the activity's prefs: "list" (the JSON object that maps each category to its
 * thumbnail file names), "url" (the video folder), "imgCnt" and "imgUrl" (the photo folder). The
 * body goes into the shared reference, so a non-null reference tells WallpaperTaskCallback that the
 * catalogue was fetched; the flag is set when the catalogue moved to other folders, whose cached
 * images are then stale. A failed fetch leaves both unset and keeps the stored catalogue. The
 * result is an empty publisher: WallpaperTaskCallback only waits for completion.
 */
public final class RemoteFetchEmitter implements Function<Object, Publisher<String>> {

    /**
     * System property that, when set, replaces the activity's catalogue address.
     */
    public static final String URL_PROPERTY = "catalogue.url";

    public final WallpaperActivity activity;
    public final AtomicReference sessionRef;
    public final AtomicBoolean enabledFlag;

    public RemoteFetchEmitter(WallpaperActivity activity, AtomicReference sessionRef, AtomicBoolean enabledFlag) {
        this.activity = activity;
        this.sessionRef = sessionRef;
        this.enabledFlag = enabledFlag;
    }

    /** The catalogue address: the URL_PROPERTY setting when present, else the activity's own. */
    public static String catalogueUrl(String apiUrl) {
        String override = System.getProperty(URL_PROPERTY);
        // An empty property counts as unset. Only the activity's address is trimmed; a property
        // value is used exactly as given.
        return override != null && !override.isEmpty() ? override : apiUrl.trim();
    }

    @Override
    public final Publisher<String> apply(Object seed) {
        try {
            // The key is URL-encoded so characters such as & or = cannot split the form body into
            // extra fields.
            String body = post(catalogueUrl(activity.apiUrl), "key=" + URLEncoder.encode(activity.apiKey, "UTF-8"));
            JSONObject catalogue = new JSONObject(body);
            // Every field is read before any pref is written. A missing field or one of the wrong
            // type throws into the catch, so a half-updated catalogue is never stored.
            String list = catalogue.getJSONObject("list").toString();
            String url = catalogue.getString("url");
            int imgCnt = catalogue.getInt("imgCnt");
            String imgUrl = catalogue.getString("imgUrl");
            PrefsStore prefs = activity.prefs;
            String oldUrl = prefs.getString("url");
            String oldImgUrl = prefs.getString("imgUrl");
            // The first fetch, with no stored addresses, never counts as moved. A stored "url" or
            // "imgUrl" that differs from the fetched one does.
            boolean moved = (oldUrl != null && !oldUrl.equals(url)) || (oldImgUrl != null && !oldImgUrl.equals(imgUrl));
            prefs.putString("list", list);
            prefs.putString("url", url);
            prefs.putInt("imgCnt", imgCnt);
            prefs.putString("imgUrl", imgUrl);
            // This is set on every successful fetch, so a true left by an earlier fetch is cleared
            // when the folders stayed the same.
            enabledFlag.set(moved);
            // This is set last, so a non-null reference means every pref above was written.
            sessionRef.set(body);
        } catch (Exception e) {
            Log.e("RemoteFetchEmitter", "Catalogue fetch failed", e);
        }
        // The publisher is empty on success and on failure alike. The outcome reaches the caller
        // only through the reference and the flag.
        return Flowable.empty();
    }

    /** Posts a form body and returns the answer; any status but 200 is an IOException. */
    private static String post(String address, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(form.getBytes(StandardCharsets.UTF_8));
            out.close();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("Catalogue answered " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            in.close();
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Runs on every path, including the IOException thrown for a non-200 status.
            connection.disconnect();
        }
    }
}
