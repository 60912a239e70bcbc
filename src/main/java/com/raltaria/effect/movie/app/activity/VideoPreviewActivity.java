package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.raltaria.effect.movie.app.model.ThemeInfo;

import java.io.File;
import java.net.URL;

// SKELETON (bundle base): replaced by its issue
public class VideoPreviewActivity extends Activity {
    com.google.android.exoplayer2.y player;
    ThemeInfo theme;
    Dialog progressDialog;
    TextView progressMessage;
    File videoFile;
    UnifiedNativeAd nativeAd;

    static String getFileName(URL url) {
        return url.getPath();
    }

    String getVideoFileName() {
        return "";
    }

    void showProgressDialog() {
    }

    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
    }
}
