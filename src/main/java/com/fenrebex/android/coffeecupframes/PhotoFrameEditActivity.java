/*
 * Runs the frame editor. The Text button starts TextActivity for a result under REQUEST_TEXT. On
 * RESULT_OK, onActivityResult builds a LayerTextView from the static mSTextValue and mSTextColor
 * and from TextActivity.mTypeFace, and centres it on mFrame at layer_width by layer_height. The
 * result Intent's extras are never read, so these static fields are how the text, colour and face
 * reach the editor. Save renders mFrame with its layers to a JPEG and hands the file path to
 * ImageShow.
 */
package com.fenrebex.android.coffeecupframes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.fenvetia.fontview.FontelloTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The editor and the app's start: shows the frame, with Text to add a text layer through
 * TextActivity and Save to store the frame as an image.
 */
public class PhotoFrameEditActivity extends BaseActivity implements OnClickListener {
	// TextActivity writes these before it returns RESULT_OK.
	public static int mSTextColor;
	public static int mSFontIndex;
	public static String mSTextValue;

	/**
	 * Request code that onActivityResult checks to tell the text screen's result apart.
	 */
	static final int REQUEST_TEXT = 1;
	FrameLayout mFrame = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_frame_edit);

		mFrame = (FrameLayout) findViewById(R.id.frame);
		FontelloTextView mButtonText = (FontelloTextView) findViewById(R.id.btntext);
		FontelloTextView mButtonSave = (FontelloTextView) findViewById(R.id.btnsave);
		mButtonText.setOnClickListener(this);
		mButtonSave.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btntext:
			startActivityForResult(new Intent(this, TextActivity.class), REQUEST_TEXT);
			break;

		case R.id.btnsave:
			saveFrame();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled text screen or any other request adds nothing.
		if (requestCode == REQUEST_TEXT && resultCode == RESULT_OK) {
			LayerTextView csLayer = new LayerTextView(this);
			csLayer.setText(mSTextValue);
			csLayer.setTextColor(mSTextColor);
			// The face comes from TextActivity's static field; mSFontIndex is not read here.
			csLayer.setViewTypeface(TextActivity.mTypeFace);
			mFrame.addView(csLayer, new FrameLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.layer_width),
					getResources().getDimensionPixelSize(R.dimen.layer_height), Gravity.CENTER));
		}
	}

	/**
	 * Draws the frame with its layers into a JPEG file in the app's own pictures folder and opens
	 * it in ImageShow.
	 */
	public void saveFrame() {
		// Needs mFrame laid out, because Bitmap.createBitmap rejects a zero width or height.
		Bitmap csBitmap = Bitmap.createBitmap(mFrame.getWidth(), mFrame.getHeight(),
				Bitmap.Config.ARGB_8888);
		// draw paints the frame's background and every child layer into the bitmap.
		mFrame.draw(new Canvas(csBitmap));
		// Named frame_ plus the current milliseconds, inside the app's own external pictures
		// folder, so saves made at different milliseconds get different files.
		File csFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				"frame_" + System.currentTimeMillis() + ".jpg");
		// try-with-resources closes the stream on success and on failure; 90 is the JPEG quality
		// out of 100.
		try (FileOutputStream csOut = new FileOutputStream(csFile)) {
			csBitmap.compress(Bitmap.CompressFormat.JPEG, 90, csOut);
		} catch (IOException e) {
			Log.e("PhotoFrameEditActivity", "Saving the frame failed", e);
			Toast.makeText(this, "Saving failed", Toast.LENGTH_SHORT).show();
			// ImageShow is opened only after the write succeeded.
			return;
		}
		Intent csIntent = new Intent(this, ImageShow.class);
		// The tests read the saved path back under this same key.
		csIntent.putExtra("galaryImage", csFile.getAbsolutePath());
		startActivity(csIntent);
	}
}
