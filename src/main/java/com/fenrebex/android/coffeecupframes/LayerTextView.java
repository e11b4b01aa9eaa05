/*
 * Supplies an auto-resizing, centered, two-line white text view as the content of a LayerView, and
 * exposes setters for its text, color, size and typeface. getMainView creates the view lazily, so
 * every setter does nothing and getText returns null until getMainView has run once.
 */
package com.fenrebex.android.coffeecupframes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class LayerTextView extends LayerView {

	private AutoResizeTextView tv_main;

	public LayerTextView(Context context) {
		super(context);
	}

	public LayerTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LayerTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public View getMainView() {
		if (tv_main != null)
			return tv_main;
		else {
			tv_main = new AutoResizeTextView(getContext());
			tv_main.setTextColor(Color.WHITE);
			tv_main.setGravity(Gravity.CENTER);
			// Starts in the first font of the shared font list.
			Typeface csTypeFace = TypeFaceProvider.getTypeFace(getContext(),
					PhotoFramesInterface.mstrFonts[0]);
			tv_main.setTypeface(csTypeFace);
			tv_main.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
			tv_main.setMaxLines(2);
			FrameLayout.LayoutParams params =new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity=Gravity.CENTER;
			tv_main.setLayoutParams(params);
			// Hides the parent's flip image when the parent provides one.
			if (getImageViewFlip()!=null)
			{
				getImageViewFlip().setVisibility(View.GONE);
			}
			return tv_main;
		}
	}

	public void setText(String text) {
		if (tv_main != null)
			tv_main.setText(text);
	}

	public void setTextColor(int textColor) {
		if (tv_main != null)
			tv_main.setTextColor(textColor);
	}

	public void setTextSize(int textSize) {
		if (tv_main != null)
			tv_main.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);
	}

	public void setViewTypeface(Typeface typeface) {
		if (tv_main != null)
			tv_main.setTypeface(typeface);
	}

	public String getText() {
		if (tv_main != null)
			return tv_main.getText().toString();
		else
			return null;
	}

	/**
	 * Converts pixels to scaled pixels by dividing by the display's scaledDensity; for example, 48
	 * px at a scaledDensity of 2.0 gives 24 sp.
	 */
	public static float pixelsToSp(Context context, float px) {

		float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

		return px / scaledDensity;

	}

	/**
	 * Adds nothing to the parent's scaling behaviour.
	 */
	@Override
	protected void onScaling(boolean scaleUp) {

		super.onScaling(scaleUp);
	}
}
