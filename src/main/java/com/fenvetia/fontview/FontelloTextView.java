package com.fenvetia.fontview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that draws itself in fonts/fontello.ttf. The face is created from assets once and
 * shared by every FontelloTextView.
 */
public class FontelloTextView extends TextView {

    private static Typeface sFontello = null;

    public FontelloTextView(Context context) {
        super(context);

        // Skipped while the layout editor renders the view, so no font is loaded from assets there.
        if (!isInEditMode())
            setFontello();
    }

    public FontelloTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            setFontello();
    }

    public FontelloTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode())
            setFontello();
    }

    private void setFontello() {
        if (sFontello == null)
            sFontello = Typeface.createFromAsset(getContext().getAssets(), "fonts/fontello.ttf");
        setTypeface(sFontello);
    }
}
