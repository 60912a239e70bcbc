package com.raltaria.effect.movie.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.adapter.FolderAdapter;
import com.raltaria.effect.movie.app.adapter.FolderImageAdapter;
import com.raltaria.effect.movie.app.adapter.SelectedGridAdapter;
import com.introvideo.star.vlog.maker.R;

/**
 * Photo picker: the device's image folders, the images of the selected folder with their selection
 * badge, and the selected photo with its remove button. Done hands the photo's path back in the
 * result's "imagePath" extra, or, when the picker was not opened for a result, goes on to the
 * effect categories with it (PhotoDoneClickListener). The opening intent's "isEditMode" extra
 * turns edit mode on.
 */
public class PhotoSelectionActivity extends Activity {

    public boolean isEditMode = false;
    GlobalAppData appData;
    FolderImageAdapter imageAdapter;
    SelectedGridAdapter selectedAdapter;

    /**
     * The id must name a RecyclerView in activity_photo_selection, or the cast fails.
     */
    private void setupList(int id, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_selection);
        this.appData = GlobalAppData.getInstance();
        this.isEditMode = getIntent().getBooleanExtra("isEditMode", false);
        // A null bucket map means no images have been loaded yet, so they load here. Once loaded,
        // the shared data is reused on later opens.
        if (this.appData.getImagesByBucket() == null)
            this.appData.loadImages();
        // The selection starts empty; removing one by one also takes the photos' badges down.
        while (!this.appData.getSelectedPhotos().isEmpty())
            this.appData.removeSelectedPhoto(0);

        // The folder adapter selects the first folder, so it is built before the image grid binds.
        SelectionRefreshListener refresher = new SelectionRefreshListener(this);
        // One refresher serves all three adapters, so a tap in any list redraws both grids.
        FolderAdapter folderAdapter = new FolderAdapter(this);
        folderAdapter.setListener(refresher);
        this.imageAdapter = new FolderImageAdapter(this);
        this.imageAdapter.setListener(refresher);
        this.selectedAdapter = new SelectedGridAdapter(this);
        this.selectedAdapter.setListener(refresher);

        // Folders scroll in one horizontal row, images show three per row and the selection four
        // per row.
        setupList(R.id.recycler_folders, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false), folderAdapter);
        setupList(R.id.recycler_images, new GridLayoutManager(this, 3), this.imageAdapter);
        setupList(R.id.recycler_selected, new GridLayoutManager(this, 4), this.selectedAdapter);
        findViewById(R.id.txt_done).setOnClickListener(new PhotoDoneClickListener(this));
    }
}
