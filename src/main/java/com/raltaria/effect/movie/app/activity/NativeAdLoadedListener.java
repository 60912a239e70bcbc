/*
 * Shows a newly loaded native ad inside a dialog owned by VideoPreviewActivity. Each load replaces
 * the ad the activity held, fills a small inflated ad view through the activity's
 * populateNativeAdView, and puts that view in the dialog's ad placeholder.
 */
package com.raltaria.effect.movie.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.introvideo.star.vlog.maker.R;

class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final VideoPreviewActivity activity;
    private final Dialog dialog;

    NativeAdLoadedListener(final VideoPreviewActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The old ad is destroyed before the new one is stored, so the activity keeps at most one
        // live native ad.
        if (activity.nativeAd != null)
            activity.nativeAd.destroy();
        activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = dialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null);
        activity.populateNativeAdView(unifiedNativeAd, adView);
        // Hides the dialog's placeholder message once a real ad is available.
        dialog.findViewById(R.id.txt_native_mgs).setVisibility(View.GONE);
        // Clears the placeholder first so that repeated loads do not stack several ad views.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
