package com.raltaria.effect.movie.app.adapter;

import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.activity.VideoCategoryActivity;
import com.raltaria.effect.movie.data.LoveItems;

import java.util.ArrayList;

/**
 * The love themes: one thumbnail per LoveItems entry; a tap stores the theme with the Love
 * folder.
 */
public class LoveAdapter extends ThemeCellAdapter {

    /**
     * The catalog lists are passed by reference, not copied, so later additions to LoveItems are
     * seen at tap time.
     */
    public LoveAdapter(VideoCategoryActivity videoCategoryActivity, ArrayList arrayList) {
        super(videoCategoryActivity, arrayList, LoveItems.filterZips, LoveItems.videoLinks, LoveItems.photoNumbers,
                AppDirectories.loveFolder, AppDirectories.loveVideoDir);
    }
}
