/*
 * Test helpers that run screens in Robolectric the way a user reaches them. launch builds the
 * menu. tap and pick act on a view and then, through next, build and set up whatever screen that
 * action started, passing the same intent so its extras arrive. The main looper is idled after
 * each action so that posted work runs before the caller looks at the screen.
 */
package net.ixvavex.dialect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import net.ixvavex.dialect.db.ImportDB;

import org.robolectric.Robolectric;

/**
 * Drives the app as a user would: starts MainActivity as the launcher does, and follows each
 * screen that a tap starts.
 */
public class Screens {

	public static MainActivity launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start and resume, so it is visible and ready
		// for clicks.
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** The text that a view of the screen shows. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The first row of a query on dialect.db (a statement returns an empty row). */
	public static String[] query(String sql, String... args) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(ImportDB.DB_PATH + "/dialect.db", null,
				SQLiteDatabase.OPEN_READWRITE);
		Cursor c = db.rawQuery(sql, args);
		// A query that matches no row also returns this array, with every entry left null.
		String[] row = new String[c.getColumnCount()];
		if (c.moveToFirst()) {
			for (int i = 0; i < row.length; i++) {
				row[i] = c.getString(i);
			}
		}
		c.close();
		db.close();
		return row;
	}

	/** Taps a view and returns the screen it started, set up; the current one if none. */
	public static Activity tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return next(activity);
	}

	/** Picks an item of a list and returns the screen it started, set up. */
	public static Activity pick(Activity activity, int listId, int position) {
		AdapterView<?> list = (AdapterView<?>) activity.findViewById(listId);
		// The row view is built fresh from the adapter. The position is also passed as the id,
		// which is what SimpleAdapter's getItemId returns.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
		return next(activity);
	}

	/** Sets up the screen that the activity started last; the activity itself if none. */
	@SuppressWarnings("unchecked")
	public static Activity next(Activity activity) {
		// getNextStartedActivity removes the intent it returns, so each started screen is built
		// once; a second call sees the next one, or null.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		if (intent == null) {
			return activity;
		}
		try {
			Class<? extends Activity> type = (Class<? extends Activity>) Class
					.forName(intent.getComponent().getClassName());
			// The screen is built from the started intent so its extras reach it.
			Activity next = Robolectric.buildActivity(type, intent).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			return next;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
