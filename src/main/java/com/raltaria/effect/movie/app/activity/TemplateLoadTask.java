/*
 * Reads template.json in the background into FriendshipItems' five parallel lists, one entry per
 * element of "Applications". Once that is done, VideoCategoryActivity builds its friendship list
 * on the main thread. Every run assigns fresh lists instead of adding to the old ones.
 */
package com.raltaria.effect.movie.app.activity;

import android.os.AsyncTask;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.util.FileUtils;
import com.raltaria.effect.movie.util.JsonFileReader;
import com.raltaria.effect.movie.data.FriendshipItems;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateLoadTask extends AsyncTask {

    final VideoCategoryActivity activity;

    JSONArray applications = null;

    public TemplateLoadTask(final VideoCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The arguments are ignored; the file path is the decoded shared key plus "template.json".
     */
    protected String loadTemplate(String... args) {
        try {
            JSONObject root = new JsonFileReader()
                    .read(FileUtils.decode(GlobalAppData.encodedKey) + "template.json");
            // The lists are reset before root is checked, so when the file cannot be read they
            // stay empty rather than keeping old entries.
            FriendshipItems.showImages = new ArrayList<>();
            FriendshipItems.filterNames = new ArrayList<>();
            FriendshipItems.filterZips = new ArrayList<>();
            FriendshipItems.videoLinks = new ArrayList<>();
            FriendshipItems.photoNumbers = new ArrayList<>();
            if (root != null) {
                this.applications = root.getJSONArray("Applications");
                for (int i = 0; i < this.applications.length(); i++) {
                    // The same index across the five lists describes one element. A missing key
                    // throws midway, leaving the entries read so far, possibly with one list a
                    // single entry longer.
                    JSONObject item = this.applications.getJSONObject(i);
                    FriendshipItems.showImages.add(item.getString("Show_Image"));
                    FriendshipItems.filterNames.add(item.getString("Filter_Name"));
                    FriendshipItems.filterZips.add(item.getString("Filter_Zip"));
                    FriendshipItems.videoLinks.add(item.getString("VideoLink"));
                    FriendshipItems.photoNumbers.add(item.getString("PhotoNumber"));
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
        // The result is always null here; the activity reads FriendshipItems directly.
        notifyTemplateLoaded((String) message);
    }

    protected void notifyTemplateLoaded(final String str) {
        try {
            // Called on the main thread after loading; an exception while building the list is
            // swallowed.
            this.activity.setupFriendshipList();
        } catch (final Exception ignored) {
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return loadTemplate((String[]) params);
    }
}
