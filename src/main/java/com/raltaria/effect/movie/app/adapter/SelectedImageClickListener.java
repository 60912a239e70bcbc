/*
 * Click handler for one slot in SelectedImageAdapter. It casts the adapter's context to
 * CreateActivity and passes the slot index to onImageSlotClick, so the adapter must be built with
 * that activity.
 */
package com.raltaria.effect.movie.app.adapter;

import android.view.View;

import com.raltaria.effect.movie.app.activity.CreateActivity;

class SelectedImageClickListener implements View.OnClickListener {
    final SelectedImageAdapter adapter;
    private final int position;

    SelectedImageClickListener(SelectedImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((CreateActivity) this.adapter.context).onImageSlotClick(this.position);
    }
}
