/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: a plain empty View that a
 * layout can hold. loadAd shows no ad; it only logs that it was asked.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i("AdView", "ad stand-in: loadAd asked, no ad shown");
	}
}
