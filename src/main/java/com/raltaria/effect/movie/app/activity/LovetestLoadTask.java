/*
 * Loads the "lovetest" catalogue in the background and fills LoveItems' five static lists.
 * Afterwards, on the UI thread, it asks VideoCategoryActivity to build its love list. The JSON
 * comes from the decoded base location in GlobalAppData.encodedKey with "lovetest.json" appended.
 * Each entry of the "Applications" array adds one string to every list, so index i in each list
 * describes the same item.
 */
package com.raltaria.effect.movie.app.activity;

import android.os.AsyncTask;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.util.FileUtils;
import com.raltaria.effect.movie.util.JsonFileReader;
import com.raltaria.effect.movie.data.LoveItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LovetestLoadTask extends AsyncTask {

    final VideoCategoryActivity activity;

    JSONArray applications = null;

    public LovetestLoadTask(final VideoCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Always returns null; the only output is the static lists in LoveItems, and the args are
     * ignored.
     */
    protected String loadLovetest(String... args) {
        try {
            JSONObject root = new JsonFileReader()
                    .read(FileUtils.decode(GlobalAppData.encodedKey) + "lovetest.json");
            // The lists are replaced before the read is checked, so a null root leaves them empty
            // instead of holding the previous contents.
            LoveItems.showImages = new ArrayList<>();
            LoveItems.filterNames = new ArrayList<>();
            LoveItems.filterZips = new ArrayList<>();
            LoveItems.videoLinks = new ArrayList<>();
            LoveItems.photoNumbers = new ArrayList<>();
            if (root != null) {
                this.applications = root.getJSONArray("Applications");
                // A JSONException partway through leaves the lists partly filled; an entry that
                // lacks a later key adds to the earlier lists only, so their sizes can differ.
                for (int i = 0; i < this.applications.length(); i++) {
                    JSONObject item = this.applications.getJSONObject(i);
                    LoveItems.showImages.add(item.getString("Show_Image"));
                    LoveItems.filterNames.add(item.getString("Filter_Name"));
                    LoveItems.filterZips.add(item.getString("Filter_Zip"));
                    LoveItems.videoLinks.add(item.getString("VideoLink"));
                    LoveItems.photoNumbers.add(item.getString("PhotoNumber"));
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
        // The message is always null here, because loadLovetest returns nothing else.
        notifyLovetestLoaded((String) message);
    }

    protected void notifyLovetestLoaded(final String str) {
        try {
            // Any exception from building the list is swallowed, so a failed setup leaves the
            // screen as it was.
            this.activity.setupLoveList();
        } catch (final Exception ignored) {
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return loadLovetest((String[]) params);
    }
}
