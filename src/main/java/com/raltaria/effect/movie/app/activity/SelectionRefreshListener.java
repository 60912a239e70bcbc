package com.raltaria.effect.movie.app.activity;

import android.view.View;

import com.raltaria.effect.movie.app.adapter.OnItemActionListener;

/**
 * Redraws the picker's image grid and selected grid after a folder tap or an added or removed
 * photo.
 */
class SelectionRefreshListener implements OnItemActionListener {
    final PhotoSelectionActivity activity;

    SelectionRefreshListener(PhotoSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(View view, Object item) {
        // Both grids redraw whatever the view or item. A tap in one list changes what the other
        // shows.
        this.activity.imageAdapter.notifyDataSetChanged();
        this.activity.selectedAdapter.notifyDataSetChanged();
    }
}
