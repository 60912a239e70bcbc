/*
 * Two tasks started in onCreate fill the device list and the online list, and timeUpdater is
 * posted to run 100 ms after creation. loadMusic expects musicPath to be set and starts two
 * threads, one preparing the preview player and one decoding into soundFile; onFileLoaded then
 * sizes the timeline from the decoded frames. playAt, resetPlayback and updateDisplay are
 * synchronized on the activity, and refresher reposts updateDisplay every 100 ms while the preview
 * plays. saveMusic turns the timeline range into milliseconds and frames for FileWriteThread, and
 * onFileSaved hands the result to GlobalAppData.
 */
package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.introvideo.star.vlog.maker.R;
import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.model.MediaItem;
import com.raltaria.effect.movie.media.audio.AudioDecoder;
import com.raltaria.effect.movie.util.MusicCatalog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The music screen: lists the device's songs and the online catalog, previews the chosen song,
 * marks a start and an end on the trim timeline and saves that range as the video's music.
 * Positions are the timeline's (TrimTimeline); minPosition and maxPosition are the milliseconds
 * that the preview plays from and to.
 */
public class MusicSelectionActivity extends Activity {

    ArrayList<MediaItem> mediaItems;
    MediaItem selectedMusic;
    String musicPath;
    ProgressDialog progressDialog;
    SeekBar seekBar;
    boolean progressActive;
    File sourceFile;
    AudioDecoder soundFile;
    Handler handler;
    /**
     * volatile so a player set in one thread is seen by the others.
     */
    volatile MediaPlayer mediaPlayer;
    /**
     * True while the preview plays; playAt uses it to toggle between playing and pausing.
     */
    boolean playerReady;
    /**
     * While true, updateDisplay won't stop the preview, because before the seek to minPosition
     * completes the player can still report an older position at or past maxPosition.
     */
    boolean seeking;
    int startPosition;
    int endPosition;
    int minPosition;
    int maxPosition;
    /**
     * Added to the player's position when the preview is followed; playAt resets it to 0.
     */
    int seekOffset;
    TrimTimeline segmentEditor;
    int selectedSegment;
    int segmentOffset;
    int lastSegmentOffset;
    EditText startTimeText;
    EditText endTimeText;
    ImageView startMarker;
    ImageView endMarker;
    boolean startMarkerVisible = true;
    boolean endMarkerVisible = true;
    int lastStartPosition = -1;
    int lastEndPosition = -1;
    Runnable timeUpdater;
    long lastProgressUpdate;
    boolean isOffline = false;
    boolean musicChanged = false;
    PreferenceHelper preferenceHelper;

