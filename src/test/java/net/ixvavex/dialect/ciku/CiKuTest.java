/*
 * Walks the word screen from the menu. It checks the count of the full list and of several
 * searches, the detail panel for one word, what play sends to the synthesizer, and that btback
 * returns to the menu.
 */
package net.ixvavex.dialect.ciku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.cloud.speech.SpeechSynthesizer;

import java.time.Duration;
import java.util.Map;

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;
import net.ixvavex.dialect.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CiKuTest {

	/**
	 * Types the key and taps search; the tap starts no screen, so the same screen's list is
	 * counted.
	 */
	private static int search(Activity screen, String key) {
		((TextView) screen.findViewById(R.id.edt_search)).setText(key);
		Screens.tap(screen, R.id.search);
		return ((ListView) screen.findViewById(R.id.listviews)).getCount();
	}

	@Test
	public void wordsAreListedSearchedShownAndPlayed() {
		Activity screen = Screens.tap(Screens.launch(), R.id.btstudy);
		ListView list = (ListView) screen.findViewById(R.id.listviews);
		// The bundled dialect.db is expected to hold six words; an empty search key lists all of
		// them again.
		assertEquals(6, list.getCount());
		assertEquals(1, search(screen, "劲"));
		assertEquals("dé jìn", ((Map<?, ?>) list.getItemAtPosition(0)).get("word_fayin"));
		assertEquals(0, search(screen, "没有的词"));
		assertEquals(6, search(screen, ""));

		assertEquals(1, search(screen, "晌"));
		// The only match is picked, so row 0 is 晌午.
		Screens.pick(screen, R.id.listviews, 0);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.linear2).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.linear1).getVisibility());
		assertEquals("晌午", Screens.text(screen, R.id.word));
		assertEquals("shǎng wu", Screens.text(screen, R.id.chinese_fayin));
		assertEquals("普通话：中午", Screens.text(screen, R.id.chinese_words));
		assertEquals("例句：晌午饭吃的是浆面条。", Screens.text(screen, R.id.example_words));
		// Only the label prefix of the explanation is checked.
		assertTrue(Screens.text(screen, R.id.standard_words).startsWith("释义："));

		ShadowLog.clear();
		Screens.tap(screen, R.id.play_voice);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// What was spoken is read from the log under SpeechSynthesizer.TAG. The first entry is the
		// whole word, since a new helper reads from position 0.
		assertEquals("晌午", ShadowLog.getLogsForTag(SpeechSynthesizer.TAG).get(0).msg);
		assertTrue(Screens.tap(screen, R.id.btback) instanceof MainActivity);
	}
}
