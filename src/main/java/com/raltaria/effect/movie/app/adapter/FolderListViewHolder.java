/*
 * Holds the views of one folder row: the name text, thumbnail, checkbox and clickable area. They
 * are looked up once when the row is inflated, so each bind can reuse them.
 */
package com.raltaria.effect.movie.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.introvideo.star.vlog.maker.R;

/**
 * Row for FolderAdapter: folder name, thumbnail, tick for the selected folder and click area.
 */
public class FolderListViewHolder
        extends RecyclerView.ViewHolder {
    TextView folderNameText;
    ImageView thumbnail;
    CheckBox checkBox;
    View clickArea;

    /**
     * findViewById returns null for an id that is missing from the inflated layout, so the
     * matching field would be null.
     */
    public FolderListViewHolder(FolderAdapter adapter, View itemView) {
        super(itemView);
        this.folderNameText = (TextView) itemView.findViewById(R.id.txt_folder_name);
        this.thumbnail = (ImageView) itemView.findViewById(R.id.img_folder_thumb);
        this.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox_folder);
        this.clickArea = itemView.findViewById(R.id.viewclikers);
    }
}
