/*
 * Click handler that stores a "dontshowagain" flag of true through the given preferences editor,
 * then closes the dialog.
 */
package com.raltaria.effect.movie.app;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

class DontShowAgainListener
  implements View.OnClickListener
{
  private final SharedPreferences.Editor editor;
  private final Dialog dialog;

  DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog)
  {
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view)
  {
    // A null editor skips the preference write, but the dialog is still dismissed.
    if (this.editor != null)
    {
      this.editor.putBoolean("dontshowagain", true);
      this.editor.commit();
    }
    this.dialog.dismiss();
  }
}
