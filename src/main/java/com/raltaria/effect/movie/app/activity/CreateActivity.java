/*
 * Keeps the slot photos in selectedPhotos, which the grid adapter shows and createVideo reads in
 * order. A slot tap records the slot in imageIndex and runs two activity results in a row, pick
 * then crop, before the cropped file replaces that slot. createVideo builds one ffmpeg command
 * from the slots, the theme's effect file named in jsonObject and the chosen music. It then shows
 * a progress dialog with a native ad while FfmpegLoader runs the command off the main thread.
 */
package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bramerel.crop.CropActivity;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;
import com.quarotia.libffmpeg.FfmpegLoader;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.adapter.SelectedImageAdapter;
import com.raltaria.effect.movie.app.model.MediaItem;
import com.raltaria.effect.movie.app.model.ThemeInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;

/**
 * The installed theme's photo slots: a slot tap picks a photo and crops it into the slot, the
 * music control opens the music screen, and create renders the video with ffmpeg and opens it.
 */
public class CreateActivity extends Activity {
    /**
     * Request codes that tell the two results apart in onActivityResult.
     */
    private static final int PICK_PHOTO = 1;
    private static final int CROP_PHOTO = 2;

    /**
     * Static and set before the picker starts, so the crop result two screens later still knows
     * which slot to fill.
     */
    public static int imageIndex;
    GlobalAppData appData;
    ThemeInfo theme;
    /**
     * Its "d" array's first entry names the effect video inside the theme folder; createVideo
     * reads it.
     */
    JSONObject jsonObject;
    // system_log.json's d[1] replaces it.
    Integer secondsPerPhoto = 3;
    ArrayList<String> items = new ArrayList<>();
    ArrayList<String> firstItems = new ArrayList<>();
    ArrayList<String> secondItems = new ArrayList<>();
    ArrayList<String> selectedPhotos = new ArrayList<>();
    SelectedImageAdapter adapter;
    Integer firstMissingIndex;
    String videoPath;
    /**
     * The output length in seconds, secondsPerPhoto times the slot count, passed to ffmpeg's -t.
     */
    float videoDuration;
    ProgressDialog progressDialog;
    TextView progressText;
    InterstitialAd interstitialAd;
    UnifiedNativeAd nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        this.appData = GlobalAppData.getInstance();
        this.theme = new ThemeInfo(this.appData);

        RecyclerView slots = (RecyclerView) findViewById(R.id.recycler_slots);
        // Three slots per row.
        slots.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new SelectedImageAdapter(this, this.selectedPhotos);
        slots.setAdapter(this.adapter);

