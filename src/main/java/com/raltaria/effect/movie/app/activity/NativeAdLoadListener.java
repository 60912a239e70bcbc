/*
 * Native ad callback that shows a newly loaded ad inside a dialog owned by CreateActivity. It
 * destroys any ad the activity still holds, stores the new one, inflates a small ad layout, lets
 * the activity fill it, hides the dialog's message text and places the ad view in the dialog's
 * placeholder.
 */
package com.raltaria.effect.movie.app.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.introvideo.star.vlog.maker.R;

class NativeAdLoadListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final CreateActivity activity;
    private final Dialog dialog;

    NativeAdLoadListener(CreateActivity activity, Dialog adloadingDialog) {
        this.activity = activity;
        this.dialog = adloadingDialog;
    }

    @Override
    @SuppressLint("InflateParams")
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The previous ad is destroyed before its reference is overwritten and lost.
        if (this.activity.nativeAd != null) {
            this.activity.nativeAd.destroy();
        }
        this.activity.nativeAd = unifiedNativeAd;
        FrameLayout frameLayout = (FrameLayout) this.dialog.findViewById(R.id.fl_adplaceholder);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ad_unified_small, null);
        this.activity.populateNativeAdView(unifiedNativeAd, adView);
        this.dialog.findViewById(R.id.txt_native_mgs).setVisibility(View.GONE);
        // Clearing the placeholder first means a later load replaces the earlier ad view instead
        // of stacking on top of it.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
