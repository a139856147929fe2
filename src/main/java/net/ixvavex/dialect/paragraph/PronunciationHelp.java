/*
 * Wraps one synthesizer for one text and keeps a small state machine: idle, playing or paused,
 * with the two flags never both true. Starting always speaks a suffix of the text. Progress
 * callbacks map the synthesizer's offsets within that suffix back to the whole text, so pause,
 * stop, rewind and forward all continue from the latest position.
 */
package net.ixvavex.dialect.paragraph;

import android.app.Activity;
import android.widget.Button;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SynthesizerListener;

/**
 * 语音帮助类: reads one text aloud through the speech synthesizer. The button it is given plays
 * and pauses the reading and shows which a press will do; rewind and forward move the reading
 * position within the text and read on from there.
 */
public class PronunciationHelp implements SynthesizerListener {

	/** 快进、快退一次移动的字数 */
	static final int STEP = 10;

	private final Button button;
	private final String text;
	private final SpeechSynthesizer synthesizer;
	private boolean playing;
	private boolean paused;
	/** Where the current reading started in the text, and the position being read. */
	private int offset;
	/**
	 * For example, read(20) sets offset to 20; a later progress callback with beginPos 5 then sets
	 * position to 25.
	 */
	private int position;

	public PronunciationHelp(Activity activity, Button button, String text) {
		this.button = button;
		this.text = text;
		synthesizer = SpeechSynthesizer.createSynthesizer(activity);
		show();
	}

	// 播放/暂停
	public void playOrPause() {
		if (playing) {
			synthesizer.pauseSpeaking();
			playing = false;
			paused = true;
			show();
		} else if (paused) {
			synthesizer.resumeSpeaking();
			playing = true;
			paused = false;
			show();
		} else {
			// When idle, reading starts from position. That is 0 on a fresh helper or after
			// completion, but onStop leaves it where it was, so play after stop reads on from
			// there.
			read(position);
		}
	}

	// 快退
	public void jian() {
		read(position - STEP);
	}

	// 快进
	public void adds() {
		read(position + STEP);
	}

	// 停止播放
	public void onStop() {
		synthesizer.stopSpeaking();
		playing = false;
		paused = false;
		show();
	}

	/** Reads on from the given position, kept within the text. */
	private void read(int from) {
		// For a 30-character text, adds at 25 asks for 35 and is clamped to 29, so only the last
		// character is read; jian at 3 asks for -7 and gives 0. For an empty text, min gives -1
		// and max gives 0, and substring(0) is "".
		position = Math.max(0, Math.min(from, text.length() - 1));
		offset = position;
		synthesizer.startSpeaking(text.substring(position), this);
		playing = true;
		paused = false;
		show();
	}

	private void show() {
		// The label names what a press will do: 暂停 while playing, 播放 when paused or idle.
		button.setText(playing ? "暂停" : "播放");
	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		position = offset + beginPos;
	}

	@Override
	public void onCompleted(SpeechError error) {
		// The reset happens whether or not an error is passed; the error is not inspected.
		playing = false;
		paused = false;
		position = 0;
		show();
	}

	@Override
	public void onSpeakBegin() {
	}

	@Override
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
	}

	@Override
	public void onSpeakPaused() {
	}

	@Override
	public void onSpeakResumed() {
	}
}
