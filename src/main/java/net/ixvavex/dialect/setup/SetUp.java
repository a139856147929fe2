/*
 * Offers one share button. Each press builds a fresh run_weibo, gives it the Sina and Tencent app
 * details from the constants below, and opens its dialog. Results of activities started by that
 * flow come back through onActivityResult and are passed on to run_weibo. Back and the analytics
 * calls follow the same pattern as the other screens.
 */
package net.ixvavex.dialect.setup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.app.xlandtx_weibo_lib.run_weibo;
import com.umeng.analytics.MobclickAgent;

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;

/**
 * 设置: shares the app to Weibo through run_weibo.
 */
public class SetUp extends Activity
{
	// 微博开放平台的应用信息（本应用没有自己的 key，这些是占位值）
	static final String SINA_APP_KEY = "sina-app-key";
	static final String SINA_REDIRECT_URL = "https://localhost/sina/callback";
	static final String TENCENT_REDIRECT_URI = "https://localhost/tencent/callback";
	static final String TENCENT_CLIENT_ID = "tencent-client-id";
	static final String TENCENT_CLIENT_SECRET = "tencent-client-secret";

	/**
	 * Set only when the share button is pressed; each press replaces it with a new instance.
	 */
	run_weibo weibo;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup);
		findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				weibo = new run_weibo(SetUp.this);
				weibo.setSinaKey(SINA_APP_KEY, SINA_REDIRECT_URL);
				weibo.setTencnetKey(TENCENT_REDIRECT_URI, TENCENT_CLIENT_ID,
						TENCENT_CLIENT_SECRET);
				weibo.weiboDialog();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The result is forwarded so that the run_weibo that started the flow can finish it; the
		// field always holds the instance from the latest press.
		weibo.onActivityResult(requestCode, resultCode, data);
	}

	void fan()
	{
		// Back starts a new menu and finishes this screen.
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed()
	{
		fan();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
