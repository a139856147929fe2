/*
 * Lists every row of the paragraph table as a tappable entry, each showing that row's name column.
 * The rows are read once in onCreate into a list of single-key maps, which SimpleAdapter binds to
 * the duanzi view. Tapping an entry passes its 1-based position and its displayed title to
 * Classical_segmentlist and then finishes this screen. The back button and the back key both
 * return to MainActivity.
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

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;
import net.ixvavex.dialect.db.Datahelp;
import net.ixvavex.dialect.db.ImportDB;
import net.ixvavex.dialect.db.Strings;

public class Classical_segment extends Activity
{

	ListView list;
	Button fanhui;
	SQLiteDatabase db;
	Cursor cursor;
	TextView kaitou;
	Datahelp dbHelp;
	/**
	 * Holds the last tapped 1-based position as a string. It is empty until an item is tapped.
	 */
	String groupId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test);
		kaitou = (TextView) findViewById(R.id.kaitou);
		list = (ListView) findViewById(R.id.listviews);
		kaitou.setText("经典段子");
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

		// Every row and column is fetched, but only the Strings.name column is used.
		cursor = db.query(Strings.paragragh, null, null, null, null, null, null);
		cursor.moveToFirst();
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The loop runs getCount() times and advances one row per pass, so an empty table gives an
		// empty list.
		for (int i = 0; i < cursor.getCount(); i++)
		{
			// The six leading spaces indent each title in the list. They stay in the string sent
			// as "ids", and Classical_segmentlist trims them off before showing it as its heading.
			String s = "      " + cursor.getString(cursor
					.getColumnIndex(Strings.name));
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("duanzi", s);
			listItem.add(map);

			cursor.moveToNext();
		}
		cursor.close();
		// The database can close right away because later taps read the list's own maps, not the
		// cursor.
		db.close();
		SimpleAdapter listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.classical_segment, new String[] { "duanzi" },
				new int[] { R.id.duanzi });
		list.setAdapter(listItemAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long id)
			{
				String title = (String) ((HashMap<String, Object>) (list
						.getItemAtPosition(postion))).get("duanzi");
				// The id sent is the 1-based list position, so position 0 sends "1". The next
				// screen compares it with Strings.paragraghId.
				groupId = "" + (postion + 1);
				Log.v("mm", "" + groupId);
				Intent intent = new Intent(Classical_segment.this,
						Classical_segmentlist.class);
				intent.putExtra("id", groupId);
				intent.putExtra("ids", title);
				startActivity(intent);
				finish();
			}
		});
	}

	/**
	 * Opens a new MainActivity and finishes this screen.
	 */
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
