/*
 * Callback that the adapters fire after a tile action, passing the clicked view and the item
 * involved.
 */
package com.raltaria.effect.movie.app.adapter;

import android.view.View;

public interface OnItemActionListener
{
  void onItemAction(View view, Object item);
}
