/*
 * Exercises TextActivity as the editor starts it. The @Before method opens the editor, clicks Text
 * and builds TextActivity from the intent that click recorded, so each test begins on a freshly
 * built screen. editText and pressColourDialog drive the ADD TEXT and colour dialogs through their
 * buttons. The tests check the full-screen window and defaults, that OK with non-empty text is the
 * only way the preview text changes, that a font applies only once there is text, that the colour
 * dialog writes the static colour fields, and textAsBitmap's drawing.
 */
package com.fenrebex.android.coffeecupframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The add-text screen, opened from the editor's Text button as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextActivityTest {
	private PhotoFrameEditActivity editor;
	private TextActivity screen;
	private TextView preview;

	@Before
	public void openFromEditor() {
		editor = Robolectric.buildActivity(PhotoFrameEditActivity.class).setup().get();
		editor.findViewById(R.id.btntext).performClick();
		// getNextStartedActivity takes the recorded start off the list, whether or not it was
		// started for a result.
		screen = Robolectric.buildActivity(TextActivity.class, shadowOf(editor).getNextStartedActivity())
				.setup().get();
		preview = (TextView) screen.findViewById(R.id.txtpreview);
	}

	/** Opens the ADD TEXT dialog by tapping view, types text and presses button. */
	private void editText(int view, String text, int button) {
		screen.findViewById(view).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) shadowOf(dialog).getView()).setText(text);
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		// Both OK and Cancel must close the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void opensFullScreenInFirstFontBlackAndAsksForAnAd() {
		assertTrue(screen.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Typeface first = TypeFaceProvider.getTypeFace(screen, PhotoFramesInterface.mstrFonts[0]);
		assertSame(first, preview.getTypeface());
		assertSame(first, TextActivity.mTypeFace);
		assertEquals(Color.BLACK, preview.getCurrentTextColor());
		assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
		// The buttons of both screens share the one fontello face.
		Typeface fontello = ((TextView) screen.findViewById(R.id.btndone)).getTypeface();
		// The two buttons share one instance because FontelloTextView keeps the face in a static
		// field.
		assertSame(fontello, ((TextView) editor.findViewById(R.id.btntext)).getTypeface());
		assertNotSame(Typeface.DEFAULT, fontello);
	}

	@Test
	public void editDialogSetsKeepsOrCancelsThePreviewText() {
		editText(R.id.txtpreview, "Coffee", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Coffee", preview.getText().toString());
		// OK with empty text keeps the old text; llayout1 opens the same dialog as the preview.
		editText(R.id.llayout1, "", DialogInterface.BUTTON_POSITIVE);
		assertEquals("Coffee", preview.getText().toString());
		// Cancel drops the typed text.
		editText(R.id.llayout1, "Tea", DialogInterface.BUTTON_NEGATIVE);
		assertEquals("Coffee", preview.getText().toString());
	}

	@Test
	public void fontCellAppliesItsFontOnlyOnceThereIsText() {
		GridView grid = (GridView) screen.findViewById(R.id.font_gridview);
		assertEquals(PhotoFramesInterface.mstrFonts.length, grid.getAdapter().getCount());
		Typeface first = preview.getTypeface();

		grid.getChildAt(2).performClick();
		// Without text a font cell only shows a toast and changes no face.
		assertEquals("Enter Text", ShadowToast.getTextOfLatestToast().trim());
		assertSame(first, preview.getTypeface());
		assertSame(first, TextActivity.mTypeFace);

		editText(R.id.txtpreview, "Coffee", DialogInterface.BUTTON_POSITIVE);
		grid.getChildAt(2).performClick();
		assertNotSame(first, preview.getTypeface());
		assertSame(preview.getTypeface(), TextActivity.mTypeFace);
	}

	private void pressColourDialog(int button) {
		screen.findViewById(R.id.btncolor).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void colourDialogOkSetsTheColourAndCancelKeepsIt() {
		// Cancel leaves black on the preview and in both static colour fields.
		pressColourDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Color.BLACK, preview.getCurrentTextColor());
		assertEquals(Color.BLACK, TextActivity.mColor);
		assertEquals(Color.BLACK, PhotoFrameEditActivity.mSTextColor);

		// Ok picks red and writes it to the preview and both static fields.
		pressColourDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Color.RED, preview.getCurrentTextColor());
		assertEquals(Color.RED, TextActivity.mColor);
		assertEquals(Color.RED, PhotoFrameEditActivity.mSTextColor);
	}

	@Test
	public void textAsBitmapDrawsInTheCurrentColour() {
		// The test expects an 800 by 400 bitmap whatever size is passed, and black pixels in the
		// band x 200 to 399, y 0 to 59, from the preview's current black colour rather than the
		// blue passed in.
		Bitmap bitmap = screen.textAsBitmap("Coffee", 10, Color.BLUE);
		assertEquals(800, bitmap.getWidth());
		assertEquals(400, bitmap.getHeight());
		int black = 0;
		for (int x = 200; x < 400; x++)
			for (int y = 0; y < 60; y++)
				if (bitmap.getPixel(x, y) == Color.BLACK)
					black++;
		assertTrue(black > 0);
	}
}
