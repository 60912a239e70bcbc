package com.raltaria.effect.movie.util;

import java.util.ArrayList;

/**
 * The online music list read from Music.json: names and download URLs, index for index.
 */
public class MusicCatalog {
    /**
     * Shared by every caller. The URL for names.get(i) is paths.get(i).
     */
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> paths = new ArrayList<>();
}
