/*
 * Application-wide state for the photo-to-video flow. In onCreate the Application subclass
 * registers itself as a static singleton, scans the device image store into per-bucket lists and
 * starts loading the ffmpeg binary. Adapters and click listeners reach it through getInstance to
 * read the bucket map, the selected bucket and the selected photos, and to read or set the chosen
 * effect's zip URL, video URL and photo count. Selecting a photo appends it to the selected list
 * and raises its imageCount, and removing it reverses both. reset empties the selections and
 * rebuilds the bucket map from a fresh scan.
 */
package com.raltaria.effect.movie.app;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;
import android.provider.MediaStore;
import android.util.Log;

import com.raltaria.effect.movie.app.model.ImageData;
import com.raltaria.effect.movie.app.model.MediaItem;
import com.raltaria.effect.movie.app.util.PermissionChecker;
import com.quarotia.libffmpeg.FfmpegLoader;
import com.quarotia.libffmpeg.error.FfmpegException;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class GlobalAppData extends Application {

    private static Context appContext;
    /**
     * Assigned in onCreate, so getInstance returns null until the framework has called onCreate.
     */
    private static GlobalAppData instance;

    /**
     * Filled by the static initializer; SelectionClickListener also overwrites currentPath when a
     * video category is clicked.
     */
    public static String marketUrl,encodedString,shareMessage,websiteUrl,currentPath;
    // Where the catalog files are: a folder path ending in /, or a URL. Empty until a run sets it.
    public static String encodedKey = "";
    public static int outputWidth, outputHeight;

    public boolean dirty = false;
    /**
     * Maps a bucket_id string to an ArrayList of ImageData for that folder, newest first. It is
     * null until loadImages runs and for a moment during reset.
     */
    public HashMap imagesByBucket;
    private ArrayList bucketIds;
    private MediaItem selectedMusic;
    private Boolean enabled = false;
    public ArrayList pendingPhotos = new ArrayList();
    /**
     * Starts unbounded; the shown code only lowers it, through Math.min in
     * RemovePhotoClickListener.
     */
    public int maxPhotos = Integer.MAX_VALUE;
    /**
     * Photo count of the chosen effect, parsed from the effect list when a category is clicked.
     */
    private int photoCount = 1;
    private int videoWidth = 540;
    private int videoHeight = 960;
    private String zipUrl = "";
    private String videoUrl = "";
    private String filterName = "";
    private String categoryFolder = "";
    float horizontalSpacing = 8f;
    float verticalSpacing = 8f;
    private float borderWidth = 2f;
    private String selectedBucketId = "";
    /**
     * Final, so reset clears this list in place and every adapter holding the reference from
     * getSelectedPhotos sees the change.
     */
    private final ArrayList selectedPhotos = new ArrayList();

    static {
        marketUrl = "market://search?q=pub:Sample+Apps+Studio";
        encodedString = "4RJqWspE+1FY9bJdd2D5Z7VzTmqb7SmYHCNd6t0L1YDp+6Hmd68/fg==";
        shareMessage = "Download this MagiVideo App to Create your own Photo to Magical Effect Video.";
        websiteUrl = "http://www.app-site.example/PhotoCollageMaker/";
        currentPath = "";
        outputWidth = 720;
        outputHeight = 480;
    }

    public GlobalAppData() {
    }

    public static GlobalAppData getInstance() {
        return instance;
    }

    public static void logFreeMemory(Context context) {
        Log.e("TAG", "free memory own method = " + getAvailableMemory() / 1.048576E06);
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Estimates headroom in bytes as max Java heap, minus used Java heap (total minus free), minus
     * allocated native heap. Example: with a 256 MiB max, 100 total, 20 free and 50 native, the
     * result is 256 - 80 - 50 = 126 MiB. A large native allocation can make it negative.
     */
    public static double getAvailableMemory() {
        return Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())
                - Debug.getNativeHeapAllocatedSize();
    }

    /**
     * The native figures keep their fraction, but the Java figures are integer-divided by 1048576
     * first, so they always print as whole MiB such as 95.00.
     */
    public static void logHeapUsage() {
        double nativeAllocatedMB = Debug.getNativeHeapAllocatedSize() / 1.048576E06;
        double nativeSizeMB = Debug.getNativeHeapSize() / 1.048576E06;
        double nativeFreeMB = Debug.getNativeHeapFreeSize() / 1.048576E06;

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        df.setMinimumFractionDigits(2);
        Log.d("tag", "debug. =================================");
        Log.d("tag", "debug.heap native: allocated "
                + df.format(nativeAllocatedMB) + "MB of "
                + df.format(nativeSizeMB) + "MB ("
                + df.format(nativeFreeMB) + "MB free)");
        Log.d("tag", "debug.memory: allocated: "
                + df.format((double) (Runtime.getRuntime().totalMemory() / 1048576L)) + "MB of "
                + df.format((double) (Runtime.getRuntime().maxMemory() / 1048576L)) + "MB ("
                + df.format((double) (Runtime.getRuntime().freeMemory() / 1048576L)) + "MB free)");
    }

    /**
     * Images are scanned only when PermissionChecker reports no permission still needed; otherwise
     * imagesByBucket stays null until something calls loadImages. The ffmpeg load runs in both
     * cases.
     */
    private void initialize() {
        if (!new PermissionChecker(this).isPermissionRequired()) {
            loadImages();
        }
        try {
            loadFfmpeg();
        } catch (FfmpegException e) {
            // a failed ffmpeg load is ignored
        }
    }

    /**
     * The FfmpegCallbackAdapter given to the loader has empty callbacks, so the outcome of the
     * load is not observed here.
     */
    private void loadFfmpeg() throws FfmpegException {
        FfmpegLoader ffmpegLoader = FfmpegLoader.getInstance(this);
        ffmpegLoader.loadBinary(new FfmpegCallbackAdapter(this));
    }

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    /**
     * Nothing here blocks duplicates: adding the same photo twice stores it twice and leaves
     * imageCount at 2, which FolderImageAdapter shows as the tile badge.
     */
    public void addSelectedPhoto(ImageData photo) {
        this.selectedPhotos.add(photo);
        photo.imageCount++;
    }

    public void setSelectedMusic(MediaItem item) {
        this.dirty = false;
        this.selectedMusic = item;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getZipUrl() {
        return this.zipUrl;
    }

    public void setVideoWidth(int width) {
        this.videoWidth = width;
    }

    public void setVideoUrl(String url) {
        this.videoUrl = url;
    }

    public int getPhotoCount() {
        return this.photoCount;
    }

    public void setVideoHeight(int height) {
        this.videoHeight = height;
    }

    public void setFilterName(String name) {
        this.filterName = name;
    }

    public int getVideoWidth() {
        return this.videoWidth;
    }

    /**
     * An index at or above the size is ignored. Example: with 3 photos, index 3 does nothing and
     * index 1 removes the second photo and lowers its imageCount. A negative index makes
     * ArrayList.remove throw.
     */
    public void removeSelectedPhoto(int index) {
        ImageData photo;
        if (index < this.selectedPhotos.size()) {
            photo = (ImageData) this.selectedPhotos.remove(index);
            photo.imageCount--;
        }
    }

    public void setCategoryFolder(String folder) {
        this.categoryFolder = folder;
    }

    public int getVideoHeight() {
        return this.videoHeight;
    }

    public void setSelectedBucketId(String bucketId) {
        this.selectedBucketId = bucketId;
    }

    public String getVideoUrl() {
        return this.videoUrl;
    }

    /**
     * Requires loadImages to have run. An unknown bucket id gets a new empty list that is not
     * stored, so callers see size 0 instead of null.
     */
    public ArrayList getImagesInBucket(String bucketId) {
        ArrayList images = (ArrayList) getImagesByBucket().get(bucketId);
        if (images == null)
            images = new ArrayList();
        return images;
    }

    public String getFilterName() {
        return this.filterName;
    }

    public String getCategoryFolder() {
        return this.categoryFolder;
    }

    public Boolean getEnabled() {
        return this.enabled;
    }

    public MediaItem getSelectedMusic() {
        return this.selectedMusic;
    }

    public String getSelectedBucketId() {
        return this.selectedBucketId;
    }

    public HashMap getImagesByBucket() {
        return this.imagesByBucket;
    }

    public ArrayList getSelectedPhotos() {
        return this.selectedPhotos;
    }

    /**
     * Queries the external image store for path, id, bucket name, bucket id and date taken, newest
     * first. Each row whose path does not end in .gif is appended to its bucket's list with
     * folderName set. New bucket ids are recorded in first-seen order.
     */
    public void loadImages() {
        this.bucketIds = new ArrayList();
        this.imagesByBucket = new HashMap();
        String[] projection = new String[5];
        projection[0] = "_data";
        projection[1] = "_id";
        projection[2] = "bucket_display_name";
        projection[3] = "bucket_id";
        projection[4] = "datetaken";
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, "datetaken DESC");
        // An empty result leaves both collections empty and the selected bucket unchanged.
        if (cursor.moveToFirst()) {
            int displayNameIndex = cursor.getColumnIndex("bucket_display_name");
            int bucketIndex = cursor.getColumnIndex("bucket_id");
            // The first row is read before the GIF filter, so the selected bucket can be one that
            // ends up with no stored images.
            setSelectedBucketId(cursor.getString(bucketIndex));
            do {
                ImageData imageData = new ImageData();
                imageData.imagePath = cursor.getString(cursor.getColumnIndex("_data"));
                // endsWith is case-sensitive, so a path ending in ".GIF" is kept.
                if (!imageData.imagePath.endsWith(".gif")) {
                    String folderName = cursor.getString(displayNameIndex);
                    String bucketId = cursor.getString(bucketIndex);
                    if (!this.bucketIds.contains(bucketId))
                        this.bucketIds.add(bucketId);
                    ArrayList images = (ArrayList) this.imagesByBucket.get(bucketId);
                    if (images == null)
                        images = new ArrayList();
                    imageData.folderName = folderName;
                    images.add(imageData);
                    this.imagesByBucket.put(bucketId, images);
                }
            }
            while (cursor.moveToNext());
        }
        cursor.close();
    }

    /**
     * The map is set to null before the rescan, so the old lists are no longer referenced here;
     * loadImages then assigns a new map and the new scan creates new ImageData objects.
     */
    public void reset() {
        this.pendingPhotos.clear();
        this.imagesByBucket = null;
        getSelectedPhotos().clear();
        System.gc();
        loadImages();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Set before initialize, so getInstance is non-null from this point on.
        instance = this;
        initialize();
    }
}
