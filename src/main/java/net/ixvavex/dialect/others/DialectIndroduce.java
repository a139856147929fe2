/*
 * Shows an introduction page built from seven rows of the "introduce" table in dialect.db, one
 * row's "text" column per TextView. All of the reading happens once in onCreate, and the cursor
 * and database are closed afterwards. After that, the screen only waits for the back button or the
 * system back key, and both of them open MainActivity and finish this activity.
 */
package net.ixvavex.dialect.others;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;
import net.ixvavex.dialect.db.ImportDB;

public class DialectIndroduce extends Activity 
{

	SQLiteDatabase db;
	Cursor cursor;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialect_indroduce);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		TextView param1 = (TextView) findViewById(R.id.param1);
		TextView param2 = (TextView) findViewById(R.id.param2);
		TextView param3 = (TextView) findViewById(R.id.param3);
		TextView param4 = (TextView) findViewById(R.id.param4);
		TextView param5 = (TextView) findViewById(R.id.param5);
		TextView param6 = (TextView) findViewById(R.id.param6);
		TextView param7 = (TextView) findViewById(R.id.param7);
		// The database file is opened under ImportDB.DB_PATH. The query takes every column and row
		// with no ordering, so rows arrive in whatever order SQLite returns them.
		db = SQLiteDatabase.openOrCreateDatabase(ImportDB.DB_PATH + "/" + "dialect.db",
				null);
		cursor = db.query("introduce", null, null, null, null, null, null);
		// Rows are consumed strictly in sequence: the first row goes to param1, and each
		// moveToNext advances one row, so the seventh row ends up in param7.
		cursor.moveToFirst();
		String param_one = cursor.getString(cursor
				.getColumnIndex("text"));
		cursor.moveToNext();
		String param_two = cursor.getString(cursor
				.getColumnIndex("text"));
		cursor.moveToNext();
		String param_three = cursor.getString(cursor
				.getColumnIndex("text"));
		cursor.moveToNext();
		String param_four = cursor.getString(cursor
				.getColumnIndex("text"));
		cursor.moveToNext();
		String param_five = cursor.getString(cursor
				.getColumnIndex("text"));
		cursor.moveToNext();
		String param_six = cursor.getString(cursor
				.getColumnIndex("text"));
		cursor.moveToNext();
		String param_seven = cursor.getString(cursor
				.getColumnIndex("text"));
		// Both can be closed here because the seven strings have already been copied out of the
		// cursor.
		cursor.close();
		db.close();
		param1.setText(param_one);
		param2.setText(param_two);
		param3.setText(param_three);
		param4.setText(param_four);
		param5.setText(param_five);
		param6.setText(param_six);
		param7.setText(param_seven);

		findViewById(R.id.btn_introduce_back).setOnClickListener(
				new View.OnClickListener()
				{					
					@Override
					public void onClick(View v)
					{
						fan();
					}
				});
	}

	/**
	 * Starts a fresh MainActivity and finishes this one, instead of returning to whatever screen
	 * was beneath it.
	 */
	void fan()
	{
		Intent tz_main = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(tz_main);
		finish();
	}
	@Override
	public void onBackPressed()
	{
		fan();
	}
	
	/**
	 * The analytics agent is told of each resume and the matching pause so it can time the
	 * session.
	 */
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
