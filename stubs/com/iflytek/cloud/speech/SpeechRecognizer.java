// Stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud.speech), which is not served by a
// package registry: only the members that this app calls.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain stand-in for the cloud recognizer and the microphone. There is no microphone: a session
 * hears only what hear() handed in before it stopped, and answers with the service's JSON for
 * that, a word a character.
 */
public class SpeechRecognizer {

	/** What the next session hears; null when nothing was said. */
	private static String heard;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RecognizerListener listener;
	private boolean listening;

	public static void hear(String phrase) {
		heard = phrase;
	}

	public static SpeechRecognizer createRecognizer(Context context) {
		return new SpeechRecognizer();
	}

	/**
	 * Every key and value is ignored in this stub, unlike the iFlytek SDK, where they set up the
	 * recognition session.
	 */
	public void setParameter(String key, String value) {
	}

	public void startListening(RecognizerListener listener) {
		this.listener = listener;
		listening = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				SpeechRecognizer.this.listener.onBeginOfSpeech();
			}
		});
	}

	public boolean isListening() {
		return listening;
	}

	/** Ends the session: onEndOfSpeech, then the result of what was heard, or an error. */
	public void stopListening() {
		if (!listening) {
			return;
		}
		listening = false;
		final String phrase = heard;
		heard = null;
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onEndOfSpeech();
				if (phrase == null || phrase.length() == 0) {
					listener.onError(new SpeechError("没有听到说话"));
				} else {
					listener.onResult(new RecognizerResult(toJson(phrase)), true);
				}
			}
		});
	}

	public void cancel() {
		listening = false;
		handler.removeCallbacksAndMessages(null);
	}

	private static String toJson(String phrase) {
		try {
			JSONArray ws = new JSONArray();
			for (int i = 0; i < phrase.length(); i++) {
				JSONObject w = new JSONObject().put("w", phrase.substring(i, i + 1)).put("sc", 0);
				ws.put(new JSONObject().put("bg", i).put("cw", new JSONArray().put(w)));
			}
			return new JSONObject().put("sn", 1).put("ls", true).put("ws", ws).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
