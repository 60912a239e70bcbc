/*
 * Crop screen that fits one image to the output frame, either by cropping it to the output aspect
 * ratio or by showing it whole over a blurred copy of itself. Its package-visible views and fields
 * are the state the listener classes share: the mode tabs flip cropMode and call setCropMode, and
 * the seek bar blurs the background again. The done button renders the chosen view, saves it and
 * ends the screen through finishWithResult with the file URI, while back ends it as cancelled.
 */
package com.bramerel.crop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raltaria.effect.movie.app.GlobalAppData;
import com.raltaria.effect.movie.app.activity.CreateActivity;
import com.introvideo.star.vlog.maker.R;
import com.naver.android.helloyako.imagecrop.view.ImageCropView;

public class CropActivity extends Activity {

	public ImageSpec imageInfo;
	public Bitmap originalBitmap, croppedBitmap;

	ImageView backButton;
	TextView cropText, fullText;
	GlobalAppData appData;
	Uri imageUri;
	ImageCropView cropView;

	ImageView doneButton, fullImageView, blurBackground;

	RelativeLayout fullLayout;
	FrameLayout blurLayout;
	SeekBar blurSeekBar;
	ProgressBar progressBar;
	public boolean cropMode = true;

	String imagePath;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finishWithResult(null, true);
	}

	/**
	 * An intent is always passed back, but only a non-back finish adds the cropUrl extra and
	 * RESULT_OK, so the caller must allow for a missing extra.
	 */
	public void finishWithResult(String uri, boolean isBack) {

		Intent intent = new Intent();
		int result = RESULT_OK;
		if (isBack)
			result = RESULT_CANCELED;
		else
			intent.putExtra("cropUrl", uri);

		setResult(result, intent);
		finish();
	}



	public void setCropMode(boolean cropModeEnable) {
		// Both tabs are reset to the plain background first, so only the active mode's tab ends up
		// highlighted.
		fullText.setBackgroundResource(R.drawable.category_bg);
		cropText.setBackgroundResource(R.drawable.category_bg);
		if (cropModeEnable) {
			cropText.setBackgroundResource(R.drawable.category_bg_full);
			cropView.setVisibility(View.VISIBLE);
			fullLayout.setVisibility(View.GONE);
			cropView.setImageFilePath(imagePath);
			// Locks the crop frame to imageInfo's width-to-height ratio, so the crop matches the
			// output frame that DoneClickListener later scales to.
			cropView.setAspectRatio(imageInfo.getWidth(), imageInfo.getHeight());
		} else {
			fullText.setBackgroundResource(R.drawable.category_bg_full);
			cropView.setVisibility(View.GONE);
			fullLayout.setVisibility(View.VISIBLE);

			// Full mode starts the background blur at radius 5 as a separate task, while the whole
			// image is loaded on top from the URI.
			blurSeekBar.setProgress(10);

			BlurBuilder.create(getApplicationContext())
					.setSource(originalBitmap)
					.setRadius(5.0f)
					.setAsync(true)
					.into(blurBackground);


			fullImageView.setImageURI(imageUri);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crop);

		cropText = (TextView) findViewById(R.id.txt_crop_click);
		fullText = (TextView) findViewById(R.id.txt_full_click);
		backButton = (ImageView) findViewById(R.id.img_top_back);
		cropView = (ImageCropView) findViewById(R.id.imgCropView);
		doneButton = (ImageView) findViewById(R.id.imgDone);
		progressBar = (ProgressBar) findViewById(R.id.progress_crop);
		fullImageView = (ImageView) findViewById(R.id.imgView);
		blurBackground = (ImageView) findViewById(R.id.imgViewBg);
		blurLayout = (FrameLayout) findViewById(R.id.layoutBlur);
		fullLayout = (RelativeLayout) findViewById(R.id.layoutFull);
		blurSeekBar = (SeekBar) findViewById(R.id.mSeekBarBlur);

		appData = GlobalAppData.getInstance();

		imageUri = (Uri) getIntent().getParcelableExtra("mUrl");
		imageInfo = new ImageSpec(appData.getVideoHeight(),
				"image" + CreateActivity.imageIndex + ".png", appData.getVideoWidth());
		// The same string serves as the path for decodeFile here and for the crop view in
		// setCropMode.
		imagePath = imageUri.toString();

		BitmapFactory.Options options = new BitmapFactory.Options();
		originalBitmap = BitmapFactory.decodeFile(imagePath, options);

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) blurLayout
				.getLayoutParams();

		// Fit the blur frame to the screen, keeping the output aspect ratio
		int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
		int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
		// Worked example: a 1080x1920 portrait screen with imageInfo width 1280 and height 720
		// gives a 1080x607 frame, because integer division drops the .5. On a 1920x1080 landscape
		// screen the height is pinned to 1080 and the width becomes 1920.
		if (screenWidth < screenHeight) {
			params.width = screenWidth;
			params.height = screenWidth * imageInfo.getHeight() / imageInfo.getWidth();
		} else {
			params.width = screenHeight * imageInfo.getWidth() / imageInfo.getHeight();
			params.height = screenHeight;
		}

		blurLayout.setLayoutParams(params);

		// setCropMode runs only after the views, imageInfo and imagePath are set, because it reads
		// all of them.
		setCropMode(cropMode);
		cropText.setOnClickListener(new CropModeListener(this));
		fullText.setOnClickListener( new FullModeListener(this));
		doneButton.setOnClickListener(new DoneClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));

		// Below API 26 the bar can still reach 0, which BlurSeekListener raises to 1; the max of
		// 25 matches BlurBuilder's largest accepted radius.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			blurSeekBar.setMin(1);
		}
		blurSeekBar.setMax(25);
		blurSeekBar.setProgress(10);
		blurSeekBar
				.setOnSeekBarChangeListener(new BlurSeekListener(this));
	}
}
