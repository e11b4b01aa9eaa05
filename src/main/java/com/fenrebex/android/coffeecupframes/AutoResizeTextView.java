/*
 * Shrinks the text until it fits its box. A new size, new text or a new box each runs resizeText,
 * which lays the text out in a StaticLayout at the inner width. It tries pixel sizes downward from
 * mMaxTextSize, one at a time, and stops at the first layout that is no taller than the inner
 * height and has at most getMaxLines lines.
 */
package com.fenrebex.android.coffeecupframes;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that lowers its text size, from the size last set, until its text fits its bounds in
 * at most maxLines lines (set with setMaxLines).
 */
public class AutoResizeTextView extends TextView {

	/**
	 * Ceiling for fitting, in pixels; only the constructor and the public setTextSize set it,
	 * never resizeText.
	 */
	private float mMaxTextSize;

	public AutoResizeTextView(Context context) {
		super(context);
		mMaxTextSize = getTextSize();
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// Read back from getTextSize so that a size given in sp or dp is stored as pixels.
		mMaxTextSize = getTextSize();
		resizeText();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		resizeText();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resizeText();
	}

	private void resizeText() {
		int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
		int height = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
		// Before the first layout the box is zero, so fitting waits for onSizeChanged.
		if (width <= 0 || height <= 0)
			return;
		TextPaint paint = new TextPaint(getPaint());
		float size = mMaxTextSize;
		// From 48 px it tries 48, 47, 46 and keeps the first that fits; if none above 1 fits, the
		// loop ends at the first size of 1 or less, and that size is still set.
		for (; size > 1; size--) {
			paint.setTextSize(size);
			StaticLayout layout = new StaticLayout(getText(), paint, width,
					Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), true);
			if (layout.getHeight() <= height && layout.getLineCount() <= getMaxLines())
				break;
		}
		// Calls super in pixels so that the override, and with it mMaxTextSize, is left alone.
		super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}
}
