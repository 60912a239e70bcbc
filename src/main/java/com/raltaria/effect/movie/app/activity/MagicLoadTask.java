/*
 * Reads the "magic" catalogue on a background thread into MagicData's five static lists, then
 * calls VideoCategoryActivity.setupMagicList once the load has finished. Its file is "magic.json"
 * under the base location decoded from GlobalAppData.encodedKey. For every "Applications" item,
 * one string goes into each list, so the same index points to the same item in all five.
 */
package com.raltaria.effect.movie.app.activity;

import android.os.AsyncTask;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.util.FileUtils;
import com.raltaria.effect.movie.util.JsonFileReader;
import com.raltaria.effect.movie.data.MagicData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MagicLoadTask extends AsyncTask {

    final VideoCategoryActivity activity;

    JSONArray applications = null;

    public MagicLoadTask(final VideoCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The result is null on every path and the args go unused; the data lands in MagicData.
     */
    protected String loadMagic(String... args) {
        try {
            JSONObject root = new JsonFileReader()
                    .read(FileUtils.decode(GlobalAppData.encodedKey) + "magic.json");
            // Assigned before the null check on root, so a failed read leaves MagicData holding
            // empty lists.
            MagicData.showImages = new ArrayList<>();
            MagicData.filterNames = new ArrayList<>();
            MagicData.filterZips = new ArrayList<>();
            MagicData.videoLinks = new ArrayList<>();
            MagicData.photoNumbers = new ArrayList<>();
            if (root != null) {
                this.applications = root.getJSONArray("Applications");
                // Should an item lack a key, the JSONException stops the loop after the earlier
                // lists for that item were appended, so their lengths may differ.
                for (int i = 0; i < this.applications.length(); i++) {
                    JSONObject item = this.applications.getJSONObject(i);
                    MagicData.showImages.add(item.getString("Show_Image"));
                    MagicData.filterNames.add(item.getString("Filter_Name"));
                    MagicData.filterZips.add(item.getString("Filter_Zip"));
                    MagicData.videoLinks.add(item.getString("VideoLink"));
                    MagicData.photoNumbers.add(item.getString("PhotoNumber"));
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
        // Always casts null, since loadMagic never returns a string.
        notifyMagicLoaded((String) message);
    }

    protected void notifyMagicLoaded(final String str) {
        try {
            // Any exception from setupMagicList is ignored.
            this.activity.setupMagicList();
        } catch (final Exception ignored) {
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return loadMagic((String[]) params);
    }
}
