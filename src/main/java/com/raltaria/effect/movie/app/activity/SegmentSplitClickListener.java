/*
 * Split-button handler. After segmentEditor.split, it copies the editor's start, end, segment and
 * offset into the activity and sets lastSegmentOffset to that same offset. It then calls
 * refreshSegments before updateDisplay, so the display is redrawn from the updated values.
 */
package com.raltaria.effect.movie.app.activity;

import android.view.View;

class SegmentSplitClickListener implements View.OnClickListener {
    final MusicSelectionActivity activity;

    SegmentSplitClickListener(MusicSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.segmentEditor.split();
        this.activity.startPosition = this.activity.segmentEditor.getStart();
        this.activity.endPosition = this.activity.segmentEditor.getEnd();
        this.activity.selectedSegment = this.activity.segmentEditor.getSegment();
        this.activity.segmentOffset = this.activity.segmentEditor.getOffset();
        this.activity.lastSegmentOffset = this.activity.segmentOffset;
        this.activity.refreshSegments();
        this.activity.updateDisplay();
    }
}
