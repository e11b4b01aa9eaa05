/*
 * Drives the editor end to end under Robolectric with native graphics, so views get real sizes and
 * bitmaps hold real pixels. openEditor builds and lays out PhotoFrameEditActivity. addText takes a
 * TextActivity through text, font, colour and Done, then feeds its result back to the editor. save
 * clicks Save and checks where the JPEG went. The tests cover the launcher entry, added layers,
 * fitting and pinch scaling of a text layer, the saved pixels, and ImageShow's share and delete.
 */
package com.fenrebex.android.coffeecupframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The editor and what it joins: the add-text screen's result, the text layer, Save and ImageShow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFrameEditActivityTest {
	private PhotoFrameEditActivity editor;
	private FrameLayout frame;

	private void openEditor(Intent launch) {
		// setup runs create, start and resume and makes the window visible, so the frame is
		// measured and laid out.
		editor = Robolectric.buildActivity(PhotoFrameEditActivity.class, launch).setup().get();
		frame = (FrameLayout) editor.findViewById(R.id.frame);
	}

	/** Text, then in TextActivity: the text, the font cell, Ok in the colour dialog (red) and Done. */
	private LayerTextView addText(String text, int fontCell) {
		editor.findViewById(R.id.btntext).performClick();
		// The click only records the start; getNextStartedActivityForResult takes it off the list,
		// so each call consumes one start.
		IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
		// Builds TextActivity from the recorded intent, in place of the system starting it.
		TextActivity screen = Robolectric.buildActivity(TextActivity.class, request.intent).setup().get();
		// Sets the preview text directly rather than through the edit dialog.
		screen.csTxtView.setText(text);
		((GridView) screen.findViewById(R.id.font_gridview)).getChildAt(fontCell).performClick();
		screen.findViewById(R.id.btncolor).performClick();
		// Ok in the colour dialog yields red, which the colour test in TextActivityTest also
		// asserts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs work the dialog posted to the main looper before Done is pressed.
		ShadowLooper.idleMainLooper();
		screen.findViewById(R.id.btndone).performClick();
		assertTrue(screen.isFinishing());
		// Hands Done's result code and intent to the editor's onActivityResult, as the system
		// would.
		shadowOf(editor).receiveResult(request.intent, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		ShadowLooper.idleMainLooper();
		// addView appends, so the new layer is the frame's last child.
		return (LayerTextView) frame.getChildAt(frame.getChildCount() - 1);
	}

	/** Save: returns ImageShow's intent, after checking it names a JPEG of the app's pictures folder. */
	private Intent save() {
		editor.findViewById(R.id.btnsave).performClick();
		Intent shown = shadowOf(editor).getNextStartedActivity();
		assertEquals(ImageShow.class.getName(), shown.getComponent().getClassName());
		File file = new File(shown.getStringExtra("galaryImage"));
		assertEquals(editor.getExternalFilesDir(Environment.DIRECTORY_PICTURES), file.getParentFile());
		assertTrue(file.getName().endsWith(".jpg"));
		return shown;
	}

	@Test
	public void startOpensTheEditorWithItsFrameAndButtons() {
		// The launcher intent is resolved against the manifest to show the editor is the app's
		// entry.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(PhotoFrameEditActivity.class.getName(), RuntimeEnvironment.getApplication()
				.getPackageManager().resolveActivity(launch, 0).activityInfo.name);

		openEditor(launch);
		assertEquals(editor.getResources().getColor(R.color.frame_placeholder),
				((ColorDrawable) frame.getBackground()).getColor());
		assertEquals("Text", ((TextView) editor.findViewById(R.id.btntext)).getText().toString());
		assertEquals("Save", ((TextView) editor.findViewById(R.id.btnsave)).getText().toString());
		// The activity holds the shared ImageLoader singleton, not its own instance.
		assertSame(ImageLoader.getInstance(), editor.imageLoader);

		editor.findViewById(R.id.btntext).performClick();
		IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(PhotoFrameEditActivity.REQUEST_TEXT, started.requestCode);
	}

	@Test
	public void doneAddsATextLayerWithTheTextColourAndFont() {
		openEditor(null);
		LayerTextView first = addText("Coffee", 1);
		TextView label = (TextView) first.getMainView();
		assertEquals("Coffee", first.getText());
		assertEquals(Color.RED, label.getCurrentTextColor());
		assertSame(TextActivity.mTypeFace, label.getTypeface());

		LayerTextView second = addText("Tea", 2);
		// Two children after two adds shows the frame starts empty and each Done adds one layer.
		assertEquals(2, frame.getChildCount());
		assertNotSame(first, second);
		assertEquals("Tea", second.getText());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void textLayerFitsItsTextAndScalesWithAPinch() {
		openEditor(null);
		LayerTextView fresh = new LayerTextView(editor);
		TextView label = (TextView) fresh.getMainView();
		assertEquals(Color.WHITE, label.getCurrentTextColor());
		assertEquals(Gravity.CENTER, label.getGravity());
		assertSame(TypeFaceProvider.getTypeFace(editor, PhotoFramesInterface.mstrFonts[0]), label.getTypeface());
		// pixelsToSp turns the pixel size back into sp: 48 px at density 2 gives 24.
		assertEquals(24f, LayerTextView.pixelsToSp(editor, label.getTextSize()), 0.01f);
		assertEquals(2, label.getMaxLines());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, label.getLayoutParams().width);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, label.getLayoutParams().height);
		// Text layers hide the flip control.
		assertEquals(View.GONE, fresh.getImageViewFlip().getVisibility());

		LayerTextView layer = addText("A very long line of text for the coffee cup frame", 0);
		label = (TextView) layer.getMainView();
		float fitted = label.getTextSize();
		// The long text does not fit two lines at 48 px, so resizeText lowered the size.
		assertTrue(fitted < 48f);
		assertTrue(label.getLineCount() <= 2);
		assertTrue(label.getLayout().getHeight() <= label.getHeight());

		int width = layer.getWidth();
		// Spans 400 to 480 give factor 1.2 and 480 to 640 give about 1.33; each is at least 1.1,
		// so LayerView scales up twice.
		pinch(layer, 400, 480, 640);
		assertTrue(layer.getWidth() > width);
		// 720 to 640, 640 to 560 and 560 to 480 each give a factor below 1/1.1, so it scales down
		// three times: 1.1 squared over 1.1 cubed leaves about 0.91 of the width before.
		pinch(layer, 720, 640, 560, 480);
		assertTrue(layer.getWidth() < width);
		// The smaller box makes the label resize its text below the size fitted earlier.
		assertTrue(label.getTextSize() < fitted);
	}

	/** Two fingers on the view, apart by spans[0], then moving to each next span in turn. */
	private static void pinch(View view, float... spans) {
		// Puts pointer index 1 into the action bits so POINTER_DOWN and POINTER_UP refer to the
		// second finger.
		int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		float last = spans[spans.length - 1];
		view.dispatchTouchEvent(touch(view, MotionEvent.ACTION_DOWN, 1, spans[0]));
		view.dispatchTouchEvent(touch(view, MotionEvent.ACTION_POINTER_DOWN | second, 2, spans[0]));
		for (int i = 1; i < spans.length; i++)
			view.dispatchTouchEvent(touch(view, MotionEvent.ACTION_MOVE, 2, spans[i]));
		view.dispatchTouchEvent(touch(view, MotionEvent.ACTION_POINTER_UP | second, 2, last));
		view.dispatchTouchEvent(touch(view, MotionEvent.ACTION_UP, 1, last));
		// A second touch within the double-tap timeout would be taken as a quick scale.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/**
	 * Builds one event with the fingers span apart along x, centred on the view; a lone finger
	 * sits span/2 left of centre.
	 */
	private static MotionEvent touch(View view, int action, int fingers, float span) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// Example: width 300, span 400 puts the fingers at x -50 and 350; points outside the
			// view are fine because events are dispatched directly.
			coords[i].x = view.getWidth() / 2f + (i == 0 ? -span : span) / 2;
			coords[i].y = view.getHeight() / 2f;
		}
		long now = SystemClock.uptimeMillis();
		// The arguments after the coordinates are meta state, button state, x and y precision,
		// device id, edge flags, source and flags.
		return MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	public void saveWritesTheFrameWithItsLayersAndOpensImageShow() {
		openEditor(null);
		addText("Coffee", 0);
		Bitmap saved = BitmapFactory.decodeFile(save().getStringExtra("galaryImage"));
		// The bitmap is drawn at the frame's own size, so the decoded JPEG matches it.
		assertEquals(frame.getWidth(), saved.getWidth());
		assertEquals(frame.getHeight(), saved.getHeight());
		// Pixel (2, 2) is near the corner, away from the centred layer, so it shows the
		// placeholder; 8 allows for JPEG loss.
		assertEquals(Color.red(editor.getResources().getColor(R.color.frame_placeholder)),
				Color.red(saved.getPixel(2, 2)), 8);
		// Counts strongly red pixels rather than exact red, because JPEG blurs the text's edges.
		int red = 0;
		for (int x = 0; x < saved.getWidth(); x++)
			for (int y = 0; y < saved.getHeight(); y++) {
				int pixel = saved.getPixel(x, y);
				if (Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60)
					red++;
			}
		assertTrue(red > 0);
	}

	@Test
	public void imageShowShowsSharesAndDeletesTheSavedImage() {
		openEditor(null);
		Intent shown = save();
		File file = new File(shown.getStringExtra("galaryImage"));

		// A file that cannot be deleted: nothing happens.
		ImageShow missing = Robolectric.buildActivity(ImageShow.class,
				new Intent(shown).putExtra("galaryImage", file.getPath() + ".missing")).setup().get();
		// Tapping delete on a path that does not exist leaves the screen open.
		missing.findViewById(R.id.btndelete).performClick();
		assertFalse(missing.isFinishing());
		assertNull(ShadowToast.getLatestToast());

		ImageShow show = Robolectric.buildActivity(ImageShow.class, shown).setup().get();
		assertNotNull(((ImageView) show.findViewById(R.id.imageshow)).getDrawable());

		show.findViewById(R.id.btnshare).performClick();
		Intent chooser = shadowOf(show).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the ACTION_SEND intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpg", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));

		show.findViewById(R.id.btndelete).performClick();
		assertFalse(file.exists());
		assertTrue(show.isFinishing());
		assertEquals("file deleted", ShadowToast.getTextOfLatestToast());
	}
}
