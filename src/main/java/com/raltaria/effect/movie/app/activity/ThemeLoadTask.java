/*
 * Loads theme.json in the background and rebuilds CreativeItems' five parallel lists, one entry
 * per element of the "Applications" array. VideoCategoryActivity then sets up its creative list on
 * the main thread. The lists are newly assigned on each run rather than extended.
 */
package com.raltaria.effect.movie.app.activity;

import android.os.AsyncTask;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.util.FileUtils;
import com.raltaria.effect.movie.util.JsonFileReader;
import com.raltaria.effect.movie.data.CreativeItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThemeLoadTask extends AsyncTask {

    final VideoCategoryActivity activity;

    JSONArray applications = null;

    public ThemeLoadTask(final VideoCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The arguments go unused; the path joins the decoded shared key with "theme.json".
     */
    protected String loadTheme(String... args) {
        try {
            JSONObject root = new JsonFileReader()
                    .read(FileUtils.decode(GlobalAppData.encodedKey) + "theme.json");
            // Fresh lists are assigned ahead of the null check, so an unreadable file leaves them
            // empty rather than stale.
            CreativeItems.showImages = new ArrayList<>();
            CreativeItems.filterNames = new ArrayList<>();
            CreativeItems.filterZips = new ArrayList<>();
            CreativeItems.videoLinks = new ArrayList<>();
            CreativeItems.photoNumbers = new ArrayList<>();
            if (root != null) {
                this.applications = root.getJSONArray("Applications");
                for (int i = 0; i < this.applications.length(); i++) {
                    // Position i in each list belongs to one element. When a key is missing, the
                    // exception stops the loop, so earlier entries remain and one list may be an
                    // entry longer.
                    JSONObject item = this.applications.getJSONObject(i);
                    CreativeItems.showImages.add(item.getString("Show_Image"));
                    CreativeItems.filterNames.add(item.getString("Filter_Name"));
                    CreativeItems.filterZips.add(item.getString("Filter_Zip"));
                    CreativeItems.videoLinks.add(item.getString("VideoLink"));
                    CreativeItems.photoNumbers.add(item.getString("PhotoNumber"));
                }
                return null;
            }
        } catch (final JSONException e) {
            e.printStackTrace();
            return null;
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onPostExecute(Object message) {
        // The result is always null here; the activity reads CreativeItems directly.
        notifyThemeLoaded((String) message);
    }

    protected void notifyThemeLoaded(final String str) {
        try {
            // Runs on the main thread after parsing; any exception thrown while setting up the
            // list is ignored.
            this.activity.setupCreativeList();
        } catch (final Exception ignored) {
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return loadTheme((String[]) params);
    }
}
