/*
 * Prints the visible view tree of the menu. Then, for each id name in the tap property, it taps
 * that view and prints the screen reached, so screens can be inspected from the command line.
 */
package net.ixvavex.dialect;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric, as the launcher does, and prints what its screen
 * shows. -Dtap=id,id,... taps those views in turn and prints each screen reached. Not part of the
 * test suite: run it by name (see the README).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@org.junit.Test
	public void start() {
		Activity screen = Screens.launch();
		print(screen);
		// The property is split on commas and empty names are skipped, so an unset property gives
		// no taps.
		for (String name : System.getProperty("tap", "").split(",")) {
			if (!name.isEmpty()) {
				System.out.println("-- tap " + name);
				screen = Screens.tap(screen,
						screen.getResources().getIdentifier(name, "id", screen.getPackageName()));
				print(screen);
			}
		}
	}

	private static void print(Activity screen) {
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// An invisible or gone view skips its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only a view with a positive id gets a bracketed resource name; views without an id are
		// printed with none.
		String id = view.getId() > 0 ? "[" + view.getResources().getResourceEntryName(view.getId())
				+ "] " : "";
		// TextView is checked before ViewGroup, so buttons print as their text.
		if (view instanceof TextView) {
			System.out.println(indent + id + ((TextView) view).getText());
		} else if (view instanceof AdapterView) {
			// AdapterView is checked before ViewGroup, so every adapter item is printed, each as a
			// freshly built row with its index, and not only the rows laid out.
			AdapterView<?> list = (AdapterView<?>) view;
			System.out.println(indent + id + "list of " + list.getCount());
			for (int i = 0; i < list.getCount(); i++) {
				print(list.getAdapter().getView(i, null, list), indent + "  " + i + ": ");
			}
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent);
			}
		}
	}
}
