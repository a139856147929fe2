/*
 * Lists the child entries of one paragraph group, chosen by matching the "id" extra against
 * Strings.paragraghId, with the "ids" extra as the heading. onCreate reads the matching rows'
 * names into a SimpleAdapter and counts them in sum. A tap looks up the tapped name to get its row
 * id, then opens Classical_segment_achieve with that id, the group id, the count, the heading and
 * the 0-based position, and finishes this screen. The back button and back key go to
 * Classical_segment.
 */
package net.ixvavex.dialect.paragraph;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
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

import net.ixvavex.dialect.R;
import net.ixvavex.dialect.db.ImportDB;
import net.ixvavex.dialect.db.Strings;

public class Classical_segmentlist extends Activity
{
	ListView list;
	Button fanhui;
	SQLiteDatabase db;
	Cursor cursor;
	/**
	 * The tapped row's id as a string, set just before it is sent as "id".
	 */
	String pieceId = "";
	String id;
	String ids;
	TextView kaitou;
	/**
	 * Number of rows read in onCreate. The detail screen uses it as its upper bound for stepping.
	 */
	int sum = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		kaitou = (TextView) findViewById(R.id.kaitou);
		list = (ListView) findViewById(R.id.listviews);
		// This heading is replaced a few lines below by the "ids" extra.
		kaitou.setText("洛阳俏皮话");
		list.setDivider(null);

		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		ids = intent.getStringExtra("ids").trim();
		kaitou.setText(ids);
		Log.v("id", "" + id);

		db = SQLiteDatabase.openOrCreateDatabase(ImportDB.DB_PATH + "/" + "dialect.db",
				null);
		// The group id is passed as a bound argument instead of being joined into the SQL text.
		cursor = db.query(Strings.paragraghChild, null, Strings.paragraghId + "=?",
				new String[] { String.valueOf(id) }, null, null, null);
		cursor.moveToFirst();
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// One pass per row, adding one to sum each time. An empty group gives an empty list and
		// sum 0.
		for (int i = 0; i < cursor.getCount(); i++)
		{
			sum++;
			String s = cursor
					.getString(cursor.getColumnIndex(Strings.name));

			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("duanzi1", s);
			listItem.add(map);

			cursor.moveToNext();
		}
		cursor.close();
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.classical_segmentlist, new String[] { "duanzi1", },
				new int[] { R.id.duanzi1, });
		list.setAdapter(listItemAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long longs)
			{
				String title = (String) ((HashMap<String, Object>) (list
						.getItemAtPosition(postion))).get("duanzi1");

				// The row id is looked up again by name because the adapter holds only names. If
				// several rows share a name, the first row the query returns supplies the id.
				cursor = db.query(Strings.paragraghChild, null, Strings.name + "=?",
						new String[] { String.valueOf(title) }, null, null, null);
				cursor.moveToFirst();
				int rowId = cursor.getInt(cursor.getColumnIndex(Strings.id));
				cursor.close();
				Log.v("title", "" + rowId);
				Log.v("title", title);
				// sum is sent as "ids" and becomes count on the detail screen.
				String count = sum + "";
				Log.v("ss", count);
				pieceId = "" + rowId;
				// The position is sent 0-based, and the detail screen adds 1. For example, the
				// third item sends "2", which gives position = 3.
				String index = "" + (postion);
				Intent intent = new Intent(Classical_segmentlist.this,
						Classical_segment_achieve.class);
				intent.putExtra("id", pieceId);
				// The group id goes along as "idq" so the detail screen can reopen this list for
				// the same group.
				intent.putExtra("idq", id);
				intent.putExtra("ids", count);
				intent.putExtra("title", ids);
				intent.putExtra("titles", index);
				startActivity(intent);
				finish();
			}
		});

		fanhui = (Button) findViewById(R.id.fanhui);
		fanhui.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				fan();
			}
		});

	}

	/**
	 * Returns to the group list through a new Classical_segment and finishes this screen.
	 */
	void fan()
	{
		Intent intent = new Intent(this, Classical_segment.class);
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

	/**
	 * db stays open after onCreate because item taps query it, so it is closed only here.
	 */
	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}


}
