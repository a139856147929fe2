/*
 * Robolectric tests of the quiz, which is reached from the menu through a list of two banks to the
 * ten question pages of the first bank. answer() finds the right option by reading the shown title
 * and looking its answer number up in questionBankChild. A right tap marks the option with the
 * trues drawable and moves on after the main looper is idled 500 ms. A wrong tap marks it as a
 * mistake, shows the right option and an explanation, and stays on the page. After page 10, Point
 * shows the score, 10 per right answer, and the best score with its date, which is read from and
 * written to questionBank.
 */
package net.ixvavex.dialect.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import net.ixvavex.dialect.R;
import net.ixvavex.dialect.Screens;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

	/**
	 * Order matters: a stored answer number n (1 to 4) maps to OPTIONS[n - 1].
	 */
	private static final int[] OPTIONS = { R.id.A, R.id.B, R.id.C, R.id.D };

	private static int background(Activity screen, int id) {
		// getCreatedFromResId gives the drawable resource the background was inflated from, so it
		// can be compared with R.drawable.trues or R.drawable.mistake.
		return shadowOf(screen.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/** The option id of the shown question's answer, found by its title. */
	private static int answer(Activity questions) {
		String timu = Screens.text(questions, R.id.timu);
		// The title follows the "、" after the page number. For "3、X" this gives "X"; with no "、",
		// indexOf is -1 and the whole text is used.
		String title = timu.substring(timu.indexOf('、') + 1);
		// The stored answer is parsed as a number: for "3" this gives OPTIONS[2], R.id.C.
		return OPTIONS[Integer.parseInt(
				Screens.query("select answer from questionBankChild where title=?", title)[0]) - 1];
	}

	private static int wrong(int answer) {
		// Any option other than the answer counts as wrong: A, or B when A is the answer.
		return answer == R.id.A ? R.id.B : R.id.A;
	}

	/** Opens the first bank from the menu. */
	private static Activity firstBank() {
		Activity banks = Screens.tap(Screens.launch(), R.id.bttest);
		// Exactly two banks are listed, and position 0 must be the bank with id 1, whose name
		// heads the question screen.
		assertEquals(2, ((ListView) banks.findViewById(R.id.listviews)).getCount());
		Activity questions = Screens.pick(banks, R.id.listviews, 0);
		assertEquals(Screens.query("select name from questionBank where id=1")[0],
				Screens.text(questions, R.id.kaitou));
		return questions;
	}

	/** Answers the first pages right, skips the rest, and returns Point. */
	private static Activity finish(int right) {
		Activity questions = firstBank();
		Activity screen = questions;
		for (int page = 1; page <= 10; page++) {
			if (page <= right) {
				Screens.tap(questions, answer(questions));
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			} else {
				screen = Screens.tap(questions, R.id.xia);
			}
		}
		return screen;
	}

	/**
	 * Written fully qualified because Test in this package is the app's bank screen, checked with
	 * instanceof below.
	 */
	@org.junit.Test
	public void aBankOfTenQuestionsIsMarkedAndScored() {
		Activity questions = firstBank();
		assertEquals("1/10", Screens.text(questions, R.id.yema));
		Set<String> titles = new HashSet<String>();
		// substring(2) drops a one-digit page prefix such as "1、"; page 10 needs substring(3), as
		// below.
		titles.add(Screens.text(questions, R.id.timu).substring(2));
		int right = answer(questions);
		Screens.tap(questions, right);
		assertEquals(R.drawable.trues, background(questions, right));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("2/10", Screens.text(questions, R.id.yema));

		int answer = answer(questions);
		Screens.tap(questions, wrong(answer));
		assertEquals(R.drawable.mistake, background(questions, wrong(answer)));
		assertEquals(R.drawable.trues, background(questions, answer));
		// A wrong answer must show a non-blank explanation in jiexi.
		assertTrue(Screens.text(questions, R.id.jiexi).trim().length() > 0);

		// Back on page 1 the mark is kept and the page is not answered, or counted, again.
		Screens.tap(questions, R.id.shang);
		assertEquals("1/10", Screens.text(questions, R.id.yema));
		assertEquals(R.drawable.trues, background(questions, right));
		// Tapping the answered page 1 again must not move on, even after the delay, nor add to the
		// score.
		Screens.tap(questions, right);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("1/10", Screens.text(questions, R.id.yema));
		Screens.tap(questions, R.id.xia);
		assertEquals(R.drawable.mistake, background(questions, wrong(answer)));
		assertEquals(R.drawable.trues, background(questions, answer));

		for (int page = 2; page < 10; page++) {
			titles.add(Screens.text(questions, R.id.timu).substring(2));
			Screens.tap(questions, R.id.xia);
		}
		titles.add(Screens.text(questions, R.id.timu).substring(3));
		// Ten distinct titles show that no question repeats within the bank.
		assertEquals(10, titles.size());
		Activity point = Screens.tap(questions, R.id.xia);
		assertTrue(point instanceof Point);
		// Only page 1 was right, since the wrong page 2 gives nothing and the repeat tap is not
		// counted, so the score is 10. On a fresh bank that is also the best score.
		assertEquals("本次得分：10", Screens.text(point, R.id.defe));
		assertTrue(Screens.text(point, R.id.lishi).startsWith("最高分：10"));
		assertTrue(Screens.tap(point, R.id.xuany) instanceof Test);
	}

	@org.junit.Test
	public void aRightAnswerMovesOnOnePageEvenWithASecondTapWithinTheDelay() {
		Activity questions = firstBank();
		int right = answer(questions);
		// The second tap falls within the 500 ms delay and must not move a second page: 1/10 goes
		// to 2/10 only.
		Screens.tap(questions, right);
		Screens.tap(questions, right);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("2/10", Screens.text(questions, R.id.yema));

		Screens.tap(questions, answer(questions));
		// Tapping xia before the delayed move fires must still leave exactly one move, 2/10 to
		// 3/10.
		Screens.tap(questions, R.id.xia);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals("3/10", Screens.text(questions, R.id.yema));
	}

	@org.junit.Test
	public void theBestScoreAndDateAreKeptUnlessMatchedOrBeaten() {
		Screens.launch();
		// Seeds bank 1 with a best of 20 and a known date before the bank is opened, so Point
		// shows these.
		Screens.query("update questionBank set history=20, data='2020/01/01' where id=1");
		Activity point = finish(1);
		assertEquals("本次得分：10", Screens.text(point, R.id.defe));
		// A score of 10 is below 20, so the stored best and its date are shown unchanged, with
		// four spaces between them.
		assertEquals("最高分：20    2020/01/01", Screens.text(point, R.id.lishi));

		point = finish(2);
		assertEquals("本次得分：20", Screens.text(point, R.id.defe));
		String[] best = Screens.query("select history, data from questionBank where id=1");
		assertEquals("20", best[0]);
		// A score of 20 matches the best: the stored value stays 20 but the date is replaced.
		assertNotEquals("2020/01/01", best[1]);
	}
}
