/*
 * RecyclerView adapter for numbered image slots backed by a list of path strings, where an empty
 * string marks an unfilled slot. A filled slot decodes its file into the selected icon; an empty
 * slot hides the icon and shows a placeholder background. Clicking any slot passes its index to
 * the hosting CreateActivity.
 */
package com.raltaria.effect.movie.app.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.introvideo.star.vlog.maker.R;

import java.util.ArrayList;

public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageViewHolder> {

    /**
     * The constructor or setPaths can replace this list with null; getItemCount then reports 0.
     */
    public ArrayList paths = new ArrayList();
    boolean dataChanged;
    public Context context;

    @Override
    public int getItemCount() {
        if (this.paths != null) {
            return this.paths.size();
        }
        return 0;
    }

    public SelectedImageAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.paths = arrayList;
    }

    @Override
    public SelectedImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SelectedImageViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_selection_adapter_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(SelectedImageViewHolder holder, int i) {
        // Numbers are one-based, so index 0 shows "1".
        holder.numberText.setText(String.valueOf(i + 1));
        if (!((String) this.paths.get(i)).equals("")) {
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Default options decode the whole file at full size, on the thread that binds the
            // view.
            holder.selectedIcon.setImageBitmap(BitmapFactory.decodeFile((String) this.paths.get(i), options));
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIcon.setVisibility(View.GONE);
            holder.thumbnail.setImageDrawable(this.context.getResources().getDrawable(R.drawable.selectimage_bg));
        }
        holder.itemView.setOnClickListener(new SelectedImageClickListener(this, i));
    }

    public void setPaths(ArrayList arrayList) {
        this.paths = arrayList;
        this.dataChanged = true;
        // Full refresh, since the whole list of slot contents has been replaced.
        notifyDataSetChanged();
    }
}
