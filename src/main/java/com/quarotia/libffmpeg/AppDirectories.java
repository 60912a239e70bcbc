package com.quarotia.libffmpeg;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: rendered and shared videos, and one folder per effect
 * category where its themes are downloaded and unpacked.
 */
public class AppDirectories {

    public static final File directory = new File(Environment.getExternalStorageDirectory(), "StarVlogMaker");
    public static final File videoDirectory = new File(directory, "Video");

    public static final String lyricsVideoPath = "Lyrics";
    public static final String magicVideoPath = "Magic";
    public static final String videoPath = "MagicEffect";
    public static final String loveVideoPath = "Love";
    public static final String creativeVideoPath = "Creative";
    public static final String birthdayVideoPath = "Birthday";
    public static final String friendshipVideoPath = "Friendship";
    public static final String festivalVideoPath = "Festival";

    public static final File lyricsVideoDir = new File(directory, lyricsVideoPath);
    public static final File magicVideoDir = new File(directory, magicVideoPath);
    public static final File selectionVideoDir = new File(directory, videoPath);
    public static final File loveVideoDir = new File(directory, loveVideoPath);
    public static final File creativeVideoDir = new File(directory, creativeVideoPath);
    public static final File birthdayVideoDir = new File(directory, birthdayVideoPath);
    public static final File friendshipVideoDir = new File(directory, friendshipVideoPath);
    public static final File festivalVideoDir = new File(directory, festivalVideoPath);

    /**
     * The folder that holds the category folders, ending with a separator.
     */
    public static String getBaseDirectory(Context context) {
        return directory.getAbsolutePath() + File.separator;
    }
}
