/*
 * Robolectric tests of the translation screen, opened from the launch screen. Holding the say
 * button runs a dictation session in the SpeechRecognizer stub, and the heard phrase replaces the
 * text box. The speak button reads the box aloud through the synthesizer, which the test follows
 * through its toasts. touch() sends a press or release and idles the main looper, so the
 * recognizer's posted callbacks run before the box is checked. Without a phrase passed to hear(),
 * the session ends in an error, the box stays empty and speaking gives the tip toast.
 */
package net.ixvavex.dialect.translation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.iflytek.cloud.speech.SpeechRecognizer;

import java.time.Duration;

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;
import net.ixvavex.dialect.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

	private static void touch(Activity screen, int action) {
		// A press or release at (0, 0) with zero times and meta state; only the action matters to
		// the test.
		screen.findViewById(R.id.say).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
		// 1200 ms lets the callbacks that the recognizer posts to the main looper run before the
		// next step.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
	}

	private static TextView box(Activity screen) {
		return (TextView) screen.findViewById(R.id.text_result);
	}

	@Test
	public void holdingSayDictatesIntoTheBoxAndSpeakReadsItAloud() {
		Activity screen = Screens.tap(Screens.launch(), R.id.bttrans);
		// Old text in the box checks that the dictated phrase replaces it rather than being added
		// to it.
		box(screen).setText("旧的话");
		// The phrase is consumed by the session's stopListening, which clears it, so it does not
		// carry over into the other test.
		SpeechRecognizer.hear("今儿个喝汤了没有");
		touch(screen, MotionEvent.ACTION_DOWN);
		touch(screen, MotionEvent.ACTION_UP);
		assertEquals("今儿个喝汤了没有", box(screen).getText().toString());

		Screens.tap(screen, R.id.speak);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("缓冲进度为"));
		// At the synthesizer stub's default speed of 50, the eight characters with no mark form
		// one part taking 1600 ms. 30 s idles well past that to reach onCompleted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		assertEquals("播放完成", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.tap(screen, R.id.btback) instanceof MainActivity);
	}

	@Test
	public void nothingHeardLeavesTheBoxEmptyAndSpeakingItGivesTheTip() {
		Activity screen = Screens.tap(Screens.launch(), R.id.bttrans);
		touch(screen, MotionEvent.ACTION_DOWN);
		touch(screen, MotionEvent.ACTION_UP);
		// With nothing heard, the recognizer reports an error, and the box must stay empty rather
		// than showing error text.
		assertEquals("", box(screen).getText().toString());
		Screens.tap(screen, R.id.speak);
		assertEquals("您好像没有输入或者录入需要播放的信息哦！", ShadowToast.getTextOfLatestToast());
	}
}
