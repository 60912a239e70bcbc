/*
 * Wraps one SharedPreferences instance; the constructor is private, so the static factory is the
 * only way to build one.
 */
package com.raltaria.effect.movie.app.activity;

import android.content.SharedPreferences;

/**
 * Holds the music screen's own stored preferences.
 */
class PreferenceHelper {
    final SharedPreferences preferences;

    private PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    static PreferenceHelper fromPreferences(SharedPreferences preferences) {
        return new PreferenceHelper(preferences);
    }
}
