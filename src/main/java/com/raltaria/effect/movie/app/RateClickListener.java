package com.raltaria.effect.movie.app;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener
{
    private final Context context;
    private final SharedPreferences.Editor editor;
    private final Dialog dialog;

    RateClickListener(Context context, SharedPreferences.Editor editor, Dialog dialog)
    {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view)
    {
        // Because the failure is caught, the flag write below runs even when the store listing
        // could not be opened.
        try
        {
            this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AdsHelper.appPackageName)));
        }
        catch (ActivityNotFoundException e)
        {
            // no app store on the device: the prompt still closes
        }
        // Same "dontshowagain" write as DontShowAgainListener, skipped when no editor was given.
        if (this.editor != null)
        {
            this.editor.putBoolean("dontshowagain", true);
            this.editor.commit();
        }
        this.dialog.dismiss();
    }
}
