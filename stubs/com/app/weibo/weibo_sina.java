// Stand-in for the Sina Weibo sign-in client, which is not served by a package registry: only the
// members that run_weibo calls.
package com.app.weibo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class weibo_sina {

	/** The service's sign-in page. */
	static final String AUTHORIZE_URL = "https://api.weibo.com/oauth2/authorize";

	private final Activity activity;
	private final String appkey;
	private final String redirectUrl;

	public weibo_sina(Activity activity, String appkey, String redirectUrl) {
		this.activity = activity;
		this.appkey = appkey;
		this.redirectUrl = redirectUrl;
	}

	/** Opens the sign-in page for the app key; the service answers at the redirect address. */
	public void Login() {
		Uri uri = Uri.parse(AUTHORIZE_URL).buildUpon()
				.appendQueryParameter("client_id", appkey)
				.appendQueryParameter("redirect_uri", redirectUrl)
				.appendQueryParameter("response_type", "code").build();
		activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}
}
