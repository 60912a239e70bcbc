package com.raltaria.effect.movie.app;

import android.app.Activity;

// SKELETON (bundle base): replaced by its issue
public class AdsHelper {
    public static String appPackageName;

    public static void show(Activity activity) {
    }
}
