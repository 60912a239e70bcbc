package com.raltaria.effect.movie.app.adapter;

import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.activity.VideoCategoryActivity;
import com.raltaria.effect.movie.data.BirthdayItems;

import java.util.ArrayList;

/**
 * The birthday themes: one thumbnail per BirthdayItems entry; a tap stores the theme with the Birthday
 * folder.
 */
public class BirthdayAdapter extends ThemeCellAdapter {

    /**
     * The catalog lists are passed by reference, not copied, so later additions to BirthdayItems
     * are seen at tap time.
     */
    public BirthdayAdapter(VideoCategoryActivity videoCategoryActivity, ArrayList arrayList) {
        super(videoCategoryActivity, arrayList, BirthdayItems.filterZips, BirthdayItems.videoLinks, BirthdayItems.photoNumbers,
                AppDirectories.birthdayFolder, AppDirectories.birthdayVideoDir);
    }
}
