/*
 * Click handler that closes the dialog it was built with and does nothing else.
 */
package com.raltaria.effect.movie.app;

import android.app.Dialog;
import android.view.View;

class DismissClickListener
  implements View.OnClickListener
{
  private final Dialog dialog;

  DismissClickListener(Dialog dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
