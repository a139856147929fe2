/*
 * Home screen of the app: it keeps the display on, imports the database, logs in to the speech
 * service with an app id read from resources, and wires seven buttons to one click handler. Each
 * button opens its screen and closes this one. Resume and pause are reported to the analytics
 * library. A second back press within 10 seconds ends the process.
 */
package net.ixvavex.dialect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechListener;
import com.iflytek.cloud.speech.SpeechUser;
import com.umeng.analytics.MobclickAgent;

import net.ixvavex.dialect.ciku.DialectCiKuActivity;
import net.ixvavex.dialect.db.ImportDB;
import net.ixvavex.dialect.others.DialectIndroduce;
import net.ixvavex.dialect.others.DialectPuke;
import net.ixvavex.dialect.paragraph.Classical_segment;
import net.ixvavex.dialect.setup.SetUp;
import net.ixvavex.dialect.test.Test;
import net.ixvavex.dialect.translation.DialectTranslationActivity;

public class MainActivity extends Activity implements View.OnClickListener {

	private Button btset;
	private Button btmoreapp;
	private Button btstudy;
	private Button bttest;
	private Button btpara;
	private Button bttrans;
	private Button btintroduce;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the screen from turning off while this window is showing.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		// Runs on every onCreate, before the layout is set.
		ImportDB.importDB(this);
		setContentView(R.layout.activity_main);
		btset = (Button) findViewById(R.id.btset);
		btmoreapp = (Button) findViewById(R.id.btmoreapp);
		btstudy = (Button) findViewById(R.id.btstudy);
		bttest = (Button) findViewById(R.id.bttest);
		btpara = (Button) findViewById(R.id.btpara);
		bttrans = (Button) findViewById(R.id.bttrans);
		btintroduce = (Button) findViewById(R.id.btintroduce);

		// 初始化app
        SpeechUser.getUser().login(MainActivity.this, null, null, "appid=" + getString(R.string.app_id), listener); 	

		// This activity is the single listener for all seven buttons, and onClick tells them apart
		// by view id.
		btset.setOnClickListener(MainActivity.this);
		btmoreapp.setOnClickListener(MainActivity.this);

		btstudy.setOnClickListener(MainActivity.this);
		bttest.setOnClickListener(MainActivity.this);
		btpara.setOnClickListener(MainActivity.this);
		bttrans.setOnClickListener(MainActivity.this);
		btintroduce.setOnClickListener(MainActivity.this);

	}

	@Override
	public void onClick(View v) {
		try {
			// Each of the seven bound ids maps to exactly one target screen below.
			Intent intent = null;
			switch (v.getId()) {
			case R.id.btmoreapp:
				intent = new Intent(MainActivity.this, DialectPuke.class);
				break;

			case R.id.btset:
				intent = new Intent(MainActivity.this, SetUp.class);
				break;

			case R.id.btstudy:
				intent = new Intent(MainActivity.this, DialectCiKuActivity.class);
				break;

			case R.id.btpara:
				intent = new Intent(MainActivity.this, Classical_segment.class);
				break;

			case R.id.bttest:
				intent = new Intent(MainActivity.this, Test.class);
				break;

			case R.id.bttrans:
				intent = new Intent(MainActivity.this, DialectTranslationActivity.class);
				break;

			case R.id.btintroduce:
				intent = new Intent(MainActivity.this, DialectIndroduce.class);
				break;
			}
			startActivity(intent);

			// Finishing removes the home screen from the back stack, so back from the target
			// screen does not return here.
			finish();
		} catch (Exception e) {
			// Any exception thrown while building or starting the intent ends here and shows this
			// toast instead.
			Toast.makeText(MainActivity.this, "玩下捉迷藏吧O(∩_∩)O~", 500).show();
		}
	}

	/**
	 * Time of the last back press that showed the hint. It starts at 0, so the first press always
	 * shows the hint.
	 */
	private long firstTime = 0;

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long secondTime = System.currentTimeMillis();

			// For example, with a hint at t=100000, a press at 105000 (diff 5000) exits, while one
			// at 112000 (diff 12000) shows the hint again.
			if (secondTime - firstTime > 10000) {
				Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				firstTime = secondTime;
				return true;
			} else {
				// Ends the whole process, not just this activity.
				System.exit(0);
			}
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Passed to the speech login; every callback is empty, so the login result, errors included,
	 * is ignored.
	 */
	private SpeechListener listener = new SpeechListener() {
		@Override
		public void onEvent(int arg0, Bundle arg1) {
		}

		@Override
		public void onData(byte[] arg0) {
		}

		@Override
		public void onCompleted(SpeechError error) {
		}
	};
	/**
	 * Pairs with onPause so the analytics library can track each visible period of this screen.
	 */
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
