package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.google.android.exoplayer2.c_2;
import com.google.android.exoplayer2.i_2;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.introvideo.star.vlog.maker.R;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.model.ThemeInfo;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Plays the preview video of the theme chosen in the categories. Share downloads that video and
 * shares it; create downloads and unpacks the theme, then opens CreateActivity. Both downloads show
 * the progress dialog.
 */
public class VideoPreviewActivity extends Activity {
    com.google.android.exoplayer2.y player;
    ThemeInfo theme;
    Dialog progressDialog;
    TextView progressMessage;
    File videoFile;
    UnifiedNativeAd nativeAd;

    /**
     * The last segment of the URL's path, e.g. "theme.zip", as the music screen takes it.
     */
    static String getFileName(URL url) {
        return MusicSelectionActivity.getFileName(url);
    }

    /**
     * The shared video keeps the file name of the theme's video URL.
     */
    String getVideoFileName() throws MalformedURLException {
        return getFileName(new URL(this.theme.getVideoUrl()));
    }

    /**
     * Shows the progress dialog and asks for a native ad to fill its placeholder.
     */
    void showProgressDialog() {
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_appid))
                .forUnifiedNativeAd(new NativeAdLoadedListener(this, this.progressDialog))
                .withAdListener(new AdFailedListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        this.progressDialog.show();
    }

    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        ad.getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
        adView.setNativeAd(ad);
    }

    /**
     * Builds the player as PlayVideoActivity does and loops the theme's preview video.
     */
    private void setupPlayer() {
        SimpleExoPlayerView playerView = (SimpleExoPlayerView) findViewById(R.id.previewSimpleExoPlayer);
        com.google.android.exoplayer2.h.n bandwidthMeter = new com.google.android.exoplayer2.h.n();
        this.player = i_2.a(this, new com.google.android.exoplayer2.g.e(new com.google.android.exoplayer2.g.b(bandwidthMeter)), new c_2());
        playerView.setPlayer(this.player);
        String userAgent = com.google.android.exoplayer2.i.w.a(this, "SimpleDashExoPlayer");
        com.google.android.exoplayer2.h.j dataSourceFactory = new com.google.android.exoplayer2.h.q(this, bandwidthMeter, new com.google.android.exoplayer2.h.s(userAgent, bandwidthMeter));
        com.google.android.exoplayer2.e.j mediaSource = new com.google.android.exoplayer2.e.j(Uri.parse(this.theme.getVideoUrl()), dataSourceFactory, new com.google.android.exoplayer2.c.c_2(), new Handler(), null);
        playerView.setResizeMode(0);
        this.player.b(1);
        this.player.a(new com.google.android.exoplayer2.e.m(mediaSource));
        this.player.a(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        this.theme = new ThemeInfo(GlobalAppData.getInstance());

        this.progressDialog = new Dialog(this);
        this.progressDialog.setContentView(R.layout.dialog_progress);
        this.progressDialog.setCancelable(false);
        this.progressMessage = (TextView) this.progressDialog.findViewById(R.id.txt_progress_message);

        setupPlayer();
        findViewById(R.id.txt_preview_back).setOnClickListener(new PreviewBackButtonListener(this));
        findViewById(R.id.txt_preview_share).setOnClickListener(new ShareButtonListener(this));
        findViewById(R.id.txt_preview_create).setOnClickListener(new PlayButtonListener(this));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, VideoCategoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.player.d();
    }
}
