// Stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud.speech), which is not served by a
// package registry: only the members that this app calls.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain stand-in for the cloud synthesizer and the speaker. It reads the text with no sound:
 * part by part (a part ends after a punctuation mark), each part taking a time that grows with its
 * length, it writes the part to the log under its tag, where a speaker would say it, and reports
 * on the main looper what it is reading, then onCompleted.
 */
public class SpeechSynthesizer {

	/** The log tag that what is read is written under. */
	public static final String TAG = "SpeechSynthesizer";
	/** Reading time of one character at speed 50, in ms. */
	private static final int CHAR_MILLIS = 200;
	private static final String MARKS = "，。！？；、,.!?;\n";

	private final Handler handler = new Handler(Looper.getMainLooper());
	private int speed = 50;
	private String text;
	private SynthesizerListener listener;
	private final List<int[]> parts = new ArrayList<int[]>();
	private int part;
	private boolean speaking;
	private boolean paused;

	/** Reports the part at index part, then waits as long as reading it takes. */
	private final Runnable step = new Runnable() {
		@Override
		public void run() {
			if (part == parts.size()) {
				speaking = false;
				listener.onCompleted(null);
				return;
			}
			int[] p = parts.get(part++);
			Log.i(TAG, text.substring(p[0], p[1]));
			int percent = p[1] * 100 / text.length();
			listener.onBufferProgress(percent, p[0], p[1], null);
			listener.onSpeakProgress(percent, p[0], p[1]);
			handler.postDelayed(this, (p[1] - p[0]) * CHAR_MILLIS * 50 / speed);
		}
	};

	public static SpeechSynthesizer createSynthesizer(Context context) {
		return new SpeechSynthesizer();
	}

	/** Of the parameters only "speed" (1-100, 50 by default) changes how it reads. */
	public void setParameter(String key, String value) {
		if ("speed".equals(key)) {
			// Other keys are dropped in this stub, while the iFlytek SDK applies them, for example
			// the voice and volume of the speech.
			speed = Integer.parseInt(value);
		}
	}

	public void startSpeaking(String text, final SynthesizerListener listener) {
		stopSpeaking();
		this.text = text;
		this.listener = listener;
		if (text == null || text.length() == 0) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					listener.onCompleted(new SpeechError("没有要合成的文本"));
				}
			});
			return;
		}
		int begin = 0;
		for (int i = 0; i < text.length(); i++) {
			if (MARKS.indexOf(text.charAt(i)) >= 0 || i == text.length() - 1) {
				parts.add(new int[] { begin, i + 1 });
				begin = i + 1;
			}
		}
		speaking = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onSpeakBegin();
				step.run();
			}
		});
	}

	/** Holds the reading; the part it was in is read again from its start on resume. */
	public void pauseSpeaking() {
		if (speaking && !paused) {
			handler.removeCallbacksAndMessages(null);
			paused = true;
			part = Math.max(0, part - 1);
			listener.onSpeakPaused();
		}
	}

	public void resumeSpeaking() {
		if (paused) {
			paused = false;
			listener.onSpeakResumed();
			handler.post(step);
		}
	}

	public void stopSpeaking() {
		handler.removeCallbacksAndMessages(null);
		parts.clear();
		part = 0;
		speaking = false;
		paused = false;
	}
}
