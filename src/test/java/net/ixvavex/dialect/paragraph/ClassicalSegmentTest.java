/*
 * Walks the classical-pieces screens: the group list, a group's piece list, one piece with
 * previous and next, and the fanhui buttons back up to the menu. It also checks
 * PronunciationHelp's reading controls. Expected texts come from dialect.db through Screens.query.
 * What was read aloud comes from the synthesizer's log entries, which are cleared before a step so
 * that only that step's reading is compared.
 */
package net.ixvavex.dialect.paragraph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import com.iflytek.cloud.speech.SpeechSynthesizer;

import java.time.Duration;

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;
import net.ixvavex.dialect.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClassicalSegmentTest {

	/** name, translate and content of a piece, from dialect.db. */
	private static String[] piece(int id) {
		// The id is bound as a string. The result holds name, translate and content in that order,
		// or nulls if there is no such piece.
		return Screens.query("select name, translate, content from paragraghChild where id=?",
				"" + id);
	}

	private static void assertShows(Activity screen, int id) {
		String[] row = piece(id);
		assertEquals(row[0], Screens.text(screen, R.id.timu));
		assertEquals(row[1], Screens.text(screen, R.id.pth));
		assertEquals(row[2], Screens.text(screen, R.id.lyh));
	}

	/** Opens the first piece of the first group from the menu. */
	private static Activity firstPiece() {
		Activity groups = Screens.tap(Screens.launch(), R.id.btpara);
		// In the first group's list, item 0 is the piece with id 1, just as item 1 is id 2 in the
		// walk below.
		return Screens.pick(Screens.pick(groups, R.id.listviews, 0), R.id.listviews, 0);
	}

	@Test
	public void groupsPiecesAndPreviousNextWalkTheGroup() {
		Activity groups = Screens.tap(Screens.launch(), R.id.btpara);
		assertEquals(2, ((ListView) groups.findViewById(R.id.listviews)).getCount());
		Activity pieces = Screens.pick(groups, R.id.listviews, 0);
		assertEquals("洛阳俏皮话", Screens.text(pieces, R.id.kaitou));
		assertEquals(3, ((ListView) pieces.findViewById(R.id.listviews)).getCount());

		Activity piece = Screens.pick(pieces, R.id.listviews, 1);
		// Position 1 shows id 2, so here the list positions follow the ids.
		assertShows(piece, 2);
		Screens.tap(piece, R.id.before);
		assertShows(piece, 1);
		Screens.tap(piece, R.id.before);
		assertEquals("这是第一个哦！", ShadowToast.getTextOfLatestToast());
		Screens.tap(piece, R.id.next);
		Screens.tap(piece, R.id.next);
		assertShows(piece, 3);
		// The count is taken on the last piece; two taps past the end are expected to add one
		// toast between them, not two.
		int toasts = ShadowToast.shownToastCount();
		Screens.tap(piece, R.id.next);
		Screens.tap(piece, R.id.next);
		assertShows(piece, 3);
		assertEquals("这是最后一个哦！", ShadowToast.getTextOfLatestToast());
		assertEquals(toasts + 1, ShadowToast.shownToastCount());

		// Each fanhui goes up one level: from the piece to the same group's list (same title and
		// count), then to the groups, then to the menu.
		pieces = Screens.tap(piece, R.id.fanhui);
		assertEquals("洛阳俏皮话", Screens.text(pieces, R.id.kaitou));
		assertEquals(3, ((ListView) pieces.findViewById(R.id.listviews)).getCount());
		groups = Screens.tap(pieces, R.id.fanhui);
		assertTrue(groups instanceof Classical_segment);
		assertTrue(Screens.tap(groups, R.id.fanhui) instanceof MainActivity);
	}

	/** What the synthesizer has read since the log was last cleared. */
	private static String spoken() {
		StringBuilder text = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(SpeechSynthesizer.TAG)) {
			text.append(item.msg);
		}
		return text.toString();
	}

	/**
	 * Advances the main looper's clock so that work scheduled on it within that time runs.
	 */
	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void playPauseRewindAndForwardReadThePiece() {
		Activity piece = firstPiece();
		String content = piece(1)[2];
		ShadowLog.clear();
		// The first press on a fresh helper reads from 0, and the label turns to 暂停. Sixty seconds
		// is expected to read the whole piece, after which completion resets the label to 播放 and
		// the position to 0.
		Screens.tap(piece, R.id.pause);
		assertEquals("暂停", Screens.text(piece, R.id.pause));
		wait(60000);
		assertEquals(content, spoken());
		assertEquals("播放", Screens.text(piece, R.id.pause));

		// Pause holds the position: nothing more is read until play resumes the part it was in.
		ShadowLog.clear();
		Screens.tap(piece, R.id.pause);
		// Reading runs for 1300 ms before the pause; held is everything logged up to that pause.
		wait(1300);
		Screens.tap(piece, R.id.pause);
		assertEquals("播放", Screens.text(piece, R.id.pause));
		String held = spoken();
		wait(60000);
		assertEquals(held, spoken());
		ShadowLog.clear();
		Screens.tap(piece, R.id.pause);
		wait(60000);
		assertTrue(content.endsWith(spoken()));
		// held is compared from just past the first '，' of the content, so this relies on 1300 ms
		// of reading having got past that comma.
		assertTrue(spoken().startsWith(held.substring(content.indexOf('，') + 1)));

		// Forward and rewind move by PronunciationHelp.STEP characters, never past the ends.
		Screens.tap(piece, R.id.pause);
		wait(1300);
		ShadowLog.clear();
		Screens.tap(piece, R.id.forward);
		int position = content.indexOf('，') + 1 + PronunciationHelp.STEP;
		assertTrue(spoken().length() > 0 && content.startsWith(spoken(), position));
		ShadowLog.clear();
		Screens.tap(piece, R.id.back);
		// Rewind reads again from the comma position, one STEP back from where forward started.
		assertTrue(content.startsWith(spoken(), position - PronunciationHelp.STEP));
		Screens.tap(piece, R.id.back);
		ShadowLog.clear();
		Screens.tap(piece, R.id.back);
		// Two more rewinds from near the start are clamped at 0, so the reading begins at the
		// start of the content.
		assertTrue(spoken().length() > 0 && content.startsWith(spoken()));
		// Ten forward steps of STEP from 0 are expected to reach the clamp at text.length() - 1,
		// where only the last character is read. The log is cleared before each step, so only the
		// final one counts.
		for (int i = 0; i < 10; i++) {
			ShadowLog.clear();
			Screens.tap(piece, R.id.forward);
		}
		assertEquals(content.substring(content.length() - 1), spoken());
		Screens.tap(piece, R.id.fanhui);
		wait(60000);
		// Leaving the piece adds nothing further to the log.
		assertEquals(content.substring(content.length() - 1), spoken());
	}
}
