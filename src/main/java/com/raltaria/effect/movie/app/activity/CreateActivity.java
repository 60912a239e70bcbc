package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.raltaria.effect.movie.app.model.ThemeInfo;

import java.util.ArrayList;

import org.json.JSONObject;

// SKELETON (bundle base): replaced by its issue
public class CreateActivity extends Activity {
    public static int imageIndex;
    ThemeInfo storage;
    JSONObject jsonObject;
    Integer logValue;
    ArrayList<String> items = new ArrayList<>();
    ArrayList<String> firstItems = new ArrayList<>();
    ArrayList<String> secondItems = new ArrayList<>();
    ArrayList<String> selectedPhotos = new ArrayList<>();
    Integer firstMissingIndex;
    String videoPath;
    float videoDuration;
    ProgressDialog progressDialog;
    TextView progressText;
    InterstitialAd interstitialAd;
    UnifiedNativeAd nativeAd;

    String parseNumber(String text) {
        return text;
    }

    void updateList() {
    }

    public void onImageSlotClick(int index) {
    }

    void createVideo() {
    }

    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
    }
}
