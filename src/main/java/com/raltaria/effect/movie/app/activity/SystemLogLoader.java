/*
 * AsyncTask that, in the background, reads system_log.json from the theme folder into the
 * activity's jsonObject, takes secondsPerPhoto from the second entry of its "d" array, and adds
 * one empty string to items per theme item. Back on the main thread it adds one empty string to
 * firstItems per entry in items, calls updateList, then does the same for secondItems.
 */
package com.raltaria.effect.movie.app.activity;

import android.os.AsyncTask;

import com.raltaria.effect.movie.util.FileUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class SystemLogLoader extends AsyncTask {
    final CreateActivity activity;

    SystemLogLoader(CreateActivity createActivity) {
        this.activity = createActivity;
    }

    protected Void loadConfig(Void... params) {
        try {
            activity.jsonObject = new JSONObject(FileUtils.readFile(this.activity.theme.getFolderPath() + "/system_log.json"));
            System.out.println("jsonObject" + this.activity.jsonObject);
        } catch (Throwable th) {
        }
        try {
            // A null jsonObject or missing "d" array throws here and is caught, so secondsPerPhoto
            // stays unchanged.
            JSONArray values = this.activity.jsonObject.getJSONArray("d");
            // A "d" array with one element passes this check, but getString(1) then throws and the
            // catch below absorbs it, leaving secondsPerPhoto unchanged.
            if (values.length() > 0) {
                activity.secondsPerPhoto = Integer.valueOf(activity.parseNumber(values.getString(1)));
            }
        } catch (Exception e) {
        }
        int i = 0;
        while (i < activity.theme.getItemCount()) {
            activity.items.add("");
            i++;
        }
        return null;
    }

    protected void fillLists(Void result) {
        int i = 0;
        for (int i2 = 0; i2 < activity.items.size(); i2++) {
            activity.firstItems.add("");
        }
        // updateList runs after firstItems is filled but before secondItems is, so it sees
        // secondItems without this batch.
        activity.updateList();
        while (i < activity.items.size()) {
            activity.secondItems.add("");
            i++;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadConfig((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        fillLists((Void) result);
    }
}
