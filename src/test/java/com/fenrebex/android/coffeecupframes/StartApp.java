/*
 * Resolves ACTION_MAIN with CATEGORY_LAUNCHER in the app's own package through the package
 * manager, loads the resolved class by name and starts it with setup. Whatever the manifest names
 * is therefore what runs. The activity's content view is then dumped twice: as an indented tree on
 * standard output and as a PNG drawn with native graphics.
 */
package com.fenrebex.android.coffeecupframes;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, its host here (README: mvn -q test -Dtest=StartApp): it opens
 * the launcher activity that the manifest names, prints its view tree and writes a screenshot to
 * target/. It asserts nothing and is not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// resolveActivity gives null when the package has no launcher activity, which would end
		// the run with a NullPointerException on the next line.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();

		View content = activity.findViewById(android.R.id.content);
		print(content, "");
		// setup has laid the content out, so its size is non-zero here.
		Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
		content.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and the folder must already
		// exist since FileOutputStream creates none.
		File png = new File("target/start-screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless; Android ignores the quality value for it.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	private static void print(View view, String indent) {
		// Views without an id have View.NO_ID, which is negative, so they print no name.
		String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		// Prints lines such as FontelloTextView btntext "Text", indented two spaces per level of
		// depth.
		System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
