/*
 * Activity that lets the user build a text label: pick a font from a grid, pick a color from a
 * picker dialog, and type the text in a dialog opened by tapping the preview. Each choice is shown
 * at once in the preview TextView. The chosen typeface and color are also kept in this class's
 * static fields. The font index, color and final text are written into static fields of
 * PhotoFrameEditActivity. The activity then finishes with RESULT_OK and an empty Intent, so the
 * caller must read the results from those statics, not from the Intent.
 */
package com.fenrebex.android.coffeecupframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.fenvetia.fontview.FontelloTextView;

import yuku.ambilwarna.AmbilWarnaDialog;
import yuku.ambilwarna.AmbilWarnaDialog.OnAmbilWarnaListener;

public class TextActivity extends Activity implements OnClickListener {
	/**
	 * Static fields are shared by every instance and outlive the activity; onCreate resets them so
	 * each launch starts fresh.
	 */
	public static String mString;
	public static int mColor;
	public static Typeface mTypeFace;
	static Bitmap mbmpTxt = null;
	GridView csFontGridView = null;
	LinearLayout mlayout = null;
	public TextView csTxtView = null;
	public FontelloTextView mButtonDone = null;
	public FontelloTextView mButtonColorPicker;
	public Button mButtonBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Resetting here, before the layout exists, keeps a previous session's typeface, color or
		// text from reaching the new one; black is also pushed to PhotoFrameEditActivity so its
		// color matches the preview default.
		mTypeFace = null;
		mbmpTxt = null;
		mColor = Color.BLACK;
		PhotoFrameEditActivity.mSTextColor = mColor;
		mString = null;
		// Must come before setContentView, because Android rejects requestWindowFeature once
		// content has been added.
		setFullScreen();
		setContentView(R.layout.textactivity);

		initialization();

	}

	// for full screen

	public void setFullScreen() {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void initialization() {
		// csFontGridView to show all font
		csFontGridView = (GridView) findViewById(R.id.font_gridview);
		// to show text preview
		csTxtView = (TextView) findViewById(R.id.txtpreview);
		// to ok
		mButtonDone = (FontelloTextView) findViewById(R.id.btndone);
		// to show color picker
		mButtonColorPicker = (FontelloTextView) findViewById(R.id.btncolor);

		mlayout = (LinearLayout) findViewById(R.id.llayout1);

		mlayout.setOnClickListener(this);
		mButtonDone.setOnClickListener(this);
		mButtonColorPicker.setOnClickListener(this);
		csTxtView.setOnClickListener(this);

		// To set Adview
		AdView mAdView = (AdView) findViewById(R.id.adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		// The preview gets the first font before the grid is attached;
		// PhotoFrameEditActivity.mSFontIndex is not touched here, so only a grid tap updates it.
		setInitialFont();
		setFontAdapter();
		hideKeyboard();
	}

	public void setInitialFont() {
		// Assumes mstrFonts has at least one entry.
		Typeface csFace = TypeFaceProvider.getTypeFace(TextActivity.this,
				PhotoFramesInterface.mstrFonts[0]);
		csTxtView.setTypeface(csFace);
		csTxtView.setTextColor(mColor);
		mTypeFace = csFace;
	}

	public void setFontAdapter() {
		FontAdapter csGridAdapter = new FontAdapter(this, csTxtView);
		csFontGridView.setAdapter(csGridAdapter);
		csFontGridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				InputMethodManager keyboard = (InputMethodManager) TextActivity.this
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				keyboard.hideSoftInputFromWindow(csTxtView.getWindowToken(), 0);

				// The grid position is used directly as an index into mstrFonts, so the grid's
				// item order must match that array.
				PhotoFrameEditActivity.mSFontIndex = position;

				Typeface csTypeFace = TypeFaceProvider.getTypeFace(
						TextActivity.this,
						PhotoFramesInterface.mstrFonts[position]);

				csTxtView.setTypeface(csTypeFace);
				mTypeFace = csTypeFace;

				Log.v("RTAG", "Inside onItemClickListener Text POS:" + position);
			}
		});
	}

	public void hideKeyboard() {
		InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.hideSoftInputFromWindow(csTxtView.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btndone:
			// The text is read from the preview, so if the user never edited it, whatever text the
			// layout gave the preview is returned.
			PhotoFrameEditActivity.mSTextValue = csTxtView.getText().toString();
			setResult(Activity.RESULT_OK, new Intent());

			finish();
			break;

		case R.id.btncolor:
			// The picker always opens on red, not on the current mColor.
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, Color.RED,
					new OnAmbilWarnaListener() {
						@Override
						public void onOk(AmbilWarnaDialog dialog, int color) {
							// Only OK updates the color, in all three places (static, preview and
							// PhotoFrameEditActivity); Cancel leaves everything unchanged.
							mColor = color;
							csTxtView.setTextColor(mColor);
							PhotoFrameEditActivity.mSTextColor = mColor;
						}

						@Override
						public void onCancel(AmbilWarnaDialog dialog) {
							// cancel was selected by the user
						}
					});

			dialog.show();
			break;

		// Tapping either the surrounding layout or the preview itself opens the text editor.
		case R.id.llayout1:
		case R.id.txtpreview:
			showAlertEdit();
			break;

		default:
			break;
		}
	}

	public void showAlertEdit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("ADD TEXT");
		builder.setMessage("Message");

		// Set an EditText view to get user input
		final EditText edittext = new EditText(this);
		builder.setView(edittext);

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String value = edittext.getText().toString();

				// Empty input is ignored, so the preview keeps its previous text and cannot be
				// cleared to blank.
				if (edittext.getText().length() > 0) {
					csTxtView.setText(value);
				}
			}
		});
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		builder.show();

	}

	public Bitmap textAsBitmap(String text, float textSize, int textColor) {
		Paint paint = new Paint();
		// Color and typeface come from the static mColor and mTypeFace.
		paint.setColor(mColor);
		paint.setTypeface(mTypeFace);
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		paint.setTextAlign(Align.LEFT);

		// The bitmap is a fixed 800x400 ARGB_8888 image with a transparent background. Text is
		// left-aligned from x=200, so anything wider than 600 px is cut off at the right edge. Its
		// baseline sits at y=50, so glyph parts that rise more than 50 px above the baseline are
		// clipped at the top.
		int width = 800;
		int height = 400;
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		canvas.drawText(text, 200, 50, paint);

		return image;
	}

}
