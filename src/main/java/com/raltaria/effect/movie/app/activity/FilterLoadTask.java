/*
 * Reads filter.json, found under the folder that FileUtils.decode returns for
 * GlobalAppData.encodedKey, in the background and copies each "Applications" entry into the five
 * static lists of BirthdayItems, one index per entry. onPostExecute then asks the category
 * activity, on the main thread, to build its birthday list from those lists.
 */
package com.raltaria.effect.movie.app.activity;

import android.os.AsyncTask;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.util.FileUtils;
import com.raltaria.effect.movie.util.JsonFileReader;
import com.raltaria.effect.movie.data.BirthdayItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterLoadTask extends AsyncTask {

    final VideoCategoryActivity activity;

    JSONArray applications = null;

    public FilterLoadTask(final VideoCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    protected String loadFilter(String... args) {
        try {
            JSONObject root = new JsonFileReader()
                    .read(FileUtils.decode(GlobalAppData.encodedKey) + "filter.json");
            // The lists are replaced before reading, so entries from an earlier run never stay;
            // when the file gives a null root they stay empty. They keep matching indexes only if
            // each entry has all five keys, since a JSONException stops in the middle of an entry.
            BirthdayItems.showImages = new ArrayList<>();
            BirthdayItems.filterNames = new ArrayList<>();
            BirthdayItems.filterZips = new ArrayList<>();
            BirthdayItems.videoLinks = new ArrayList<>();
            BirthdayItems.photoNumbers = new ArrayList<>();
            if (root != null) {
                this.applications = root.getJSONArray("Applications");
                for (int i = 0; i < this.applications.length(); i++) {
                    JSONObject item = this.applications.getJSONObject(i);
                    BirthdayItems.showImages.add(item.getString("Show_Image"));
                    BirthdayItems.filterNames.add(item.getString("Filter_Name"));
                    BirthdayItems.filterZips.add(item.getString("Filter_Zip"));
                    BirthdayItems.videoLinks.add(item.getString("VideoLink"));
                    BirthdayItems.photoNumbers.add(item.getString("PhotoNumber"));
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
        // The result is always null here; the activity reads BirthdayItems directly.
        notifyFilterLoaded((String) message);
    }

    protected void notifyFilterLoaded(final String str) {
        // Any exception from setupBirthdayList is dropped.
        try {
            this.activity.setupBirthdayList();
        } catch (final Exception ignored) {
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        // The arguments are passed on, but loadFilter doesn't read them.
        return loadFilter((String[]) params);
    }
}
