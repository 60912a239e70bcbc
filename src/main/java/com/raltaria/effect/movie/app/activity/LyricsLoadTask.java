/*
 * Loads the lyrics catalogue off the UI thread into LyricsData's five static lists. When the load
 * ends, it calls VideoCategoryActivity.setupLyricsList. The source is "lyrics.json" under the base
 * location decoded from GlobalAppData.encodedKey. Every element of the "Applications" array adds
 * its Show_Image, Filter_Name, Filter_Zip, VideoLink and PhotoNumber strings, so the lists line up
 * by index.
 */
package com.raltaria.effect.movie.app.activity;

import android.os.AsyncTask;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.util.FileUtils;
import com.raltaria.effect.movie.util.JsonFileReader;
import com.raltaria.effect.movie.data.LyricsData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LyricsLoadTask extends AsyncTask {

    final VideoCategoryActivity activity;

    JSONArray applications = null;

    public LyricsLoadTask(final VideoCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The varargs are not read, and null is the result on every path; callers see the result only
     * through LyricsData.
     */
    protected String loadLyrics(String... args) {
        try {
            JSONObject root = new JsonFileReader()
                    .read(FileUtils.decode(GlobalAppData.encodedKey) + "lyrics.json");
            // Fresh lists are assigned before the null check, so a missing file leaves LyricsData
            // with five empty lists.
            LyricsData.showImages = new ArrayList<>();
            LyricsData.filterNames = new ArrayList<>();
            LyricsData.filterZips = new ArrayList<>();
            LyricsData.videoLinks = new ArrayList<>();
            LyricsData.photoNumbers = new ArrayList<>();
            if (root != null) {
                this.applications = root.getJSONArray("Applications");
                // If a key is missing, getString throws partway through an item; the lists filled
                // before that point keep their extra element, and the loop stops.
                for (int i = 0; i < this.applications.length(); i++) {
                    JSONObject item = this.applications.getJSONObject(i);
                    LyricsData.showImages.add(item.getString("Show_Image"));
                    LyricsData.filterNames.add(item.getString("Filter_Name"));
                    LyricsData.filterZips.add(item.getString("Filter_Zip"));
                    LyricsData.videoLinks.add(item.getString("VideoLink"));
                    LyricsData.photoNumbers.add(item.getString("PhotoNumber"));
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
        // The cast is always applied to null, since loadLyrics returns nothing else.
        notifyLyricsLoaded((String) message);
    }

    protected void notifyLyricsLoaded(final String str) {
        try {
            // Exceptions thrown while the activity builds the lyrics list are caught and dropped.
            this.activity.setupLyricsList();
        } catch (final Exception ignored) {
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return loadLyrics((String[]) params);
    }
}
