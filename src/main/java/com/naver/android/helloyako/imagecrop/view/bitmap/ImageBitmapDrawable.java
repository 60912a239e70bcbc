/*
 * Drawable that paints one bitmap at its natural size at the canvas origin, with dithering and
 * bitmap filtering on its paint. Alpha and color filter changes go to that paint, and the drawable
 * always reports itself as translucent.
 */
package com.naver.android.helloyako.imagecrop.view.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class ImageBitmapDrawable extends Drawable {

	protected Bitmap bitmap;
	protected Paint paint;
	/**
	 * Sizes are taken once in the constructor, so they keep the first bitmap's size even if the
	 * field is later reassigned; a null bitmap gives 0x0.
	 */
	protected int intrinsicWidth;
	protected int intrinsicHeight;

	public ImageBitmapDrawable(Bitmap bitmap) {
		this.bitmap = bitmap;
		if (this.bitmap != null) {
			intrinsicWidth = this.bitmap.getWidth();
			intrinsicHeight = this.bitmap.getHeight();
		} else {
			intrinsicWidth = 0;
			intrinsicHeight = 0;
		}

		this.paint = new Paint();
		this.paint.setDither(true);
		this.paint.setFilterBitmap(true);
	}
	
	public Bitmap getBitmap() {
		return this.bitmap;
	}

	@Override
	public void draw(Canvas canvas) {
		// Nothing is drawn when there is no bitmap or it has been recycled, since drawing a
		// recycled bitmap throws.
		if (bitmap == null || bitmap.isRecycled()) return;
		canvas.drawBitmap(bitmap, 0, 0, paint);
	}

	@Override
	public int getIntrinsicHeight() {
		return intrinsicHeight;
	}

	@Override
	public int getIntrinsicWidth() {
		return intrinsicWidth;
	}

	@Override
	public int getMinimumHeight() {
		return intrinsicHeight;
	}

	@Override
	public int getMinimumWidth() {
		return intrinsicWidth;
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

}
