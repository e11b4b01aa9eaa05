package com.fenrebex.android.coffeecupframes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.fenvetia.fontview.FontelloTextView;

/**
 * The editor and the app's start: shows the frame, with Text to add a text layer through
 * TextActivity and Save to store the frame as an image.
 */
public class PhotoFrameEditActivity extends BaseActivity implements OnClickListener {
	// TextActivity writes these before it returns RESULT_OK.
	public static int mSTextColor;
	public static int mSFontIndex;
	public static String mSTextValue;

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

		default:
			break;
		}
	}
}
