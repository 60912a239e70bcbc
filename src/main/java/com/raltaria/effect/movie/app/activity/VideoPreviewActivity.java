/*
 * Reads the chosen theme from the shared GlobalAppData and starts a looping ExoPlayer preview at
 * once. The single progress dialog is built in onCreate and reused by both the share and create
 * flows. Button actions and ad callbacks live in separate listener classes that receive this
 * activity, and the player lives from onCreate until onDestroy.
 */
package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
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
    /**
     * Created in onCreate by setupPlayer; onDestroy releases it and relies on it being set.
     */
    SimpleExoPlayer player;
    ThemeInfo theme;
    /**
     * Built once in onCreate before any button can call showProgressDialog; it cannot be cancelled
     * by the user.
     */
    Dialog progressDialog;
    /**
     * The dialog's message view, found once so the text can change without looking it up again.
     */
    TextView progressMessage;
    File videoFile;
    UnifiedNativeAd nativeAd;

    /**
     * The last segment of the URL's path, e.g. "theme.zip", as the music screen takes it.
     */
    static String getFileName(URL url) {
        // Delegates so that both screens name downloaded files the same way.
        return MusicSelectionActivity.getFileName(url);
    }

    /**
     * The shared video keeps the file name of the theme's video URL.
     */
    String getVideoFileName() throws MalformedURLException {
        // Throws MalformedURLException when the theme's video URL is not a valid URL; the caller
        // must handle it.
        return getFileName(new URL(this.theme.getVideoUrl()));
    }

    /**
     * Shows the progress dialog and asks for a native ad to fill its placeholder.
     */
    void showProgressDialog() {
        // The dialog is handed to the loaded-ad listener so it can place the ad inside it; load
        // failures go to AdFailedListener.
        AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.admob_appid))
                .forUnifiedNativeAd(new NativeAdLoadedListener(this, this.progressDialog))
                .withAdListener(new AdFailedListener(this))
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
        // The dialog shows at once without waiting for the ad, which fills in whenever it arrives.
        this.progressDialog.show();
    }

    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        // The callbacks are registered before the view takes the ad, so video events from the ad
        // reach this activity.
        ad.getVideoController().setVideoLifecycleCallbacks(new VideoLifecycleListener(this));
        adView.setNativeAd(ad);
    }

    /**
     * Builds the player as PlayVideoActivity does and loops the theme's preview video.
     */
    private void setupPlayer() {
        SimpleExoPlayerView playerView = (SimpleExoPlayerView) findViewById(R.id.previewSimpleExoPlayer);
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // The same bandwidth meter feeds the adaptive track selector and the data sources, so
        // measured download speed guides track choice.
        this.player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)), new DefaultLoadControl());
        playerView.setPlayer(this.player);
        String userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");
        // The default factory handles local and content URIs itself and hands http(s) URLs to the
        // HTTP factory.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(this, bandwidthMeter, new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter));
        ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(this.theme.getVideoUrl()), dataSourceFactory, new DefaultExtractorsFactory(), new Handler(), null);
        playerView.setResizeMode(0);
        // Repeat mode and the LoopingMediaSource both keep the preview playing over and over.
        this.player.setRepeatMode(1);
        this.player.prepare(new LoopingMediaSource(mediaSource));
        // Playback starts by itself as soon as enough is buffered.
        this.player.setPlayWhenReady(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        // setupPlayer reads the video URL from this, so it must be set first.
        this.theme = new ThemeInfo(GlobalAppData.getInstance());

        this.progressDialog = new Dialog(this);
        this.progressDialog.setContentView(R.layout.dialog_progress);
        // Back presses and outside taps leave the dialog open while a download runs.
        this.progressDialog.setCancelable(false);
        this.progressMessage = (TextView) this.progressDialog.findViewById(R.id.txt_progress_message);

        setupPlayer();
        findViewById(R.id.txt_preview_back).setOnClickListener(new PreviewBackButtonListener(this));
        findViewById(R.id.txt_preview_share).setOnClickListener(new ShareButtonListener(this));
        findViewById(R.id.txt_preview_create).setOnClickListener(new PreviewCreateButtonListener(this));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, VideoCategoryActivity.class);
        // Brings back the categories screen with everything above it cleared, rather than stacking
        // another copy on top of this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player's decoders and network resources; the player must not be used after
        // this.
        this.player.release();
    }
}
