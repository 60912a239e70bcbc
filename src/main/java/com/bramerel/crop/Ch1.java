/*
 * Test screen whose button starts CropActivity for a result with request code 12. When that code
 * comes back with an intent, the returned cropUrl extra is shown in a toast.
 */
package com.bramerel.crop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.introvideo.star.vlog.maker.R;

public class Ch1 extends Activity {

	Button	cropButton;
	ImageView	imageView;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 12 && data != null) {
			String uri = data.getStringExtra("cropUrl");
			// Concatenating with an empty string turns a missing extra into the text "null"
			// instead of throwing.
			Toast.makeText(getApplicationContext(), uri + "", Toast.LENGTH_LONG).show();

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img);

		imageView = (ImageView) findViewById(R.id.img123);
		cropButton = (Button) findViewById(R.id.button1);

		cropButton.setOnClickListener(new LaunchCropListener(this));
	}



}
