/*
 * Lists created clips in a RecyclerView, with each row showing a clip's name and its length as
 * minutes and seconds. A tap sets the app-wide enabled flag and starts PlayVideoActivity with the
 * clip's path in EXTRA_TEXT, scaling up from the tapped row.
 */
package com.raltaria.effect.movie.app.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.activity.PlayVideoActivity;
import com.raltaria.effect.movie.app.activity.VideoCreationActivity;
import com.raltaria.effect.movie.app.model.ClipInfo;
import com.raltaria.effect.movie.app.util.TransitionHelper;
import com.introvideo.star.vlog.maker.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The rows of My Creations: each clip's title and duration. A tap plays the clip's file in
 * PlayVideoActivity with the enabled flag set, so that back there leads here again.
 */
public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.ClipViewHolder> {
    private final VideoCreationActivity activity;
    /**
     * A raw list whose entries are cast to ClipInfo on bind; an entry of any other type throws
     * ClassCastException.
     */
    private final ArrayList items;

    public VideoGridAdapter(VideoCreationActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public ClipViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ClipViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.video_grid_items, parent, false));
    }

    @Override
    public void onBindViewHolder(ClipViewHolder holder, int position) {
        // Declared final so the anonymous click listener below can use it.
        final ClipInfo clip = (ClipInfo) this.items.get(position);
        // VideoCreationActivity keeps the duration (ms) in endTime.
        holder.title.setText(clip.name);
        // Integer division drops the leftover milliseconds: 125,900 ms gives 125 s, which shows as
        // 2:05.
        long seconds = clip.endTime / 1000;
        // %02d pads seconds to two digits, and minutes are never wrapped into hours, so 3,725 s
        // shows as 62:05. Locale.US keeps the digits ASCII.
        holder.duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GlobalAppData.getInstance().setEnabled(true);
                Intent intent = new Intent(VideoGridAdapter.this.activity, PlayVideoActivity.class);
                intent.putExtra(Intent.EXTRA_TEXT, clip.path);
                // The player screen grows out of the tapped row's bounds.
                TransitionHelper.launch(view, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * One row: the clip's title and duration.
     */
    static class ClipViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once at creation, so binding needs no lookups.
         */
        final TextView title;
        final TextView duration;

        ClipViewHolder(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.txt_video_title);
            this.duration = (TextView) itemView.findViewById(R.id.txt_video_duration);
        }
    }
}
