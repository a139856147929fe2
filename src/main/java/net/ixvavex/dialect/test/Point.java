/*
 * Result screen shown after a quiz. It displays the score passed in the intent as it is, then
 * looks up the bank by the "id" extra in questionBank and shows the stored best score and its data
 * text. Both the xuany button and back lead to a newly started Test, which reads the scores again
 * in its onCreate.
 */
package net.ixvavex.dialect.test;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.ixvavex.dialect.R;
import net.ixvavex.dialect.db.ImportDB;
import net.ixvavex.dialect.db.Strings;

/**
 * Shows the score that Questions sends in "defen", and the bank's best score and its date.
 */
public class Point extends Activity
{
	SQLiteDatabase db;
	Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.point);
		TextView defe = (TextView) findViewById(R.id.defe);
		TextView lishi = (TextView) findViewById(R.id.lishi);

		Intent intent = getIntent();
		// Both extras are read as strings: defen is shown without parsing, and id is bound as the
		// query argument.
		String defen = intent.getStringExtra("defen");
		String id = intent.getStringExtra("id");
		db = SQLiteDatabase.openOrCreateDatabase(ImportDB.DB_PATH + "/" + "dialect.db",
				null);
		cursor = db.query(Strings.questionBank, null, Strings.id + "=?",
				new String[] { id }, null, null, null);
		// If several rows share the id, only the first one is shown.
		cursor.moveToFirst();
		defe.setText("本次得分：" + defen);
		// The best score and the data text appear on one line, separated by four spaces.
		lishi.setText("最高分：" + cursor.getInt(cursor.getColumnIndex(Strings.history))
				+ "    " + cursor.getString(cursor.getColumnIndex(Strings.data)));

		findViewById(R.id.xuany).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				fan();
			}
		});
	}

	// 回到题库列表
	void fan()
	{
		// Goes to the bank list rather than the menu and finishes this screen; back does the same.
		Intent intent = new Intent(this, Test.class);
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
