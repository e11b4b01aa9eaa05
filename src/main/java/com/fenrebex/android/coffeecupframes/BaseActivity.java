/*
 * Gives subclassed activities a shared field holding the image loader singleton.
 */
package com.fenrebex.android.coffeecupframes;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;

public class BaseActivity extends Activity {

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	
}
