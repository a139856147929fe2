/*
 * Drives the menu screen. Each menu button must start its screen and finish the menu, and the
 * first back press must only warn. The introduction must show the seven rows of the introduce
 * table and lead back to the menu.
 */
package net.ixvavex.dialect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;

import net.ixvavex.dialect.ciku.DialectCiKuActivity;
import net.ixvavex.dialect.db.ImportDB;
import net.ixvavex.dialect.others.DialectIndroduce;
import net.ixvavex.dialect.others.DialectPuke;
import net.ixvavex.dialect.paragraph.Classical_segment;
import net.ixvavex.dialect.setup.SetUp;
import net.ixvavex.dialect.test.Test;
import net.ixvavex.dialect.translation.DialectTranslationActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@org.junit.Test
	public void eachMenuButtonOpensItsScreenAndTheFirstBackPressWarns() {
		// The two arrays pair by index, since buttons[i] must start screens[i]; they have to
		// change together.
		int[] buttons = { R.id.btintroduce, R.id.btpara, R.id.bttest, R.id.bttrans,
				R.id.btstudy, R.id.btset, R.id.btmoreapp };
		Class<?>[] screens = { DialectIndroduce.class, Classical_segment.class, Test.class,
				DialectTranslationActivity.class, DialectCiKuActivity.class, SetUp.class,
				DialectPuke.class };
		for (int i = 0; i < buttons.length; i++) {
			// A fresh menu is launched for each button because every tap finishes the menu, as the
			// assertion below checks.
			MainActivity menu = Screens.launch();
			menu.findViewById(buttons[i]).performClick();
			// The started intent is only recorded, not run, so just the target class name is
			// compared.
			Intent next = shadowOf(menu).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			assertTrue(menu.isFinishing());
		}

		MainActivity menu = Screens.launch();
		// Back is sent through onKeyUp rather than onBackPressed, so the menu's key handling is
		// what is checked.
		menu.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(menu.isFinishing());
	}

	@org.junit.Test
	public void theIntroductionShowsTheSevenParagraphsAndGoesBack() {
		Activity intro = Screens.tap(Screens.launch(), R.id.btintroduce);
		// DB_PATH is read only after the menu is up, since it is filled by ImportDB.importDB;
		// read-only access is enough here.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(ImportDB.DB_PATH + "/dialect.db", null,
				SQLiteDatabase.OPEN_READONLY);
		// There is no ORDER BY; the rows are compared, in the order returned, with param1 to
		// param7.
		Cursor rows = db.rawQuery("select text from introduce", null);
		assertEquals(7, rows.getCount());
		int[] params = { R.id.param1, R.id.param2, R.id.param3, R.id.param4, R.id.param5,
				R.id.param6, R.id.param7 };
		for (int id : params) {
			rows.moveToNext();
			assertEquals(rows.getString(0), Screens.text(intro, id));
		}
		db.close();
		Activity menu = Screens.tap(intro, R.id.btn_introduce_back);
		assertTrue(menu instanceof MainActivity);
		assertTrue(intro.isFinishing());
	}
}
