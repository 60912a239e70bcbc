package com.raltaria.effect.movie.app.adapter;

import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.activity.VideoCategoryActivity;
import com.raltaria.effect.movie.data.FestivalItems;

import java.util.ArrayList;

/**
 * The festival themes: one thumbnail per FestivalItems entry; a tap stores the theme with the Festival
 * folder.
 */
public class FestivalAdapter extends ThemeCellAdapter {

    /**
     * The catalog lists are passed by reference, not copied, so later additions to FestivalItems
     * are seen at tap time.
     */
    public FestivalAdapter(VideoCategoryActivity videoCategoryActivity, ArrayList arrayList) {
        super(videoCategoryActivity, arrayList, FestivalItems.filterZips, FestivalItems.videoLinks, FestivalItems.photoNumbers,
                AppDirectories.festivalFolder, AppDirectories.festivalVideoDir);
    }
}
