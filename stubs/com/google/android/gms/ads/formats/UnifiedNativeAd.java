// Stand-in for Google Mobile Ads' UnifiedNativeAd: the ad type and its load callback; none is ever created here.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract void destroy();

    public abstract com.google.android.gms.ads.VideoController getVideoController();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
