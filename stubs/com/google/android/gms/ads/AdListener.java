// Stand-in for Google Mobile Ads' AdListener: empty callbacks for subclasses to override.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
