/*
 * Shows one entry of the paragraph child table (its name, translate text and content text) and
 * lets the user step to the previous or next entry and control spoken playback through
 * PronunciationHelp. The cursor and database stay open for the whole life of the screen because
 * each step re-queries by row id; both are closed in onDestroy. rowId chooses the row to query,
 * while position, checked against count, bounds the stepping. Each step stops the current
 * PronunciationHelp and builds a new one holding the new content text.
 */
package net.ixvavex.dialect.paragraph;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import net.ixvavex.dialect.R;
import net.ixvavex.dialect.db.ImportDB;
import net.ixvavex.dialect.db.Strings;

public class Classical_segment_achieve extends Activity
{
	Button fanhui, shang, xia, qian, hou, bofang;
	TextView timu, kaitou, pth, lyh;
	Cursor cursor;
	SQLiteDatabase db;
	/**
	 * idq is the group id from the list screen and title is that list's heading. fan() sends both
	 * back so the list can rebuild the same group.
	 */
	String idq, title;
	String timus;
	String pths;
	String lyhs;
	int position;
	String ids;
	int count;
	int rowId;
	/**
	 * showFirstToast and showLastToast show each end-of-range toast only once per run of presses
	 * at that end. Pressing the other direction resets the flag, e.g. three taps on "before" at the
	 * first item give one toast.
	 */
	boolean showFirstToast = true;
	boolean showLastToast = true;
	PronunciationHelp yuyin;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.classical_segment_achieve);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		fanhui = (Button) findViewById(R.id.fanhui);
		timu = (TextView) findViewById(R.id.timu);
		kaitou = (TextView) findViewById(R.id.kaitou);
		pth = (TextView) findViewById(R.id.pth);
		lyh = (TextView) findViewById(R.id.lyh);
		shang = (Button) findViewById(R.id.before);
		xia = (Button) findViewById(R.id.next);
		qian = (Button) findViewById(R.id.back);
		hou = (Button) findViewById(R.id.forward);
		bofang = (Button) findViewById(R.id.pause);

		Intent intent = getIntent();
		idq = intent.getStringExtra("idq");
		String idm = intent.getStringExtra("id");
		String idsum = intent.getStringExtra("ids");
		title = intent.getStringExtra("title").trim();
		// "titles" is the 0-based list position, so "2" gives position = 3. position is 1-based and
		// is kept within 1..count.
		position = Integer.parseInt(intent.getStringExtra("titles").trim()) + 1;
		kaitou.setText(title);
		// count is the row count the list sent, so position equal to count means this is the last
		// entry.
		count = Integer.parseInt(idsum.trim());
		Log.v("idss", "" + idm);
		// Previous and next show the row whose id is rowId - 1 or rowId + 1.
		rowId = Integer.parseInt(idm.trim());
		db = SQLiteDatabase.openOrCreateDatabase(ImportDB.DB_PATH + "/" + "dialect.db",
				null);
		// The first row is chosen by the "id" extra, which the list screen took from the tapped
		// row's Strings.id column.
		cursor = db.query(Strings.paragraghChild, null, Strings.id + "=" + idm, null,
				null, null, null);
		cursor.moveToFirst();
		// jiazai must run before the PronunciationHelp is built, since it fills lyhs, the text
		// handed to the helper.
		jiazai();
		initListener();
		// 创建一个语音帮助类对象，并将对应的按钮，和你要读的文字传给它应该就可以了
		yuyin = new PronunciationHelp(Classical_segment_achieve.this,bofang,lyhs);
		
		// The network check only shows a toast; the entry is still loaded and shown.
		if(!checkNetwork()){//网络未连接
			Toast.makeText(Classical_segment_achieve.this, "网络堵车了哦，亲！", 500).show();
		}

	}
	@Override
	public void onBackPressed()
	{
		fan();
		yuyin.onStop();//当退出后停止播放
	}
	
	/*检查网络是否连接，未连接时提示一下*/
	public boolean checkNetwork(){
		ConnectivityManager manager = (ConnectivityManager) getSystemService(this.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if(info != null && info.isConnected()){
			return true;
		}
		return false;
	}
	

	// 加载数据的方法
	public String jiazai(){
		timus = cursor.getString(cursor.getColumnIndex(Strings.name));
		pths = cursor.getString(cursor.getColumnIndex(Strings.translate));
		lyhs = cursor.getString(cursor.getColumnIndex(Strings.content));
		timu.setText(timus);
		pth.setText(pths);
		lyh.setText(lyhs);
		return lyhs;
	}

	// 对按钮的监听
	private void initListener(){
		fanhui.setOnClickListener(myListener);
		shang.setOnClickListener(myListener);
		xia.setOnClickListener(myListener);
		qian.setOnClickListener(myListener);
		hou.setOnClickListener(myListener);
		bofang.setOnClickListener(myListener);
	}

	/**
	 * One listener serves all six buttons and picks the action by view id.
	 */
	View.OnClickListener myListener = new View.OnClickListener(){
		@Override
		public void onClick(View v){
			switch (v.getId())
			{
			case R.id.fanhui:
				// 点击时停止播放语音
				yuyin.onStop();
				fan();
				break;
			case R.id.before:// 之前一题
				showLastToast = true;
				System.out.println(position);
				if (position <= 1)// 假使已经超出范围，提示一下
				{
					if (showFirstToast)
					{
						Toast.makeText(getApplicationContext(), "这是第一个哦！",
								300).show();
						showFirstToast = false;
					}
				}
				else{
					// rowId and position change together, so the position check keeps matching the
					// row shown.
					rowId--;
					// The old cursor is closed before it is replaced, so only one cursor is open
					// at a time.
					cursor.close();
					cursor = db.query(Strings.paragraghChild, null, Strings.id + "='" + rowId
							+ "'", null, null, null, null);
					cursor.moveToFirst();
					jiazai();//加载数据
					// 点击前一个时停止播放语音
					yuyin.onStop();
					//重新创建一个对象，配置最新的文字资源
					yuyin = new PronunciationHelp(Classical_segment_achieve.this, bofang,
							jiazai());
					position--;
				}
				break;
			case R.id.next:// 下一题，同上
				showFirstToast = true;
				System.out.println(count);
				System.out.println(position);
				// With count 5, position 5 blocks any further step, while position 4 steps to 5.
				if (position >= count){
					if (showLastToast)
					{
						Toast.makeText(getApplicationContext(), "这是最后一个哦！",
								300).show();
						showLastToast = false;
					}
				}
				else{
					System.out.println(position);
					rowId++;
					cursor.close();
					cursor = db.query(Strings.paragraghChild, null, Strings.id + "='" + rowId
							+ "'", null, null, null, null);
					cursor.moveToFirst();
					jiazai();
					yuyin.onStop();
					yuyin = new PronunciationHelp(Classical_segment_achieve.this, bofang,
							jiazai());
					position++;
				}
				break;
			case R.id.back:
				// 快退
				yuyin.jian();
				break;
			case R.id.pause:
				// 播放/暂停
				yuyin.playOrPause();
				break;
			case R.id.forward:
				// 快进
				yuyin.adds();
				break;
			}
		}
	};
	/**
	 * Stops playback, then reopens the list for the same group. It passes idq as "id" and title as
	 * "ids", the two extras Classical_segmentlist reads in onCreate.
	 */
	void fan(){
		yuyin.onStop();
		Intent intent = new Intent(this, Classical_segmentlist.class);
		intent.putExtra("id", idq);
		intent.putExtra("ids", title);
		startActivity(intent);
		finish();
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

	/**
	 * Closes the cursor and database that were kept open for the stepping queries.
	 */
	@Override
	protected void onDestroy() {
		cursor.close();
		db.close();
		super.onDestroy();
	}

}
