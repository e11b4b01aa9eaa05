package com.fenrebex.android.coffeecupframes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A layer on the frame: the main view that the subclass gives, with a flip control over it that
 * mirrors the main view when tapped. A pinch on the layer makes it bigger or smaller.
 */
public abstract class LayerView extends FrameLayout {

	private static final float SCALE_STEP = 1.1f;
	private ImageView mImageViewFlip;
	private ScaleGestureDetector mScaleDetector;

	public LayerView(Context context) {
		super(context);
		init();
	}

	public LayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public LayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * The flip control is made before getMainView is first called, so that a subclass can hide it
	 * there.
	 */
	private void init() {
		mImageViewFlip = new ImageView(getContext());
		mImageViewFlip.setImageResource(R.drawable.flip);
		mImageViewFlip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				View csMainView = getMainView();
				csMainView.setScaleX(-csMainView.getScaleX());
			}
		});
		addView(getMainView());
		addView(mImageViewFlip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));

		// Each step of the pinch that spreads or closes the fingers by SCALE_STEP scales the layer
		// once; smaller moves add up until they reach it.
		mScaleDetector = new ScaleGestureDetector(getContext(),
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						float factor = detector.getScaleFactor();
						if (factor < SCALE_STEP && factor > 1 / SCALE_STEP)
							return false;
						onScaling(factor > 1);
						return true;
					}
				});
	}

	public abstract View getMainView();

	public ImageView getImageViewFlip() {
		return mImageViewFlip;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		return true;
	}

	/**
	 * Makes the layer SCALE_STEP times bigger, or smaller when scaleUp is false. It scales the size
	 * last set, so that steps before the next layout pass add up.
	 */
	protected void onScaling(boolean scaleUp) {
		float factor = scaleUp ? SCALE_STEP : 1 / SCALE_STEP;
		ViewGroup.LayoutParams params = getLayoutParams();
		params.width = Math.round((params.width > 0 ? params.width : getWidth()) * factor);
		params.height = Math.round((params.height > 0 ? params.height : getHeight()) * factor);
		setLayoutParams(params);
	}
}
