/*
 * Text watcher that converts typed start and end times into positions through segmentEditor and
 * refreshes the activity's display. Only a field that has focus is read, so text set on an
 * unfocused field leaves the positions alone.
 */
package com.raltaria.effect.movie.app.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RangeTextWatcher implements TextWatcher {
    final MusicSelectionActivity activity;

    RangeTextWatcher(MusicSelectionActivity musicSelectionActivity) {
        this.activity = musicSelectionActivity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (activity.startTimeText.hasFocus()) {
            try {
                // An empty field or text such as "abc" throws NumberFormatException, which is
                // swallowed, so startPosition keeps its previous value and the display is not
                // refreshed.
                activity.startPosition = this.activity.segmentEditor.toPosition(Double.parseDouble(this.activity.startTimeText.getText().toString()));
                activity.updateDisplay();
            } catch (NumberFormatException e) {
            }
        }
        if (activity.endTimeText.hasFocus()) {
            try {
                // Same handling as the start field: unparsable text leaves endPosition unchanged.
                activity.endPosition = this.activity.segmentEditor.toPosition(Double.parseDouble(this.activity.endTimeText.getText().toString()));
                activity.updateDisplay();
            } catch (NumberFormatException e2) {
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
