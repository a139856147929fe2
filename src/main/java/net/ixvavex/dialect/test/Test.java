/*
 * Menu of question banks. onCreate reads every questionBank row once and shows each bank's name
 * and best score. Tapping a bank starts Questions with the bank's id and name, then finishes this
 * screen. Back and the fanhui button start a new MainActivity instead. Point reopens this list by
 * starting a fresh Test, so the scores are read again after each quiz.
 */
package net.ixvavex.dialect.test;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;
import net.ixvavex.dialect.db.ImportDB;
import net.ixvavex.dialect.db.Strings;

/**
 * Lists the question banks with their best scores; a bank opens Questions.
 */
public class Test extends Activity
{
	ListView list;
	Button fanhui;
	TextView kaitou;
	SQLiteDatabase db;
	Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		kaitou = (TextView) findViewById(R.id.kaitou);
		kaitou.setText("趣味测试");
		list = (ListView) findViewById(R.id.listviews);
		// Removing the divider draws the rows without separator lines.
		list.setDivider(null);

		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				fan();
			}
		});

		db = SQLiteDatabase.openOrCreateDatabase(ImportDB.DB_PATH + "/" + "dialect.db",
				null);
		// There is no selection and no ORDER BY, so every bank is listed in the order SQLite
		// returns the rows.
		cursor = db.query(Strings.questionBank, null, null, null, null, null, null);
		cursor.moveToFirst();
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// An empty table gives count 0, the loop adds nothing, and the list shows empty.
		for (int i = 0; i < cursor.getCount(); i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			// "id" is stored in each row map but bound to no view; it is kept only for the click
			// handler.
			map.put("id", cursor.getString(cursor.getColumnIndex(Strings.id)));
			map.put("guan", cursor.getString(cursor.getColumnIndex(Strings.name)));
			// history is read as an int and shown after its label.
			map.put("level", "最高分：" + cursor.getInt(cursor.getColumnIndex(Strings.history)));
			listItem.add(map);
			cursor.moveToNext();
		}
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.testlist, new String[] { "guan", "level" },
				new int[] { R.id.guan, R.id.level });
		list.setAdapter(listItemAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long id)
			{
				HashMap<String, Object> map = (HashMap<String, Object>) list
						.getItemAtPosition(postion);
				Intent intent = new Intent(Test.this, Questions.class);
				// Questions receives the bank's id and, under "ids", its name. Finishing here
				// keeps the list from staying in the stack under Questions.
				intent.putExtra("id", (String) map.get("id"));
				intent.putExtra("ids", (String) map.get("guan"));
				startActivity(intent);
				finish();
			}
		});
	}

	void fan()
	{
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
