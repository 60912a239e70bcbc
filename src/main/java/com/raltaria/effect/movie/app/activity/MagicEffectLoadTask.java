/*
 * Fetches the "magiceffect" catalogue in the background and stores it in EffectLists' five static
 * lists, then has VideoCategoryActivity build its magic effect list on the UI thread. The JSON is
 * read from the base location decoded from GlobalAppData.encodedKey plus "magiceffect.json". Each
 * "Applications" element contributes one value to each list, keeping the lists aligned so position
 * i describes one effect.
 */
package com.raltaria.effect.movie.app.activity;

import android.os.AsyncTask;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.data.EffectLists;
import com.raltaria.effect.movie.util.FileUtils;
import com.raltaria.effect.movie.util.JsonFileReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MagicEffectLoadTask extends AsyncTask {

    final VideoCategoryActivity activity;

    JSONArray applications = null;

    public MagicEffectLoadTask(final VideoCategoryActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Produces no value (null on every path) and ignores its arguments; EffectLists is the real
     * output.
     */
    protected String loadMagicEffect(String... args) {
        try {
            JSONObject root = new JsonFileReader()
                    .read(FileUtils.decode(GlobalAppData.encodedKey) + "magiceffect.json");
            // Reset happens before the root is checked, so an unreadable file yields five empty
            // lists rather than stale data.
            EffectLists.showImages = new ArrayList<>();
            EffectLists.filterNames = new ArrayList<>();
            EffectLists.filterZips = new ArrayList<>();
            EffectLists.videoLinks = new ArrayList<>();
            EffectLists.photoNumbers = new ArrayList<>();
            if (root != null) {
                this.applications = root.getJSONArray("Applications");
                // A JSONException inside the loop ends it early; an item missing a later key has
                // already added its earlier fields, so list lengths can diverge.
                for (int i = 0; i < this.applications.length(); i++) {
                    JSONObject item = this.applications.getJSONObject(i);
                    EffectLists.showImages.add(item.getString("Show_Image"));
                    EffectLists.filterNames.add(item.getString("Filter_Name"));
                    EffectLists.filterZips.add(item.getString("Filter_Zip"));
                    EffectLists.videoLinks.add(item.getString("VideoLink"));
                    EffectLists.photoNumbers.add(item.getString("PhotoNumber"));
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
        // The message is null in all cases, because loadMagicEffect returns nothing else.
        notifyMagicEffectLoaded((String) message);
    }

    protected void notifyMagicEffectLoaded(final String str) {
        try {
            // Failures while setting up the magic effect list are swallowed, and no error is
            // shown.
            this.activity.setupMagicEffectList();
        } catch (final Exception ignored) {
        }
    }

    @Override
    protected Object doInBackground(final Object[] params) {
        return loadMagicEffect((String[]) params);
    }
}
