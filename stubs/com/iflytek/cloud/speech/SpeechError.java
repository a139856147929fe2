// Stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud.speech), which is not served by a
// package registry: only the members that this app calls.
package com.iflytek.cloud.speech;

/**
 * An error that a speech session ends with.
 */
public class SpeechError extends Exception {

	public SpeechError(String description) {
		super(description);
	}
}
