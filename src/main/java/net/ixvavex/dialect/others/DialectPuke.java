/*
 * Shows a static page from the moreapp layout. On back it returns to the menu by starting
 * MainActivity and finishing itself, and MobclickAgent hears each resume and pause.
 */
package net.ixvavex.dialect.others;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;

/**
 * 更多: the "more" page; its text comes from the layout's strings.
 */
public class DialectPuke extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// As on the other screens, keep-screen-on is set before super.onCreate.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapp);
	}

	/**
	 * A new menu is started rather than returning through the back stack, and this screen is
	 * finished so that it does not stay beneath the menu.
	 */
	void fan()
	{
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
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
