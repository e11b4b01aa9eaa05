/*
 * Lists one row per font asset path in PhotoFramesInterface.mstrFonts, each row drawn in its own
 * font, and applies the tapped font to a supplied text field. getView uses each row's position as
 * its view id and registers the adapter as the row's click listener. onClick reads the font index
 * back from that id and passes it to setTypeFace, which also publishes the typeface through the
 * static TextActivity.mTypeFace.
 */
package com.fenrebex.android.coffeecupframes;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class FontAdapter extends BaseAdapter implements View.OnClickListener {

	Context csContext = null;
	/**
	 * Set once when the adapter is built, so the row count follows the array length at that
	 * moment.
	 */
	int count = PhotoFramesInterface.mstrFonts.length;
	TextView csEditTxt = null;

	public FontAdapter(Context context, TextView userEdit) {
		this.csContext = context;
		csEditTxt = userEdit;
	}

	@Override
	public int getCount() {

		return count;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final View csView = LayoutInflater.from(csContext).inflate(
				R.layout.single_view, null);
		TextView csTxtView = (TextView) csView
				.findViewById(R.id.sigleview_textview);

		Typeface csTypeFace = Typeface.createFromAsset(csContext.getAssets(),
				PhotoFramesInterface.mstrFonts[position]);
		csTxtView.setTypeface(csTypeFace);
		csView.setId(position);
		csView.setOnClickListener(this);
		return csView;
	}

	@Override
	public void onClick(View v) {
		
		// While the field has no text, a tap only shows a prompt and no font is applied.
		if (csEditTxt.getText().toString().equalsIgnoreCase(""))
			Toast.makeText(csContext, "	Enter Text	",
					Toast.LENGTH_SHORT).show();
		else
		setTypeFace(v.getId());

	}

	public void setTypeFace(int id) {
		// Hides the soft keyboard before the field is restyled.
		InputMethodManager keyboard = (InputMethodManager) csContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.hideSoftInputFromWindow(csEditTxt.getWindowToken(), 0);
		Typeface csTypeFace = Typeface.createFromAsset(csContext.getAssets(),
				PhotoFramesInterface.mstrFonts[id]);
		csEditTxt.setTypeface(csTypeFace);
		TextActivity.mTypeFace = csTypeFace;

	}
}
