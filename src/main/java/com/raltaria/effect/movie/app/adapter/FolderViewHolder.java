/*
 * View holder for one photo tile in the folder grid. It caches the thumbnail, the selection-count
 * text and the click target; AddPhotoClickListener checks the thumbnail to reject tiles that have
 * no image.
 */
package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.introvideo.star.vlog.maker.R;

public class FolderViewHolder
        extends RecyclerView.ViewHolder {
    final FolderImageAdapter adapter;
    ImageView thumbnail;
    TextView countText;
    View clickArea;
    View rootView;

    public FolderViewHolder(FolderImageAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.rootView = itemView;
        this.thumbnail = (ImageView) itemView.findViewById(R.id.img_folders_main);
        this.countText = (TextView) itemView.findViewById(R.id.folders_txt_main);
        this.clickArea = itemView.findViewById(R.id.viewclikers);
    }
}
