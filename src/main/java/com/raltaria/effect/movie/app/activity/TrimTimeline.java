package com.raltaria.effect.movie.app.activity;

/**
 * The music screen's trim timeline. A position is a segment of the song: at zoom level 0 a segment
 * is 200 ms, and each level up halves it. Zooming keeps the start, the end and the offset (the
 * first position in view) at the same time in the song.
 */
class TrimTimeline {
    /**
     * The index is the zoom level. split() and merge() keep it within 0 to 3.
     */
    private static final int[] SEGMENT_MS = {200, 100, 50, 25};

    private int level = 0;
    private int start;
    private int end;
    private int offset;

    /** The position whose segment holds the given time. */
    int snapToSegment(int millis) {
        // This rounds to the nearest segment. At level 0, 1,290 ms gives 6.45, so position 6, and
        // 1,300 ms gives 6.5, which rounds up to 7.
        return (int) Math.round(millis / (double) SEGMENT_MS[this.level]);
    }

    int toPosition(double seconds) {
        return snapToSegment((int) Math.round(seconds * 1000));
    }

    int toMillis(int position) {
        return position * SEGMENT_MS[this.level];
    }

    void setSelection(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    /** Zooms in one level, when there is one. */
    void split() {
        zoom(Math.min(this.level + 1, SEGMENT_MS.length - 1));
    }

    /** Zooms out one level, when there is one. */
    void merge() {
        zoom(Math.max(this.level - 1, 0));
    }

    /**
     * Converting to milliseconds first keeps the time. At level 0, start 6 (1,200 ms) becomes 12
     * at level 1. Zooming out can round: 7 at level 1 (700 ms) becomes 4 at level 0.
     */
    private void zoom(int newLevel) {
        int startMs = toMillis(this.start);
        int endMs = toMillis(this.end);
        int offsetMs = toMillis(this.offset);
        this.level = newLevel;
        this.start = snapToSegment(startMs);
        this.end = snapToSegment(endMs);
        this.offset = snapToSegment(offsetMs);
    }

    int getStart() {
        return this.start;
    }

    int getEnd() {
        return this.end;
    }

    /** The zoom level. */
    int getSegment() {
        return this.level;
    }

    int getOffset() {
        return this.offset;
    }
}
