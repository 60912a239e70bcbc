package com.quarotia.libffmpeg;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's folders on external storage: rendered and shared videos, and one folder per effect
 * category where its themes are downloaded and unpacked.
 */
public class AppDirectories {

    /**
     * This is fixed when the class loads. Every folder below, and every file the app saves, lies
     * under it.
     */
    public static final File directory = new File(Environment.getExternalStorageDirectory(), "StarVlogMaker");
    public static final File videoDirectory = new File(directory, "Video");

    /**
     * These names are relative to directory, and the File fields below join them to it.
     */
    public static final String lyricsFolder = "Lyrics";
    public static final String magicFolder = "Magic";
    public static final String magicEffectFolder = "MagicEffect";
    public static final String loveFolder = "Love";
    public static final String creativeFolder = "Creative";
    public static final String birthdayFolder = "Birthday";
    public static final String friendshipFolder = "Friendship";
    public static final String festivalFolder = "Festival";

    public static final File lyricsVideoDir = new File(directory, lyricsFolder);
    public static final File magicVideoDir = new File(directory, magicFolder);
    public static final File magicEffectVideoDir = new File(directory, magicEffectFolder);
    public static final File loveVideoDir = new File(directory, loveFolder);
    public static final File creativeVideoDir = new File(directory, creativeFolder);
    public static final File birthdayVideoDir = new File(directory, birthdayFolder);
    public static final File friendshipVideoDir = new File(directory, friendshipFolder);
    public static final File festivalVideoDir = new File(directory, festivalFolder);

    /**
     * The folder that holds the category folders, ending with a separator.
     */
    public static String getBaseDirectory(Context context) {
        // The context is unused, so the result depends only on directory. The trailing separator
        // lets a category folder name be appended directly.
        return directory.getAbsolutePath() + File.separator;
    }
}
