package com.fenrebex.android.coffeecupframes;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Creates the Typeface of an asset path the first time it is asked for and keeps it, so later
 * calls for the same path get that same instance.
 */
public class TypeFaceProvider {

	private static final HashMap<String, Typeface> sTypeFaces = new HashMap<String, Typeface>();

	public static Typeface getTypeFace(Context context, String fileName) {
		Typeface csTypeFace = sTypeFaces.get(fileName);
		if (csTypeFace == null) {
			csTypeFace = Typeface.createFromAsset(context.getAssets(), fileName);
			sTypeFaces.put(fileName, csTypeFace);
		}
		return csTypeFace;
	}
}
