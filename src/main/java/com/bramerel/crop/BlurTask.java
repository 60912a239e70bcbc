/*
 * AsyncTask that runs a BlurBuilder's build() off the UI thread. onPostExecute then runs on the UI
 * thread and sets the result on an ImageView.
 */
package com.bramerel.crop;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class BlurTask extends AsyncTask<Void, Void, Bitmap> {

	final BlurBuilder owner;
	final BlurBuilder builder;
	/**
	 * A weak reference keeps a pending blur from holding the view alive; if the view is gone by
	 * delivery time, the bitmap is dropped.
	 */
	private WeakReference<ImageView> viewRef;

	public BlurTask(BlurBuilder owner, BlurBuilder builder, ImageView view) {
		this.owner = owner;
		this.builder = builder;
		viewRef = new WeakReference<>(view);
	}

	@Override
	public Bitmap doInBackground(Void... unused) {
		return runBlur(unused);
	}

	@Override
	public void onPostExecute(Bitmap output) {
		deliverBitmap(output);
	}

	public Bitmap runBlur(Void... unused) {
		return buildBlur(unused);
	}

	public void showBitmap(Bitmap bitmap) {
		ImageView image = viewRef.get();
		if (bitmap != null && image != null) image.setImageBitmap(bitmap);
	}

	public Bitmap buildBlur(Void... unused) {
		return builder.build();
	}

	public void deliverBitmap(Bitmap bitmap) {
		showBitmap(bitmap);
	}
}
