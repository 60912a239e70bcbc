/*
 * Runnable that refreshes the start and end time fields from the activity's positions and reposts
 * activity.timeUpdater every 100 ms, so the loop runs until those callbacks are removed from the
 * handler.
 */
package com.raltaria.effect.movie.app.activity;

class TimeDisplayUpdater implements Runnable {
    final MusicSelectionActivity activity;

    TimeDisplayUpdater(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A field is rewritten only when its position changed since the last write and the field
        // lacks focus, so typed text is kept. The last value is recorded only on a write, so a
        // change made while focused appears once focus leaves.
        if (!(this.activity.startPosition == this.activity.lastStartPosition || this.activity.startTimeText.hasFocus())) {
            this.activity.startTimeText.setText(this.activity.formatTime(this.activity.startPosition));
            this.activity.lastStartPosition = this.activity.startPosition;
        }
        if (!(this.activity.endPosition == this.activity.lastEndPosition || this.activity.endTimeText.hasFocus())) {
            this.activity.endTimeText.setText(this.activity.formatTime(this.activity.endPosition));
            this.activity.lastEndPosition = this.activity.endPosition;
        }
        this.activity.handler.postDelayed(this.activity.timeUpdater, 100);
    }
}
