/*
 * Sets up a category screen with a banner ad, output directories and eight horizontal effect
 * lists, each backed by an EmptyRecyclerView and an adapter over a static showImages list.
 * onCreate loads the banner and creates the app directory and its video subdirectory. When the
 * network is available, it starts eight load tasks that each receive this activity; without a
 * network it only shows a toast. The setup methods are package-private and final, and each binds
 * one list to its adapter. The ad view is paused, resumed and destroyed with the activity.
 */
package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.raltaria.effect.movie.data.BirthdayItems;
import com.raltaria.effect.movie.data.CreativeItems;
import com.raltaria.effect.movie.data.EffectLists;
import com.raltaria.effect.movie.data.FestivalItems;
import com.raltaria.effect.movie.data.FriendshipItems;
import com.raltaria.effect.movie.data.LoveItems;
import com.raltaria.effect.movie.data.LyricsData;
import com.raltaria.effect.movie.data.MagicData;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.adapter.BirthdayAdapter;
import com.raltaria.effect.movie.app.adapter.CreativeAdapter;
import com.raltaria.effect.movie.app.adapter.FestivalAdapter;
import com.raltaria.effect.movie.app.adapter.FriendshipAdapter;
import com.raltaria.effect.movie.app.adapter.LoveAdapter;
import com.raltaria.effect.movie.app.adapter.VideoCategoryAdapter;
import com.raltaria.effect.movie.app.adapter.VideoCategoryGridAdapter;
import com.raltaria.effect.movie.app.adapter.VideoCategoryListAdapter;
import com.raltaria.effect.movie.app.view.EmptyRecyclerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;

import java.io.File;

public class VideoCategoryActivity extends Activity {

    /**
     * Absolute path of AppDirectories.videoDirectory, set in onCreate after that directory has
     * been created if missing.
     */
    private String outputPath;
    /**
     * Stays null if the ad setup in onCreate throws before the findViewById assignment, which is
     * why every lifecycle method checks it first.
     */
    private AdView adView;
    private EmptyRecyclerView magicEffectList;
    private VideoCategoryListAdapter magicEffectAdapter;
    private EmptyRecyclerView loveList;
    private LoveAdapter loveAdapter;
    private EmptyRecyclerView lyricsList;
    private VideoCategoryAdapter lyricsAdapter;
    private EmptyRecyclerView magicList;
    private VideoCategoryGridAdapter magicAdapter;
    private EmptyRecyclerView creativeList;
    private CreativeAdapter creativeAdapter;
    private EmptyRecyclerView birthdayList;
    private BirthdayAdapter birthdayAdapter;
    private EmptyRecyclerView friendshipList;
    private FriendshipAdapter friendshipAdapter;
    private EmptyRecyclerView festivalList;
    private FestivalAdapter festivalAdapter;


    /**
     * Every list is set up with the same steps: find the view, give it a horizontal, non-reversed
     * LinearLayoutManager, attach the empty-state view, set the default animator, then set an
     * adapter over that category's static list. All eight lists register the same
     * R.id.linear_list_empty view as their empty view.
     */
    final void setupMagicEffectList() {
        magicEffectList = (EmptyRecyclerView) findViewById(R.id.recyleview_magiceffect);
        magicEffectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicEffectList.setEmptyView(findViewById(R.id.linear_list_empty));
        magicEffectList.setItemAnimator(new DefaultItemAnimator());
        // The adapter receives the static EffectLists.showImages list itself, so that list's contents
        // decide what is shown.
        magicEffectAdapter = new VideoCategoryListAdapter(this, EffectLists.showImages);
        magicEffectList.setAdapter(magicEffectAdapter);
    }

    final void setupLoveList() {
        loveList = (EmptyRecyclerView) findViewById(R.id.reclyleview_love);
        loveList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        loveList.setEmptyView(findViewById(R.id.linear_list_empty));
        loveList.setItemAnimator(new DefaultItemAnimator());
        loveAdapter = new LoveAdapter(this, LoveItems.showImages);
        loveList.setAdapter(loveAdapter);
    }

    final void setupLyricsList() {
        lyricsList = (EmptyRecyclerView) findViewById(R.id.reclyleview_lyrics);
        lyricsList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        lyricsList.setEmptyView(findViewById(R.id.linear_list_empty));
        lyricsList.setItemAnimator(new DefaultItemAnimator());
        lyricsAdapter = new VideoCategoryAdapter(this, LyricsData.showImages);
        lyricsList.setAdapter(lyricsAdapter);
    }

    /**
     * Although the adapter is VideoCategoryGridAdapter, the layout manager is a horizontal
     * LinearLayoutManager, so the items are shown in a single row.
     */
    final void setupMagicList() {
        magicList = (EmptyRecyclerView) findViewById(R.id.reclyleview_magic);
        magicList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        magicList.setEmptyView(findViewById(R.id.linear_list_empty));
        magicList.setItemAnimator(new DefaultItemAnimator());
        magicAdapter = new VideoCategoryGridAdapter(this, MagicData.showImages);
        magicList.setAdapter(magicAdapter);
    }

