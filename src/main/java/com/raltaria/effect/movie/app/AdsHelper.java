package com.raltaria.effect.movie.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.introvideo.star.vlog.maker.R;

/**
 * Shows the interstitial ad and the rate prompt. Rate and No thanks store the "dontshowagain"
 * flag in the "rate" preferences; once it is stored the prompt is not shown again.
 */
public class AdsHelper {
    /** The app's own package, for the store link of the rate button. */
    public static String appPackageName;

    /**
     * Asks for an interstitial and shows it if one is already loaded (the stand-in never loads one).
     */
    public static void show(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_appid));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    /**
     * Shows the rate prompt unless "dontshowagain" is stored: rate, later or no thanks.
     */
    public static void showRatePrompt(Activity activity) {
        // This is set on every prompt so the rate button links to the running package.
        appPackageName = activity.getPackageName();
        SharedPreferences preferences = activity.getSharedPreferences("rate", Context.MODE_PRIVATE);
        // The method returns before building the dialog, so once the flag is stored nothing is
        // shown.
        if (preferences.getBoolean("dontshowagain", false))
            return;
        // Rate and No thanks share one editor. Later stores nothing, so the prompt comes back the
        // next time.
        SharedPreferences.Editor editor = preferences.edit();
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_rate);
        dialog.findViewById(R.id.btn_rate).setOnClickListener(new RateClickListener(activity, editor, dialog));
        dialog.findViewById(R.id.btn_later).setOnClickListener(new DismissClickListener(dialog));
        dialog.findViewById(R.id.btn_no_thanks).setOnClickListener(new DontShowAgainListener(editor, dialog));
        dialog.show();
    }
}
