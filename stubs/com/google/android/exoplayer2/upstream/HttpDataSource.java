// Stand-in for ExoPlayer's HttpDataSource type and its Factory type.
package com.google.android.exoplayer2.upstream;

public interface HttpDataSource extends DataSource {

    interface Factory extends DataSource.Factory {
    }
}