        findViewById(R.id.img_top_back).setOnClickListener(new CreateBackClickListener(this));
        findViewById(R.id.txt_create).setOnClickListener(new CreateSubmitClickListener(this));
        findViewById(R.id.txt_create_now).setOnClickListener(new CreateButtonListener(this));
        findViewById(R.id.txt_music).setOnClickListener(v -> startActivity(new Intent(this, MusicSelectionActivity.class)));

        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.admob_appid));
        this.interstitialAd.setAdListener(new AdClosedListener(this));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());

        new SystemLogLoader(this).execute(new Void[0]);
    }

    /**
     * Only trims the text; nothing is parsed as a number here.
     */
    String parseNumber(String text) {
        return text.trim();
    }

    /**
     * Shows one empty slot per theme photo; a photo left by the picker for a new video fills the
     * first.
     */
    void updateList() {
        // Appends to selectedPhotos without clearing it first.
        this.selectedPhotos.addAll(this.items);
        if (!this.appData.pendingPhotos.isEmpty()) {
            this.selectedPhotos.set(0, (String) this.appData.pendingPhotos.get(0));
            // Cleared so the picked photo fills only this video's first slot.
            this.appData.pendingPhotos.clear();
        }
        this.adapter.setPaths(this.selectedPhotos);
    }

    public void onImageSlotClick(int index) {
        imageIndex = index;
        startActivityForResult(new Intent(this, PhotoSelectionActivity.class), PICK_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop leaves the slots as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_PHOTO) {
            // A picked photo goes straight to cropping, its path passed on as a Uri under "mUrl".
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("mUrl", Uri.parse(data.getStringExtra("imagePath")));
            startActivityForResult(intent, CROP_PHOTO);
        } else if (requestCode == CROP_PHOTO) {
            // imageIndex still holds the slot tapped before the picker opened.
            this.selectedPhotos.set(imageIndex, data.getStringExtra("cropUrl"));
            this.adapter.notifyItemChanged(imageIndex);
        }
    }

    /**
     * Renders the slot photos, each shown secondsPerPhoto seconds at the video size, with the
     * theme's effect video screen-blended over them and the chosen music (else the effect's own
     * sound).
     */
    void createVideo() {
        this.appData.setEnabled(false);
        String effect = "";
        try {
            // The effect path is the theme folder plus d[0]; on any failure it stays empty.
            effect = this.theme.getFolderPath() + "/" + this.jsonObject.getJSONArray("d").getString(0);
        } catch (Exception e) {
            // no effect video: ffmpeg fails on the missing input and FfmpegProgressListener says so
        }
        int count = this.selectedPhotos.size();
        String size = this.appData.getVideoWidth() + ":" + this.appData.getVideoHeight();
        // Example: 4 photos at 3 seconds give 12 seconds.
        this.videoDuration = this.secondsPerPhoto * count;
        AppDirectories.videoDirectory.mkdirs();
        // The time stamp gives each render its own file name, and -y lets ffmpeg write over a file
        // that exists.
        this.videoPath = new File(AppDirectories.videoDirectory, "Video_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();

        ArrayList<String> cmd = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        StringBuilder photos = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each photo is its own looped still input with index i, cut to secondsPerPhoto
            // seconds, so the effect input always gets index count.
            cmd.addAll(Arrays.asList("-loop", "1", "-t", String.valueOf(this.secondsPerPhoto), "-i", this.selectedPhotos.get(i)));
            // Scales each photo down to fit the video size keeping its aspect, pads it centred,
            // and sets 25 fps and gbrp so every stream matches the effect for blending.
            filter.append("[" + i + ":v]scale=" + size + ":force_original_aspect_ratio=decrease,pad=" + size
                    + ":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25,format=gbrp[p" + i + "];");
            photos.append("[p" + i + "]");
        }
        // -stream_loop -1 repeats the effect without end; blend's shortest=1 then ends the output
        // when the photo sequence ends.
        cmd.addAll(Arrays.asList("-stream_loop", "-1", "-i", effect));
        filter.append(photos + "concat=n=" + count + ":v=1:a=0[photos];[" + count + ":v]scale=" + size
                + ",setsar=1,fps=25,format=gbrp[effect];[photos][effect]blend=all_mode=screen:shortest=1,format=yuv420p[out]");
        // Without music the effect's own audio is mapped, and the ? lets ffmpeg go on when it has
        // none. Example with 3 photos: the effect is input 3, so "3:a?"; music becomes input 4,
        // mapped as "4:a", which must exist.
        String audio = count + ":a?";
        MediaItem music = this.appData.getSelectedMusic();
        if (music != null) {
            cmd.addAll(Arrays.asList("-i", music.getPath()));
            audio = (count + 1) + ":a";
        }
        // -t caps the output at videoDuration seconds.
        cmd.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[out]", "-map", audio,
                "-c:v", "libx264", "-c:a", "aac", "-t", String.valueOf(this.videoDuration), "-y", this.videoPath));

        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        // Set after show, since ProgressDialog builds its own layout when it is first shown and
        // would replace one set before.
        this.progressDialog.setContentView(R.layout.dialog_progress);
        this.progressText = (TextView) this.progressDialog.findViewById(R.id.txt_progress_message);
        this.progressText.setText("0 %");
        // The native ad loads into the progress dialog while ffmpeg runs.
        new AdLoader.Builder(this, getString(R.string.admob_appid))
                .forUnifiedNativeAd(new NativeAdLoadListener(this, this.progressDialog))
                .withAdListener(new CreateAdFailedListener(this))
                .build().loadAd(new AdRequest.Builder().build());

        // FfmpegLoader runs the command in its own thread and calls FfmpegProgressListener back on
        // the main thread.
        FfmpegLoader.getInstance(this).execute(cmd.toArray(new String[0]), new FfmpegProgressListener(this));
    }

    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setNativeAd(ad);
        // VideoEndListener is told of the ad video's lifecycle events.
        ad.getVideoController().setVideoLifecycleCallbacks(new VideoEndListener(this));
    }
}
