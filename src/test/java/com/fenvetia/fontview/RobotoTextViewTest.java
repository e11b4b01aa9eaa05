/*
 * Checks how RobotoTextView picks its face. getRoboto gives different faces for different codes
 * and the same instance for repeated calls with one code. The typeface attribute sets the face at
 * construction, setRobotoTypeface replaces it, and an unknown code falls back to regular.
 */
package com.fenvetia.fontview;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.fenrebex.android.coffeecupframes.R;
import com.fenvetia.fontview.RobotoTextView.Roboto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RobotoTextViewTest {

	@Test
	public void faceComesFromTheAttributeOrSetRobotoTypefaceAndUnknownCodesGetRegular() {
		Context context = RuntimeEnvironment.getApplication();
		Typeface bold = RobotoTextView.getRoboto(context, Roboto.ROBOTO_BOLD);
		Typeface regular = RobotoTextView.getRoboto(context, Roboto.ROBOTO_REGULAR);
		assertNotSame(bold, regular);

		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.typeface, String.valueOf(Roboto.ROBOTO_BOLD)).build();
		RobotoTextView view = new RobotoTextView(context, attrs);
		assertSame(bold, view.getTypeface());

		view.setRobotoTypeface(Roboto.ROBOTO_BLACK);
		// The face set later replaces the one from the attribute.
		assertSame(RobotoTextView.getRoboto(context, Roboto.ROBOTO_BLACK), view.getTypeface());
		assertNotSame(bold, view.getTypeface());

		// 99 is no Roboto code, so the regular face is used.
		view.setRobotoTypeface(99);
		assertSame(regular, view.getTypeface());
	}
}
