// Stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud.speech), which is not served by a
// package registry: only the members that this app calls.
package com.iflytek.cloud.speech;

/**
 * One dictation result: the service's JSON for what was heard.
 */
public class RecognizerResult {

	private final String json;

	public RecognizerResult(String json) {
		this.json = json;
	}

	public String getResultString() {
		return json;
	}
}
