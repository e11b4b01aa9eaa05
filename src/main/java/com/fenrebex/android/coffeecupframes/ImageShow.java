/*
 * Shows one image whose file path arrives as the "galaryImage" string extra, with a banner ad, a
 * share button and a delete button. The same string is parsed as a URI for display and wrapped in
 * a File for deleting and sharing, so it has to be a plain file path for all three to refer to one
 * file.
 */
package com.fenrebex.android.coffeecupframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ShareActionProvider;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenvetia.fontview.FontelloTextView;

import java.io.File;

public class ImageShow extends Activity {
	private Intent mIntent;
	String mStringUri;
	private ShareActionProvider mShareActionProvider;
	private FontelloTextView mShareBtn;
	private FontelloTextView mDeleteBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_show);
		AdView adView= (AdView)this.findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest.Builder().build();
				adView.loadAd(adRequest);
				
		ImageView showImage = (ImageView) findViewById(R.id.imageshow);
		mIntent = getIntent();
		mStringUri = mIntent.getStringExtra("galaryImage");
		showImage.setImageURI(Uri.parse(mStringUri));
		
		

		mShareBtn = (FontelloTextView) findViewById(R.id.btnshare);
		mShareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				shareImage();

				
			}
		});
		
		mDeleteBtn = (FontelloTextView) findViewById(R.id.btndelete);
		mDeleteBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				File file = new File(mStringUri);
				// The screen closes and confirms only when the deletion succeeds; if it fails,
				// nothing visible happens.
				boolean deleted = file.delete();
				if (deleted) {
					ImageShow.this.finish();
					// The toast uses the application context because the activity has just been
					// asked to finish.
					Toast.makeText(getApplicationContext(), "file deleted",
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});
	}

	
	public void shareImage() {

		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		// Turns the stored path into a file URI for the EXTRA_STREAM attachment.
		Uri screenshotUri = Uri.fromFile(new File(mStringUri));

		sharingIntent.setType("image/jpg");
		sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		startActivity(Intent.createChooser(sharingIntent, "Share image using"));
	}
}
