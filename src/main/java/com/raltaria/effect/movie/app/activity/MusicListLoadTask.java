/*
 * Loads the online music catalog from a JSON file into the shared static MusicCatalog.names and
 * paths lists, then asks the activity to show the names. doInBackground does the reading and
 * parsing and always returns null. onPostExecute calls populateMusicNames on the UI thread and
 * ignores any exception it throws.
 */
package com.raltaria.effect.movie.app.activity;

import android.os.AsyncTask;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.util.FileUtils;
import com.raltaria.effect.movie.util.JsonFileReader;
import com.raltaria.effect.movie.util.MusicCatalog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicListLoadTask extends AsyncTask<String, String, String> {
    final MusicSelectionActivity activity;
    JSONArray musicArray = null;

    public MusicListLoadTask(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    protected String loadMusicList(String... strings) {
        try {
            JSONObject data = new JsonFileReader().read(FileUtils.decode(GlobalAppData.encodedKey) + "Music.json");
            // Both lists are replaced before reading, so null data leaves them empty rather than
            // holding entries from an earlier load.
            MusicCatalog.names = new ArrayList<>();
            MusicCatalog.paths = new ArrayList<>();
            if (data != null) {
                this.musicArray = data.getJSONArray("Applications");
                // Each entry of the "Applications" array adds its "Music_Name" to names and its
                // "Music" to paths at the same index. A JSONException stops the loop and keeps the
                // entries added so far.
                for (int i = 0; i < this.musicArray.length(); i++) {
                    JSONObject item = this.musicArray.getJSONObject(i);
                    MusicCatalog.names.add(item.getString("Music_Name"));
                    MusicCatalog.paths.add(item.getString("Music"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onMusicListLoaded(String s) {
        try {
            this.activity.populateMusicNames();
        } catch (Exception e) {
        }
    }

    @Override
    protected String doInBackground(String... params) {
        return loadMusicList(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onMusicListLoaded(result);
    }

    @Override
    protected void onPreExecute() {
    }
}
