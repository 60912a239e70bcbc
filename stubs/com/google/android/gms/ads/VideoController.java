// Stand-in for Google Mobile Ads' VideoController: holds only the lifecycle callback type.
package com.google.android.gms.ads;

public class VideoController {

    public static abstract class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
