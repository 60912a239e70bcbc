// Stand-in for ExoPlayer's MediaSource type.
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
