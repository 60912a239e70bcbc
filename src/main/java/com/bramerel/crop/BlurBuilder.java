/*
 * Fluent builder that makes a blurred, shrunk copy of a bitmap with RenderScript's intrinsic blur.
 * Callers set a source and a radius, then into() either blurs on the calling thread or hands
 * itself to a BlurTask, which runs build() in the background and posts the result to the view.
 */
package com.bramerel.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.widget.ImageView;

public class BlurBuilder {
	private Context context;

	private Bitmap source;
	/**
	 * The source is shrunk to this fraction before blurring, so a 1000x800 bitmap is blurred at
	 * 300x240, and the returned bitmap keeps that reduced size.
	 */
	private float scale = 0.3F;
	private float radius = 8.0F;
	private float maxRadius = 25.0F;

	private boolean useAsync = false;

	private BlurBuilder(Context context) {
		this.context = context;
	}

	public static BlurBuilder create(Context ctx) {
		return new BlurBuilder(ctx);
	}

	public Bitmap build() {
		if (source == null)
			return source;

		// Blur a downscaled copy of the source
		Bitmap bitmap = Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale),
				Math.round(source.getHeight() * scale), false);
		Bitmap outBitmap = Bitmap.createBitmap(bitmap);
		RenderScript rs = RenderScript.create(context);
		ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
		Allocation tmpIn = Allocation.createFromBitmap(rs, bitmap);
		Allocation tmpOut = Allocation.createFromBitmap(rs, outBitmap);
		theIntrinsic.setRadius(radius);
		theIntrinsic.setInput(tmpIn);
		theIntrinsic.forEach(tmpOut);

		tmpOut.copyTo(outBitmap);
		// Each build creates its own allocations, script and RenderScript context, so all of them
		// are released before returning.
		tmpIn.destroy();
		tmpOut.destroy();
		theIntrinsic.destroy();
		rs.destroy();
		return outBitmap;
	}

	public BlurBuilder setRadius(float radius) {
		// Zero, negative and too-large radii all fall back to the maximum: 0 or 30 become 25,
		// while 10 stays 10.
		if (radius >= maxRadius || radius <= 0.0f) {
			this.radius = maxRadius;
		} else {
			this.radius = radius;
		}
		return this;
	}

	public BlurBuilder setSource(Bitmap source) {
		this.source = source;
		return this;
		}

	public BlurBuilder setAsync(boolean enable) {
		this.useAsync = enable;
		return this;
	}

	public void into(ImageView view) {
		if (useAsync) new BlurTask(this, this, view).execute();
		else {
			try {
				view.setImageBitmap(build());
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}
}
