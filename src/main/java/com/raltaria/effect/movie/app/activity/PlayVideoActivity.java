/*
 * Plays a video file whose path arrives in the launching intent's EXTRA_TEXT extra, looping it in
 * an ExoPlayer view, and offers to share it to a chosen app or through a general chooser. onCreate
 * calls setupPlayer, which stores the path, builds the player (initPlayer), binds it to the view
 * (attachPlayerView) and prepares a media source from the file's MediaStore content URI
 * (preparePlayback, resolveVideoUri, getVideoUri). onStop releases the player, and onRestart
 * repeats the build steps using the videoFile kept from onCreate. Sharing looks up or inserts the
 * file's MediaStore row to get a content URI, which is attached as the stream.
 */
package com.raltaria.effect.movie.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.raltaria.effect.movie.app.AdsHelper;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.util.TransitionHelper;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.introvideo.star.vlog.maker.R;

import java.io.File;

public class PlayVideoActivity extends Activity implements View.OnClickListener {

    /**
     * The card view, found again in onRestart.
     */
    public CardView cardsView;
    /**
     * Static and shared by all instances; the same meter feeds the adaptive track selection and
     * both data source factories.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
    private SimpleExoPlayer player;
    private TrackSelection.Factory trackSelectionFactory;
    private DataSource.Factory dataSourceFactory;
    private TrackSelector trackSelector;
    private String videoPath;
    private File videoFile;
    private LoadControl loadControl;
    private SimpleExoPlayerView playerView;
    /**
     * Created in initPlayer and handed to ExtractorMediaSource as its event handler, together with
     * a null listener.
     */
    private Handler handler;
    private Uri videoUri;
    private MediaSource mediaSource;
    private GlobalAppData appData;
    /**
     * Must be set before preparePlayback, because createHttpDataSourceFactory reads it when
     * building the HTTP factory; setupPlayer and onRestart both assign it before calling
     * preparePlayback.
     */
    private String userAgent;


