/*
 * A shared singleton that loads JSON and images off the main thread and reads fonts, bitmaps and
 * vector drawables from the app package. loadJson runs each download on a four-thread pool and
 * posts the parsed tree, or null, back to the main looper. getItems builds on it to turn an
 * "items" array into typed GBItem objects for an IDataManager listener. loadItemImage shows a
 * placeholder at once, then swaps in the downloaded bitmap only if the view is still tagged with
 * the same URL.
 */
package com.obvizo.v2.core.data.content;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.widget.ImageView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataManager {

    private static final String TAG = "DataManager";

    /**
     * The shared Jackson mapper; GBItem also uses it to rebuild items from parcels.
     */
    public static final ObjectMapper MAPPER = new ObjectMapper();

    private static final DataManager INSTANCE = new DataManager();

    /**
     * At most four downloads run at once; further requests wait in the pool's queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);

    public interface JsonListener {
        // json is null when loading failed
        void onJsonLoaded(JsonNode json);
    }

    public static DataManager instance() {
        return INSTANCE;
    }

    /**
     * The listener runs on the main thread, so it may touch views. A failed connection or a parse
     * error (Jackson's parse errors are IOExceptions) is logged and delivered as null.
     */
    public void loadJson(final String url, final JsonListener listener) {
        // Bound to the main looper rather than the caller's thread, so results reach the UI thread
        // whoever calls.
        final Handler handler = new Handler(Looper.getMainLooper());
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                JsonNode json = null;
                try (InputStream in = new URL(url).openStream()) {
                    json = MAPPER.readTree(in);
                } catch (IOException e) {
                    GBLog.d(TAG, "Loading " + url + " failed: " + e);
                }
                // A final copy so the posted runnable can capture the result.
                final JsonNode result = json;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onJsonLoaded(result);
                    }
                });
            }
        });
    }

    /**
     * A subsectionIndex of -1 selects the section's own content source; any other value selects
     * that subsection's source. The source's request string is loaded with no sorting name.
     */
    public void getItems(IDataManager listener, String sectionId, int subsectionIndex, boolean useCache) {
        GBContentSource contentSource = subsectionIndex == -1 ? Settings.getGbsettingsSectionsContentsourceObject(sectionId)
                : Settings.getGbsettingsSectionsSubsectionsContentsourceObject(sectionId, subsectionIndex);
        getItems(listener, contentSource.getRequestString(), sectionId, subsectionIndex, null, useCache, false, false, false, false);
    }

    /**
     * A null response, or one without an "items" key, ends in itemsNotRetrieved. For example,
     * {"items":[{"type":"user"}],"next_page":"p2"} yields one GBUser and nextPage "p2".
     */
    public void getItems(final IDataManager listener, String request, String sectionId, int subsectionIndex, String sortingName,
            boolean useCache, boolean arg6, boolean arg7, boolean arg8, boolean arg9) {
        loadJson(request, new JsonListener() {
            @Override
            public void onJsonLoaded(JsonNode json) {
                if (json == null || !json.has("items")) {
                    listener.itemsNotRetrieved();
                    return;
                }
                IDataManager.ItemsContainer container = new IDataManager.ItemsContainer();
                for (JsonNode item : json.path("items")) {
                    container.items.add(GBItem.fromJson(item));
                }
                // Only a string next_page counts; a number, a JSON null or an absent key leaves
                // nextPage null, marking the last page.
                container.nextPage = json.path("next_page").isTextual() ? json.path("next_page").asText() : null;
                listener.itemsRetrieved(container);
            }
        });
    }

    /**
     * Resources come from the application context and no theme is passed.
     */
    public static VectorDrawableCompat getVectorDrawableFromResource(int resId) {
        return VectorDrawableCompat.create(GBApplication.getAppContext().getResources(), resId, null);
    }

    public Bitmap getBitmapFromResources(int resId) {
        return UiUtils.drawableToBitmap(GBApplication.getAppContext().getDrawable(resId));
    }

    // Fonts and images named by the settings are shipped in the assets
    public Typeface getTypeface(String fontUrl) {
        // A path that Utils.isStringValid rejects falls back to Typeface.DEFAULT instead of
        // reaching the asset manager.
        return Utils.isStringValid(fontUrl) ? Typeface.createFromAsset(GBApplication.getAppContext().getAssets(), fontUrl) : Typeface.DEFAULT;
    }

    /**
     * Returns null for a rejected path, a missing asset, or data BitmapFactory cannot decode.
     */
    public Bitmap getSettingsBitmap(String url) {
        if (!Utils.isStringValid(url)) {
            return null;
        }
        try (InputStream in = GBApplication.getAppContext().getAssets().open(url)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public void loadItemImage(final String url, final ImageView view, Bitmap placeholder) {
        // The tag records which URL the view wants now. A later call on the same view overwrites
        // it, so an earlier, slower download is dropped when it lands.
        view.setImageBitmap(placeholder);
        view.setTag(url);
        if (!Utils.isStringValid(url)) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // On failure the error is only logged and the placeholder stays.
                try (InputStream in = new URL(url).openStream()) {
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The view may show another item by now
                            if (bitmap != null && url.equals(view.getTag())) {
                                view.setImageBitmap(bitmap);
                            }
                        }
                    });
                } catch (IOException e) {
                    GBLog.d(TAG, "Loading " + url + " failed: " + e);
                }
            }
        });
    }

    /**
     * Delegates to the three-argument form with the same URL, view and placeholder.
     */
    public void loadItemImage(String url, ImageView view, Bitmap placeholder, boolean arg3, boolean arg4, boolean arg5) {
        loadItemImage(url, view, placeholder);
    }
}
