package com.raltaria.effect.movie.app.adapter;

import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.activity.VideoCategoryActivity;
import com.raltaria.effect.movie.data.CreativeItems;

import java.util.ArrayList;

/**
 * The creative themes: one thumbnail per CreativeItems entry; a tap stores the theme with the Creative
 * folder.
 */
public class CreativeAdapter extends ThemeCellAdapter {

    /**
     * The catalog lists are passed by reference, not copied, so later additions to CreativeItems
     * are seen at tap time.
     */
    public CreativeAdapter(VideoCategoryActivity videoCategoryActivity, ArrayList arrayList) {
        super(videoCategoryActivity, arrayList, CreativeItems.filterZips, CreativeItems.videoLinks, CreativeItems.photoNumbers,
                AppDirectories.creativeFolder, AppDirectories.creativeVideoDir);
    }
}
