package com.fenrebex.android.coffeecupframes;

/**
 * Shared constants of the app. mstrFonts holds the asset paths of the fonts the user can pick, in
 * the order the font grid shows them.
 */
public interface PhotoFramesInterface {

	String[] mstrFonts = { "fonts/DejaVuSerif.ttf", "fonts/DejaVuSerif-BoldItalic.ttf",
			"fonts/DejaVuSansMono.ttf", "fonts/DejaVuSans-ExtraLight.ttf",
			"fonts/DejaVuSerifCondensed-Italic.ttf" };
}
