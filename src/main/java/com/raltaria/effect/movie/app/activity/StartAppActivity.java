/*
 * Both buttons share this activity's onClick, which picks the next screen by view id; other ids do
 * nothing. A granted storage request triggers GlobalAppData's image load, so the photo picker can
 * find the images already loaded.
 */
package com.raltaria.effect.movie.app.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.raltaria.effect.movie.app.AdsHelper;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.util.PermissionChecker;
import com.introvideo.star.vlog.maker.R;

/**
 * Home screen: opens the effect categories or My Creations, asks for storage permission and shows
 * the rate prompt when the app is launched. Back opens the exit screen.
 */
public class StartAppActivity extends Activity implements View.OnClickListener {

    /**
     * Request code that ties the answer in onRequestPermissionsResult to this request.
     */
    private static final int STORAGE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app);

        findViewById(R.id.btn_effects).setOnClickListener(this);
        findViewById(R.id.btn_my_creations).setOnClickListener(this);

        // Asks only when the checker reports the permission is still needed; the answer arrives in
        // onRequestPermissionsResult.
        if (new PermissionChecker(this).isPermissionRequired())
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, STORAGE_REQUEST);

        // Only a start with ACTION_MAIN shows the prompt; a start by an intent with any other
        // action, or with none, skips it.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()))
            AdsHelper.showRatePrompt(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so the first result is its answer. A denial, or an
        // empty result from a cancelled request, loads nothing.
        if (requestCode == STORAGE_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            GlobalAppData.getInstance().loadImages();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_effects:
                startActivity(new Intent(this, VideoCategoryActivity.class));
                break;
            case R.id.btn_my_creations:
                startActivity(new Intent(this, VideoCreationActivity.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing here lets the exit screen take this screen's place in the back stack.
        startActivity(new Intent(this, ExitActivity.class));
        this.finish();
    }
}
