// Stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud.speech), which is not served by a
// package registry: only the members that this app calls.
package com.iflytek.cloud.speech;

import android.os.Bundle;

public interface SpeechListener {

	void onEvent(int eventType, Bundle params);

	void onData(byte[] data);

	void onCompleted(SpeechError error);
}
