package com.raltaria.effect.movie.data;

import java.util.ArrayList;

/**
 * One effect category's catalog, index for index: thumbnail, name, theme zip URL, preview video
 * URL and photo count of each theme.
 */
public class BirthdayItems {
    /**
     * All five lists must stay the same length and order, since one index reads one theme across
     * them.
     */
    public static ArrayList<String> showImages = new ArrayList<>();
    public static ArrayList<String> filterNames = new ArrayList<>();
    public static ArrayList<String> filterZips = new ArrayList<>();
    public static ArrayList<String> videoLinks = new ArrayList<>();
    public static ArrayList<String> photoNumbers = new ArrayList<>();
}
