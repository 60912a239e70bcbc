/*
 * Pads each row by the same spacing on all four sides, so neighbouring rows end up two spacings
 * apart.
 */
package com.raltaria.effect.movie.app.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the same space on every side of each row.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView reads these offsets in pixels.
        outRect.set(this.spacing, this.spacing, this.spacing, this.spacing);
    }
}
