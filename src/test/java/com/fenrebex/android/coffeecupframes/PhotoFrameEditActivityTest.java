package com.fenrebex.android.coffeecupframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class PhotoFrameEditActivityTest {

	@Test
	public void startOpensTheEditorWithItsFrameAndButtons() {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(PhotoFrameEditActivity.class.getName(), RuntimeEnvironment.getApplication()
				.getPackageManager().resolveActivity(launch, 0).activityInfo.name);

		PhotoFrameEditActivity editor = Robolectric.buildActivity(PhotoFrameEditActivity.class, launch).setup().get();
		assertEquals(editor.getResources().getColor(R.color.frame_placeholder),
				((ColorDrawable) editor.findViewById(R.id.frame).getBackground()).getColor());
		assertEquals("Text", ((TextView) editor.findViewById(R.id.btntext)).getText().toString());
		assertEquals("Save", ((TextView) editor.findViewById(R.id.btnsave)).getText().toString());
		assertSame(ImageLoader.getInstance(), editor.imageLoader);

		editor.findViewById(R.id.btntext).performClick();
		IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(TextActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(PhotoFrameEditActivity.REQUEST_TEXT, started.requestCode);
	}
}