    final void setupCreativeList() {
        creativeList = (EmptyRecyclerView) findViewById(R.id.reclyleview_creative);
        creativeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        creativeList.setEmptyView(findViewById(R.id.linear_list_empty));
        creativeList.setItemAnimator(new DefaultItemAnimator());
        creativeAdapter = new CreativeAdapter(this, CreativeItems.showImages);
        creativeList.setAdapter(creativeAdapter);
    }

    final void setupBirthdayList() {
        birthdayList = (EmptyRecyclerView) findViewById(R.id.reclyleview_birthday);
        birthdayList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        birthdayList.setEmptyView(findViewById(R.id.linear_list_empty));
        birthdayList.setItemAnimator(new DefaultItemAnimator());
        birthdayAdapter = new BirthdayAdapter(this, BirthdayItems.showImages);
        birthdayList.setAdapter(birthdayAdapter);
    }

    final void setupFriendshipList() {
        // This view id, rclycleview_frndship, is spelled differently from the other reclyleview_
        // ids, and the magic effect list uses recyleview_magiceffect; the layout must keep these
        // exact names.
        friendshipList = (EmptyRecyclerView) findViewById(R.id.rclycleview_frndship);
        friendshipList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        friendshipList.setEmptyView(findViewById(R.id.linear_list_empty));
        friendshipList.setItemAnimator(new DefaultItemAnimator());
        friendshipAdapter = new FriendshipAdapter(this, FriendshipItems.showImages);
        friendshipList.setAdapter(friendshipAdapter);
    }

    final void setupFestivalList() {
        festivalList = (EmptyRecyclerView) findViewById(R.id.reclyleview_festival);
        festivalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        festivalList.setEmptyView(findViewById(R.id.linear_list_empty));
        festivalList.setItemAnimator(new DefaultItemAnimator());
        festivalAdapter = new FestivalAdapter(this, FestivalItems.showImages);
        festivalList.setAdapter(festivalAdapter);
    }

    /**
     * Starts VideoPreviewActivity and finishes this activity, so pressing back in the preview does
     * not return here.
     */
    public void openPreview(String value) {
        Intent i = new Intent(VideoCategoryActivity.this, VideoPreviewActivity.class);
        startActivity(i);
        finish();

    }

    @Override
    public void onBackPressed() {
        VideoCategoryActivity.this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_category);

        // Banner Ad Code
        try {
            // MobileAds is initialised with the app id from resources before the banner request is
            // built. Any exception in these steps is ignored, which can leave adView null.
            MobileAds.initialize(this, getResources().getString(R.string.admob_appid));
            adView = (AdView) this.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        } catch (Exception ignored) {
        }

        // The parent directory is created before the video directory because File.mkdir creates
        // only the last path element and fails when its parent is missing. A failed mkdir is not
        // reported.
        File file = new File(AppDirectories.directory.getAbsolutePath());
        if (!file.exists()) {
            file.mkdir();
        }
        outputPath = AppDirectories.videoDirectory.getAbsolutePath();
        File outputDir = new File(outputPath);
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }


        try {
            if (GlobalAppData.isNetworkAvailable(getApplicationContext())) {
                // permitAll lifts StrictMode's checks for the current thread, here the main
                // thread, so network or disk work on it is not flagged. The policy stays in force
                // on that thread after onCreate returns.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                // All eight tasks are started back to back, each with this activity and an empty
                // String array as its argument.
                new ThemeLoadTask(this).execute(new String[0]);
                new LovetestLoadTask(this).execute(new String[0]);
                new LyricsLoadTask(this).execute(new String[0]);
                new MagicLoadTask(this).execute(new String[0]);
                new FilterLoadTask(this).execute(new String[0]);
                new TemplateLoadTask(this).execute(new String[0]);
                new MagicEffectLoadTask(this).execute(new String[0]);
                new SoundLoadTask(this).execute(new String[0]);
            } else {
                Toast.makeText(getApplicationContext(), "Please check your internet connection !!!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }

        // The back and toolbar views get listeners built with this activity.
        findViewById(R.id.img_top_back).setOnClickListener(new CategoryBackButtonListener(this));
        findViewById(R.id.txt_share_video).setOnClickListener(new CategoryToolbarBackListener(this));
    }


    @Override
    public View onCreateView(View view, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(view, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The banner is destroyed after super.onDestroy; the null check covers a failed ad setup
        // in onCreate.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner is paused while the activity is in the background, and exceptions are ignored
        // as in the other ad calls.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected void onResume() {
        // Memory is logged and the banner resumed before super.onResume runs.
        GlobalAppData.logFreeMemory(getApplicationContext());
        GlobalAppData.logHeapUsage();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ignored) {
        }
        super.onResume();
    }
}
