package com.raltaria.effect.movie.app.adapter;

import com.quarotia.libffmpeg.AppDirectories;
import com.raltaria.effect.movie.app.activity.VideoCategoryActivity;
import com.raltaria.effect.movie.data.FriendshipItems;

import java.util.ArrayList;

/**
 * The friendship themes: one thumbnail per FriendshipItems entry; a tap stores the theme with the Friendship
 * folder.
 */
public class FriendshipAdapter extends ThemeCellAdapter {

    /**
     * The catalog lists are passed by reference, not copied, so later additions to FriendshipItems
     * are seen at tap time.
     */
    public FriendshipAdapter(VideoCategoryActivity videoCategoryActivity, ArrayList arrayList) {
        super(videoCategoryActivity, arrayList, FriendshipItems.filterZips, FriendshipItems.videoLinks, FriendshipItems.photoNumbers,
                AppDirectories.friendshipFolder, AppDirectories.friendshipVideoDir);
    }
}
