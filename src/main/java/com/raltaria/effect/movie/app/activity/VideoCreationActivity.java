/*
 * Activity that lists the videos found under AppDirectories.directory in a one-column
 * RecyclerView. onCreate sends a media-mounted broadcast for that directory and loads a banner ad
 * when a network is available. It then queries MediaStore for the videos, builds a
 * VideoGridAdapter over them and wires up the empty view and toolbar buttons. queryVideos has to
 * run before the adapter is built, because the adapter receives the list it creates.
 */
package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.adapter.VideoGridAdapter;
import com.raltaria.effect.movie.app.model.ClipInfo;
import com.raltaria.effect.movie.app.view.EmptyRecyclerView;
import com.raltaria.effect.movie.app.view.SpacingItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;

import java.io.File;
import java.util.ArrayList;

public class VideoCreationActivity extends Activity {

    private EmptyRecyclerView videoRecyclerView;
    private VideoGridAdapter videoAdapter;

    /**
     * Raw list of ClipInfo items, filled by queryVideos and handed to the adapter.
     */
    private ArrayList videoList;


    private void findViews() {
        this.videoRecyclerView = (EmptyRecyclerView) findViewById(R.id.reclycleview_video_album);
    }

    private void initData() {
        queryVideos();
    }

    private void setupRecyclerView() {
        // A span count of 1 lays the grid out as a single column.
        this.videoRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        this.videoRecyclerView.setEmptyView(findViewById(R.id.linear_list_empty));
        this.videoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        this.videoRecyclerView.addItemDecoration(new SpacingItemDecoration(getResources().getDimensionPixelSize(R.dimen.spacing)));
        this.videoAdapter = new VideoGridAdapter(this, this.videoList);
        this.videoRecyclerView.setAdapter(this.videoAdapter);
    }

    private void queryVideos() {


        this.videoList = new ArrayList();


        String[] proj = {MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.TITLE, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.VideoColumns.DISPLAY_NAME};

        // Only videos stored under the app's output directory, newest first
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Video.Media.DATA + " like '%" + AppDirectories.directory.getAbsolutePath() + "%'", null, MediaStore.Video.Media.DATE_TAKEN + " DESC");

        // The selection is a substring LIKE match, so any path containing the directory path is
        // accepted. An empty result skips the loop and leaves videoList empty, and the cursor is
        // closed either way.
        if (cursor.moveToFirst()) {
            int duration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);
            int path = cursor.getColumnIndex(MediaStore.Video.Media.DATA);

            int title = cursor.getColumnIndex(MediaStore.Video.Media.TITLE);
            int startTime = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);

            do {

                ClipInfo videoItem = new ClipInfo();

                // Duration is stored in endTime.
                videoItem.endTime = cursor.getLong(duration);
                videoItem.path = cursor.getString(path);
                videoItem.name = cursor.getString(title);
                // startTime holds DATE_TAKEN, the capture time in milliseconds since the epoch.
                videoItem.startTime = cursor.getLong(startTime);

                File file = new File(videoItem.path);
                // Rows whose file no longer exists on disk are skipped, so MediaStore entries for
                // deleted files are not listed.
                if (file.exists()) {
                    this.videoList.add(videoItem);
                }


            } while (cursor.moveToNext());
        }
        cursor.close();
    }

    private void setupEmptyView() {
        // Taps on the empty-state view go to a PhotoSelectionOpenListener.
        findViewById(R.id.linear_list_empty).setOnClickListener(new PhotoSelectionOpenListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            // The broadcast is sent before super.onCreate, and any exception it raises is only
            // printed, so creation continues.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(AppDirectories.directory)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creation);

        try {
            // Without a network the banner's height is set to 0 so it takes no space. Any
            // exception in this block is ignored.
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                AdView mAdView;
                MobileAds.initialize(this,
                        getResources().getString(
                                R.string.admob_appid));
                mAdView = (AdView) findViewById(R.id.adomb_banner);
                // The ad request is tagged for child-directed treatment.
                AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
                        .build();
                mAdView.loadAd(adRequest);

            } else {
                ((AdView) findViewById(R.id.adomb_banner)).getLayoutParams().height = 0;
            }
        }catch (Exception e){

        }

        findViews();
        // initData must come before setupRecyclerView, which passes videoList to the adapter; in
        // the reverse order the adapter would receive null.
        initData();
        setupRecyclerView();
        setupEmptyView();

        findViewById(R.id.img_top_back).setOnClickListener(new CreationBackButtonListener(this));
        findViewById(R.id.txt_share_video).setOnClickListener(new CreationToolbarBackListener(this));
    }

    /**
     * Both onCreateView overrides return the superclass result unchanged.
     */
    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
}
