// Stand-in for the iFlytek cloud speech SDK (com.iflytek.cloud.speech), which is not served by a
// package registry: only the members that this app calls.
package com.iflytek.cloud.speech;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A plain stand-in for the service's sign-in: there is no service to sign in to, so login only
 * reports its completion to the listener, after the call has returned.
 */
public class SpeechUser {

	private static final SpeechUser user = new SpeechUser();

	public static SpeechUser getUser() {
		return user;
	}

	public void login(Context context, String userName, String password, String params,
			final SpeechListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCompleted(null);
			}
		});
	}
}
