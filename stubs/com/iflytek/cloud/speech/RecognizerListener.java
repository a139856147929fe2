// Stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud.speech), which is not served by a
// package registry: only the members that this app calls.
package com.iflytek.cloud.speech;

public interface RecognizerListener {

	void onBeginOfSpeech();

	void onVolumeChanged(int volume);

	void onEndOfSpeech();

	void onResult(RecognizerResult result, boolean isLast);

	void onError(SpeechError error);

	void onEvent(int eventType, int arg1, int arg2, String msg);
}