    private int durationMillis;
    private View timeline;
    private RecyclerView deviceList;
    private RecyclerView onlineList;
    /**
     * Posted by updateDisplay to call it again while the preview plays.
     */
    private final Runnable refresher = new RefreshRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_selection);
        AppDirectories.directory.mkdirs();
        this.handler = new Handler();
        this.seekBar = (SeekBar) findViewById(R.id.seek_music);
        this.timeline = findViewById(R.id.frame_timeline);
        this.startMarker = (ImageView) findViewById(R.id.img_start_marker);
        this.endMarker = (ImageView) findViewById(R.id.img_end_marker);
        this.startTimeText = (EditText) findViewById(R.id.edt_start_time);
        this.endTimeText = (EditText) findViewById(R.id.edt_end_time);
        RangeTextWatcher rangeWatcher = new RangeTextWatcher(this);
        this.startTimeText.addTextChangedListener(rangeWatcher);
        this.endTimeText.addTextChangedListener(rangeWatcher);
        this.deviceList = (RecyclerView) findViewById(R.id.recycler_device_music);
        this.deviceList.setLayoutManager(new LinearLayoutManager(this));
        this.onlineList = (RecyclerView) findViewById(R.id.recycler_online_music);
        this.onlineList.setLayoutManager(new LinearLayoutManager(this));

        findViewById(R.id.btn_music_back).setOnClickListener(new MusicBackButtonListener(this));
        findViewById(R.id.btn_cancel_music).setOnClickListener(new MusicCancelButtonListener(this));
        findViewById(R.id.txt_online_offline).setOnClickListener(new OnlineOfflineToggleListener(this));
        findViewById(R.id.btn_mark_start).setOnClickListener(new SeekStartClickListener(this));
        findViewById(R.id.btn_mark_end).setOnClickListener(new SeekEndClickListener(this));
        findViewById(R.id.btn_zoom_in).setOnClickListener(new SegmentSplitClickListener(this));
        findViewById(R.id.btn_zoom_out).setOnClickListener(new SegmentMergeClickListener(this));
        findViewById(R.id.btn_rewind).setOnClickListener(new RewindClickListener(this));
        findViewById(R.id.btn_play).setOnClickListener(new MusicPlayClickListener(this));
        findViewById(R.id.btn_stop).setOnClickListener(new MusicStopClickListener(this));
        findViewById(R.id.btn_forward).setOnClickListener(new ForwardClickListener(this));
        findViewById(R.id.btn_select_music).setOnClickListener(new SelectMusicClickListener(this));
        findViewById(R.id.btn_save_music).setOnClickListener(view -> saveMusic());

        this.timeUpdater = new TimeDisplayUpdater(this);
        this.handler.postDelayed(this.timeUpdater, 100);
        new MusicLoadTask(this).execute();
        new MusicListLoadTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        // Drops every pending runnable first, so none runs against the released player or a closed
        // screen.
        this.handler.removeCallbacksAndMessages(null);
        releasePlayer();
        super.onDestroy();
    }

    /** The device's songs from the media store, by title. */
    ArrayList<MediaItem> loadMediaItems() {
        ArrayList<MediaItem> items = new ArrayList<>();
        // The cursor is read by index, so these columns must stay in this order.
        String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.MIME_TYPE, MediaStore.Audio.Media.DATE_ADDED};
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Audio.Media.TITLE + " ASC");
        // A null cursor gives an empty list.
        if (cursor == null) {
            return items;
        }
        while (cursor.moveToNext()) {
            MediaItem item = new MediaItem();
            item.path = cursor.getString(0);
            item.title = cursor.getString(1);
            item.duration = cursor.getLong(2);
            item.mimeType = cursor.getString(3);
            item.dateAdded = cursor.getLong(4);
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /** Shows the device's songs, the first one selected. */
    void populateMediaItems() {
        this.deviceList.setAdapter(new MusicListAdapter(this, this.mediaItems));
    }

    void populateMusicNames() {
        this.onlineList.setAdapter(new MusicNameAdapter(this, MusicCatalog.names));
    }

    /** Loads musicPath: a player for the preview and a decode for the timeline, each in a thread. */
    void loadMusic() {
        // Releases any earlier song's player and clears soundFile, so saveMusic does nothing until
        // the new decode is done.
        releasePlayer();
        this.soundFile = null;
        this.sourceFile = new File(this.musicPath);
        this.progressActive = true;
        this.lastProgressUpdate = System.currentTimeMillis();
        this.progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setMessage(getString(R.string.loading_music));
        this.progressDialog.setOnCancelListener(new MusicDialogCancelListener(this));
        this.progressDialog.show();
        // Both threads run at the same time.
        new MediaPlayerLoaderThread(this).start();
        new FileLoadThread(this, new MusicProgressListener(this)).start();
    }

    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        this.playerReady = false;
    }

    /** Sets up the timeline for the decoded song, with the whole song selected. */
    void onFileLoaded() {
        // The long cast keeps frames times samples per frame times 1000 from overflowing int on
        // long songs.
        this.durationMillis = (int) ((long) this.soundFile.getNumFrames() * AudioDecoder.SAMPLES_PER_FRAME * 1000 / AudioDecoder.SAMPLE_RATE);
        this.segmentEditor = new TrimTimeline();
        this.selectedSegment = this.segmentEditor.getSegment();
        this.segmentOffset = 0;
        this.lastSegmentOffset = 0;
        this.startPosition = 0;
        this.endPosition = this.segmentEditor.snapToSegment(this.durationMillis);
        this.lastStartPosition = -1;
        this.lastEndPosition = -1;
        this.seekBar.setProgress(0);
        updateDisplay();
    }

    /**
     * Pauses the preview when it plays; otherwise plays from the position: up to the selection's
     * start when it lies before the selection, to the song's end when after it, else to the
     * selection's end.
     */
    synchronized void playAt(int position) {
        if (this.playerReady) {
            resetPlayback();
            return;
        }
        if (this.mediaPlayer == null || this.segmentEditor == null) {
            return;
        }
        // Clamped at 0.
        this.minPosition = Math.max(0, this.segmentEditor.toMillis(position));
        // Example with the selection at 100..400: position 50 plays to 100, 500 plays to the
        // song's end, 250 plays to 400, each converted by toMillis.
        if (position < this.startPosition) {
            this.maxPosition = this.segmentEditor.toMillis(this.startPosition);
        } else if (position > this.endPosition) {
            this.maxPosition = this.durationMillis;
        } else {
            this.maxPosition = this.segmentEditor.toMillis(this.endPosition);
        }
        this.seekOffset = 0;
        this.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
        this.mediaPlayer.setOnSeekCompleteListener(new PlaybackSeekListener(this));
        this.seeking = true;
        this.mediaPlayer.seekTo(this.minPosition);
        this.mediaPlayer.start();
        this.playerReady = true;
        updateDisplay();
    }

    synchronized void resetPlayback() {
        if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
        }
        this.playerReady = false;
        updateDisplay();
    }

    void stopMusic() {
        resetPlayback();
    }

    void onPlaybackComplete() {
        resetPlayback();
    }

    /**
     * Follows the preview (stopping it at maxPosition once the seek to minPosition is done), keeps
     * the start in view and redraws the timeline.
     */
    synchronized void updateDisplay() {
        if (this.segmentEditor == null) {
            return;
        }
        if (this.playerReady) {
            int now = this.mediaPlayer.getCurrentPosition() + this.seekOffset;
            if (now >= this.maxPosition && !this.seeking) {
                resetPlayback();
                return;
            }
            // Scales milliseconds to the bar's range, with Math.max guarding a zero duration.
            // Example: 30000 ms of 120000 with max 100 gives 25.
            this.seekBar.setProgress((int) ((long) now * this.seekBar.getMax() / Math.max(1, this.durationMillis)));
            // Removing first keeps a single pending refresher.
            this.handler.removeCallbacks(this.refresher);
            this.handler.postDelayed(this.refresher, 100);
        }
        // Width is 0 before layout, and then the view is not moved.
        int width = this.timeline.getWidth();
        if (width > 0 && (this.startPosition < this.segmentOffset || this.startPosition > this.segmentOffset + width)) {
            // Recentres on the start when it leaves view: width 800, start 1500 and offset 0 give
            // offset 1100, so the start lands mid-view; the offset never goes below 0.
            this.segmentOffset = Math.max(0, this.startPosition - width / 2);
            this.lastSegmentOffset = this.segmentOffset;
        }
        refreshSegments();
    }

    /** Places the markers on the timeline; a marker out of view is hidden until it comes back. */
    void refreshSegments() {
        this.segmentEditor.setSelection(this.startPosition, this.endPosition, this.segmentOffset);
        this.startMarkerVisible = placeMarker(this.startMarker, this.startPosition, this.startMarkerVisible, new EnableViewRunnable(this));
        this.endMarkerVisible = placeMarker(this.endMarker, this.endPosition, this.endMarkerVisible, new EnablePreviewRunnable(this));
    }

    private boolean placeMarker(ImageView marker, int position, boolean visible, Runnable show) {
        // The marker's position within the visible part of the timeline.
        int x = position - this.segmentOffset;
        marker.setTranslationX(x);
        boolean inView = x >= 0 && x <= this.timeline.getWidth();
        if (inView && !visible) {
            // Coming back into view, show is posted instead of the flag changing here, so the
            // method returns the old false.
            this.handler.postDelayed(show, 0);
        } else if (!inView && visible) {
            // Hidden by alpha, not by visibility, and the flag turns false.
            marker.setAlpha(0);
            return false;
        }
        return visible;
    }

    /** The position's time in seconds, as typed in the time fields. */
    String formatTime(int position) {
        if (this.segmentEditor == null) {
            return "";
        }
        // Locale.US keeps '.' as the decimal mark on every device; 12340 ms gives "12.34".
        return String.format(Locale.US, "%.2f", this.segmentEditor.toMillis(position) / 1000.0);
    }

    void showKeyboard(View view) {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Logs the error and tells the user; the dialog's button closes the screen. */
    void showError(String tag, CharSequence message, Exception e) {
        Log.e(tag, message.toString(), e);
        // Not cancelable, so only the button closes it.
        new AlertDialog.Builder(this).setTitle(R.string.error).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogExitListener(this)).show();
    }

    /** Writes the selected range into the app folder, in a thread. */
    void saveMusic() {
        // Nothing to save before the song is decoded.
        if (this.soundFile == null) {
            return;
        }
        resetPlayback();
        int startMillis = this.segmentEditor.toMillis(this.startPosition);
        int endMillis = this.segmentEditor.toMillis(this.endPosition);
        String name = this.sourceFile.getName();
        // Drops the extension: "song.mp3" gives "song_trim", and a name without a dot just gets
        // "_trim"; the same source always maps to the same .m4a path.
        String title = (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + "_trim";
        String path = new File(AppDirectories.directory, title + ".m4a").getPath();
        this.progressDialog = new ProgressDialog(this, R.style.AppCompatAlertDialogStyle);
        this.progressDialog.setMessage(getString(R.string.saving_music));
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        // FileWriteThread gets frame indexes from toFrame plus the range's length in milliseconds.
        new FileWriteThread(this, path, toFrame(startMillis), toFrame(endMillis), endMillis - startMillis, title).start();
    }

    private static int toFrame(int millis) {
        // Inverse of the duration formula in onFileLoaded, with a long so millis times the sample
        // rate doesn't overflow int.
        return (int) ((long) millis * AudioDecoder.SAMPLE_RATE / AudioDecoder.SAMPLES_PER_FRAME / 1000);
    }

    /** The saved range becomes the video's music and the screen closes. */
    void onFileSaved(CharSequence title, String path, File file, int durationMillis) {
        MediaItem item = new MediaItem();
        item.title = title.toString();
        item.path = path;
        item.duration = durationMillis;
        // lastModified is in milliseconds; dividing by 1000 gives seconds, the unit loadMediaItems
        // reads from the media store's DATE_ADDED.
        item.dateAdded = file.lastModified() / 1000;
        GlobalAppData.getInstance().setSelectedMusic(item);
        finish();
    }

    /** The last segment of the URL's path. */
    static String getFileName(URL url) {
        String path = url.getPath();
        // Path "/music/song.mp3" gives "song.mp3"; a path ending in '/' gives an empty name.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    static String getFileName(String url) {
        try {
            return getFileName(new URL(url));
        } catch (MalformedURLException e) {
            // For text that isn't a URL, the same cut is made on the raw string; with no '/' the
            // whole string is returned.
            return url.substring(url.lastIndexOf('/') + 1);
        }
    }
}
