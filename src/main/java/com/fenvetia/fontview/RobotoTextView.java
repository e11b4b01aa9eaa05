/*
 * Text view that draws itself in a Roboto typeface chosen by an int code, read from the layout's
 * typeface attribute at inflation or set later through setRobotoTypeface. Every path ends in the
 * static getRoboto, which maps the code to a font asset under fonts/ and caches each loaded
 * Typeface in a static field of the nested Roboto class. After a code's first use, all instances
 * and contexts share one object for that code. Unknown codes fall back to the regular face.
 */
package com.fenvetia.fontview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenrebex.android.coffeecupframes.R;

public class RobotoTextView extends TextView {

    public RobotoTextView(Context context) {
        super(context);

        // In the layout editor's edit mode, attribute parsing and asset loading are skipped, so
        // the default typeface is kept there.
        if (!isInEditMode())
            parseAttributes(null);
    }

    public RobotoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode())
            parseAttributes(attrs);
    }

    public RobotoTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode())
            parseAttributes(attrs);
    }

    /**
     * With no attributes the regular face is used. Otherwise the typeface attribute of the
     * RobotoTextView styleable is read as an int code, falling back to ROBOTO_REGULAR when the layout
     * leaves it unset.
     */
    private void parseAttributes(AttributeSet attrs) {
        int typeface;

        // A view built in code has no attribute set, so it goes straight to the regular face.
        if (attrs == null) {
            typeface = Roboto.ROBOTO_REGULAR;
        } else {
            TypedArray values = getContext().obtainStyledAttributes(attrs, R.styleable.RobotoTextView);
            typeface = values.getInt(R.styleable.RobotoTextView_typeface, Roboto.ROBOTO_REGULAR);
            // The TypedArray is recycled right after the single read, which returns it to the
            // framework's pool.
            values.recycle();
        }
        setTypeface(getRoboto(typeface));
    }
    /**
     * Lets code switch faces after inflation; for example, setRobotoTypeface(Roboto.ROBOTO_BOLD),
     * code 2, loads fonts/Roboto-Bold.ttf on first use and reuses that Typeface afterwards.
     */
    public void setRobotoTypeface(int typeface)
    {
        setTypeface(getRoboto(typeface));
    }
    /**
     * Instance shortcut that passes this view's own context to the static lookup.
     */
    private Typeface getRoboto(int typeface) {
        return getRoboto(getContext(), typeface);
    }

    /**
     * Loads lazily: each case checks its cache field, creates the Typeface from assets only while
     * that field is still null, then returns the cached object. The context is used only for that
     * first load, so later callers with other contexts get the same object.
     */
    public static Typeface getRoboto(Context context, int typeface) {
        Typeface result = null;
        switch (typeface) {
            case Roboto.ROBOTO_BLACK:
                if (Roboto.sRobotoBlack == null)
                    Roboto.sRobotoBlack = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Black.ttf");
                result = Roboto.sRobotoBlack;
                break;
            case Roboto.ROBOTO_BLACK_ITALIC:
                if (Roboto.sRobotoBlackItalic == null)
                    Roboto.sRobotoBlackItalic = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-BlackItalic.ttf");
                result = Roboto.sRobotoBlackItalic;
                break;
            case Roboto.ROBOTO_BOLD:
                if (Roboto.sRobotoBold == null)
                    Roboto.sRobotoBold = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Bold.ttf");
                result = Roboto.sRobotoBold;
                break;
            // The bold italic code and both bold condensed codes all load fonts/Roboto-Bold.ttf
            // into their own cache fields, so the same file can be loaded up to four times and
            // these codes draw like plain bold.
            case Roboto.ROBOTO_BOLD_ITALIC:
                if (Roboto.sRobotoBoldItalic == null)
                    Roboto.sRobotoBoldItalic = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Bold.ttf");
                result = Roboto.sRobotoBoldItalic;
                break;
            case Roboto.ROBOTO_BOLD_CONDENSED:
                if (Roboto.sRobotoBoldCondensed == null)
                    Roboto.sRobotoBoldCondensed = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Bold.ttf");
                result = Roboto.sRobotoBoldCondensed;
                break;
            case Roboto.ROBOTO_BOLD_CONDENSED_ITALIC:
                if (Roboto.sRobotoBoldCondensedItalic == null)
                    Roboto.sRobotoBoldCondensedItalic = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Bold.ttf");
                result = Roboto.sRobotoBoldCondensedItalic;
                break;
            // The condensed, italic, light, medium and thin codes, with their italic variants, all
            // load fonts/Roboto-Regular.ttf into separate cache fields, so they draw like the
            // regular face.
            case Roboto.ROBOTO_CONDENSED:
                if (Roboto.sRobotoCondensed == null)
                    Roboto.sRobotoCondensed = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoCondensed;
                break;
            case Roboto.ROBOTO_CONDENSED_ITALIC:
                if (Roboto.sRobotoCondensedItalic == null)
                    Roboto.sRobotoCondensedItalic = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoCondensedItalic;
                break;
            case Roboto.ROBOTO_ITALIC:
                if (Roboto.sRobotoItalic == null)
                    Roboto.sRobotoItalic = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoItalic;
                break;
            case Roboto.ROBOTO_LIGHT:
                if (Roboto.sRobotoLight == null)
                    Roboto.sRobotoLight = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoLight;
                break;
            case Roboto.ROBOTO_LIGHT_ITALIC:
                if (Roboto.sRobotoLightItalic == null)
                    Roboto.sRobotoLightItalic = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoLightItalic;
                break;
            case Roboto.ROBOTO_MEDIUM:
                if (Roboto.sRobotoMedium == null)
                    Roboto.sRobotoMedium = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoMedium;
                break;
            case Roboto.ROBOTO_MEDIUM_ITALIC:
                if (Roboto.sRobotoMediumItalic == null)
                    Roboto.sRobotoMediumItalic = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoMediumItalic;
                break;
            case Roboto.ROBOTO_THIN:
                if (Roboto.sRobotoThin == null)
                    Roboto.sRobotoThin = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoThin;
                break;
            case Roboto.ROBOTO_THIN_ITALIC:
                if (Roboto.sRobotoThinItalic == null)
                    Roboto.sRobotoThinItalic = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoThinItalic;
                break;
            // Code 13 and any value outside 0 to 15, such as -1 or 16, end here and yield the
            // regular face.
            case Roboto.ROBOTO_REGULAR:
            default:
                if (Roboto.sRobotoRegular == null)
                    Roboto.sRobotoRegular = Typeface.createFromAsset(context.getAssets(),
                            "fonts/Roboto-Regular.ttf");
                result = Roboto.sRobotoRegular;
                break;
        }

        return result;
    }

    /**
     * Holds the face codes and the shared Typeface cache; its private static fields are reachable
     * from the enclosing RobotoTextView, which fills them.
     */
    public static class Roboto {

        /**
         * Codes run from 0 to 15 with no gaps, and each is matched by one case in getRoboto.
         */
        public static final int ROBOTO_BLACK = 0;
        public static final int ROBOTO_BLACK_ITALIC = 1;
        public static final int ROBOTO_BOLD = 2;
        public static final int ROBOTO_BOLD_ITALIC = 3;
        public static final int ROBOTO_BOLD_CONDENSED = 4;
        public static final int ROBOTO_BOLD_CONDENSED_ITALIC = 5;
        public static final int ROBOTO_CONDENSED = 6;
        public static final int ROBOTO_CONDENSED_ITALIC = 7;
        public static final int ROBOTO_ITALIC = 8;
        public static final int ROBOTO_LIGHT = 9;
        public static final int ROBOTO_LIGHT_ITALIC = 10;
        public static final int ROBOTO_MEDIUM = 11;
        public static final int ROBOTO_MEDIUM_ITALIC = 12;
        public static final int ROBOTO_REGULAR = 13;
        public static final int ROBOTO_THIN = 14;
        public static final int ROBOTO_THIN_ITALIC = 15;

        /**
         * One cache slot per code, null until that code is first requested and then kept for as
         * long as the class stays loaded.
         */
        private static Typeface sRobotoBlack = null;
        private static Typeface sRobotoBlackItalic = null;
        private static Typeface sRobotoBold = null;
        private static Typeface sRobotoBoldItalic = null;
        private static Typeface sRobotoBoldCondensed = null;
        private static Typeface sRobotoBoldCondensedItalic = null;
        private static Typeface sRobotoCondensed = null;
        private static Typeface sRobotoCondensedItalic = null;
        private static Typeface sRobotoItalic = null;
        private static Typeface sRobotoLight = null;
        private static Typeface sRobotoLightItalic = null;
        private static Typeface sRobotoMedium = null;
        private static Typeface sRobotoMediumItalic = null;
        private static Typeface sRobotoRegular = null;
        private static Typeface sRobotoThin = null;
        private static Typeface sRobotoThinItalic = null;

    }
}