    /**
     * Looks up the MediaStore video row whose _data column equals the file's absolute path and
     * returns a content URI for it. If a row matches, the first row's _id becomes the last path
     * segment (id 42 gives a URI ending in /42). If no row matches but the file exists, a new row
     * holding only the path is inserted, and the URI returned by insert is used. Otherwise the
     * result is null.
     */
    public static Uri getVideoUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor query = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{filePath}, null);
        Uri uri;
        if (query != null && query.moveToFirst()) {
            uri = Uri.withAppendedPath(Uri.parse("content://media/external/video/media"), query.getInt(query.getColumnIndex("_id")) + "");
        } else if (file.exists()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", filePath);
            uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            uri = null;
        }
        // The cursor is closed on every branch, whether or not a row matched.
        if (query != null)
            query.close();
        return uri;
    }

    /**
     * DefaultDataSourceFactory reads file and content URIs itself and uses the HTTP factory built
     * from userAgent for other schemes such as http.
     */
    private DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(this, bandwidthMeter, this.createHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * NameNotFoundException is how PackageManager reports that the package is not installed.
     */
    private boolean isAppInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException ignored) {
            return false;
        }
    }

    private HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    /**
     * Order matters: initPlayer must run before attachPlayerView and preparePlayback, since both
     * use player, and userAgent must be set before preparePlayback builds the data sources.
     */
    private void setupPlayer() {
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        videoFile = new File(videoPath);
        // The MediaScanner object is constructed with the file and is not kept in a field.
        new MediaScanner(this, getApplicationContext(), new File(videoPath), null);
        playerView = (SimpleExoPlayerView) this.findViewById(R.id.mainSimpleExoPlayer);
        userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");

        initPlayer();
        attachPlayerView();

        // preparePlayback prepares the player with the plain source. The player is then prepared
        // again below with a LoopingMediaSource wrapping that same source, and because ExoPlayer's
        // prepare replaces the current source, the looping source is the one that plays.
        preparePlayback();
        player.setPlayWhenReady(true);
        final LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);

        playerView.setVisibility(View.VISIBLE);
        // Resize mode 0 and repeat mode 1 are ExoPlayer's RESIZE_MODE_FIT and REPEAT_MODE_ONE, so
        // the current item repeats inside the view's bounds.
        playerView.setResizeMode(0);
        player.setRepeatMode(1);
        player.prepare(loopingSource);

    }

    private void bindShareListeners() {
        findViewById(R.id.share_img_facebook).setOnClickListener(this);
        findViewById(R.id.share_img_whatsApp).setOnClickListener(this);
        findViewById(R.id.share_img_instagram).setOnClickListener(this);
        findViewById(R.id.share_img_all).setOnClickListener(this);
    }


    /**
     * Builds a new SimpleExoPlayer with adaptive track selection driven by the shared bandwidth
     * meter and default buffering. Each call replaces the player field; onRestart calls it after
     * onStop has released the previous instance.
     */
    public void initPlayer() {

        this.handler = new Handler();

        this.trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        this.trackSelector = new DefaultTrackSelector(this.trackSelectionFactory);
        this.loadControl = new DefaultLoadControl();

        this.player = ExoPlayerFactory.newSimpleInstance(this, this.trackSelector, this.loadControl);
    }

    @SuppressLint("ShowToast")
    public void shareVideoTo(String packageName, String appName) {
        // The stream URI comes from the MediaStore lookup in getVideoUri, and the text adds the
        // store page for this app's package after the share message.
        Uri uri = getVideoUri(this, this.videoFile);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_TEXT, GlobalAppData.shareMessage + "\n" +
                "https://play.google.com/store/apps/details?id=" + getPackageName());

        // When the target package is installed, setPackage limits the chooser to that app;
        // otherwise only a toast naming appName is shown and nothing is sent.
        if (isAppInstalled(packageName, this)) {
            shareIntent.setPackage(packageName);
            startActivity(Intent.createChooser(shareIntent, "Share Video"));
        } else {
            Toast.makeText(getApplicationContext(),
                    "Please Install " + appName, Toast.LENGTH_SHORT).show();
        }
    }

    public void attachPlayerView() {
        this.playerView.setPlayer(this.player);
    }

    /**
     * Needs player from initPlayer, videoFile from setupPlayer and userAgent already set. It
     * resolves the file's content URI and builds an ExtractorMediaSource over it with the default
     * extractors.
     */
    public void preparePlayback() {
        this.resolveVideoUri();
        // This is the MediaSource representing the media to be played.
        this.dataSourceFactory = this.createDataSourceFactory(bandwidthMeter);
        this.mediaSource = new ExtractorMediaSource(videoUri, dataSourceFactory, new DefaultExtractorsFactory(), handler, null);

        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        this.player.setRepeatMode(1);
        this.player.prepare(mediaSource);
    }

    public void resolveVideoUri() {
        videoUri = getVideoUri(getApplicationContext(), videoFile);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and, by default, finishes the activity. The next screen
        // is then chosen by appData.getEnabled(): VideoCreationActivity when it returns true and
        // StartAppActivity otherwise, both launched with FLAG_ACTIVITY_CLEAR_TOP through
        // TransitionHelper from the player view.
        super.onBackPressed();

        if (appData.getEnabled()) {
            Intent intent = new Intent(this, VideoCreationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TransitionHelper.launch(this.playerView, intent);
            this.finish();
        } else {
            Intent i = new Intent(PlayVideoActivity.this, StartAppActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            TransitionHelper.launch(this.playerView, i);
            this.finish();
        }

    }

    @Override
    public void onClick(View view) {

        // Three icons share to a fixed package through shareVideoTo. share_img_all builds the same
        // intent without setPackage or the install check, so the chooser lists every app that
        // accepts it.
        switch (view.getId()) {
            case R.id.share_img_whatsApp:
                shareVideoTo("com.whatsapp", "Whatsapp");
                break;
            case R.id.share_img_facebook:
                shareVideoTo("com.facebook.katana", "Facebook");
                break;
            case R.id.share_img_instagram:
                shareVideoTo("com.instagram.android", "Instagram");
                break;
            case R.id.share_img_all:
                Uri uri = getVideoUri(this, this.videoFile);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("video/mp4");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.putExtra(Intent.EXTRA_TEXT, GlobalAppData.shareMessage + "\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(Intent.createChooser(shareIntent, "Share Video"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);

        cardsView = (CardView) findViewById(R.id.cardsviews);
        // Assigned here because onBackPressed reads appData.
        appData = GlobalAppData.getInstance();
        setupPlayer();
        bindShareListeners();

        findViewById(R.id.img_top_back).setOnClickListener(new TopBackClickListener(this));
        findViewById(R.id.txt_share_video).setOnClickListener(new PlayToolbarBackListener(this));

        // Any exception from AdsHelper.show is swallowed, so an ad failure does not stop the
        // screen from opening.
        try {
            AdsHelper.show(this);
        } catch (Exception ignored) {

        }
    }

    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Rebuilds the player because onStop released it. Unlike setupPlayer, it reuses the existing
     * videoFile and neither rereads the intent nor constructs a MediaScanner.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        cardsView = (CardView) findViewById(R.id.cardsviews);

        playerView = (SimpleExoPlayerView) this.findViewById(R.id.mainSimpleExoPlayer);
        userAgent = Util.getUserAgent(this, "SimpleDashExoPlayer");

        initPlayer();
        attachPlayerView();

        preparePlayback();
        player.setPlayWhenReady(true);
        final LoopingMediaSource loopingSource = new LoopingMediaSource(mediaSource);

        playerView.setVisibility(View.VISIBLE);
        playerView.setResizeMode(0);
        player.setRepeatMode(1);
        player.prepare(loopingSource);
    }

    @Override
    protected void onResume() {
        // Memory is logged before super.onResume runs.
        GlobalAppData.logFreeMemory(getApplicationContext());
        GlobalAppData.logHeapUsage();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released each time the screen stops. A released instance cannot be used
        // again, which is why onRestart creates a new one.
        player.release();
    }
}
