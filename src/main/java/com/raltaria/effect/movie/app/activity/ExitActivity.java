/*
 * Shows an exit screen whose WebView, only when GlobalAppData reports a network connection, loads
 * a page named from the shared website URL, "Exit/", this app's package name and ".html"; without
 * a connection the WebView is hidden instead. The back and "in" image buttons are then wired to
 * click listeners that receive this activity, after the WebView setup either way.
 */
package com.raltaria.effect.movie.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.introvideo.star.vlog.maker.R;

public class ExitActivity extends Activity {

    private ImageView backButton,topInButton;

    private WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exit);

        // Any exception during WebView setup is swallowed, so a failure there still lets the
        // buttons below be wired.
        try {

            webView = (WebView) findViewById(R.id.webView);

            if(GlobalAppData.isNetworkAvailable(getApplicationContext())){

                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.loadUrl(GlobalAppData.websiteUrl+"Exit/"+getPackageName()+".html");
                // Zero ARGB is fully transparent, letting the layout behind show through the page.
                webView.setBackgroundColor( 0x00000000 );
                webView.setVisibility(View.VISIBLE);

            }else {

                webView.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }


        // Runs outside the try, so a missing button id in the layout throws here.
        backButton = (ImageView) findViewById(R.id.img_top_back);
        topInButton = (ImageView) findViewById(R.id.img_top_in);

        backButton.setOnClickListener(new ExitClickListener(this));
        topInButton.setOnClickListener(new StartAppClickListener(this));
    }
}
