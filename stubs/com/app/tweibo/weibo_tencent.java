// Stand-in for the Tencent Weibo sign-in client, which is not served by a package registry: only
// the members that run_weibo calls.
package com.app.tweibo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class weibo_tencent {

	/** The service's sign-in page. */
	static final String AUTHORIZE_URL = "https://open.t.qq.com/cgi-bin/oauth2/authorize";
	static final int REQUEST_CODE = 1;

	private final Activity activity;
	private final String redirectUri;
	private final String clientId;

	public weibo_tencent(Activity activity, String redirectUri, String clientId,
			String clientSecret) {
		this.activity = activity;
		this.redirectUri = redirectUri;
		this.clientId = clientId;
	}

	/**
	 * Opens the sign-in page for the client id, for a result. The secret would trade the code that
	 * the service sends back for a token, which this stand-in does not do.
	 */
	public void Login() {
		Uri uri = Uri.parse(AUTHORIZE_URL).buildUpon()
				.appendQueryParameter("client_id", clientId)
				.appendQueryParameter("redirect_uri", redirectUri)
				.appendQueryParameter("response_type", "code").build();
		activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri), REQUEST_CODE);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE) {
			return;
		}
		String text = resultCode == Activity.RESULT_OK ? "腾讯微博登录成功" : "腾讯微博登录已取消";
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
