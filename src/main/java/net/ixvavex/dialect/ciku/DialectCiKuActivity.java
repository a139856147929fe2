/*
 * Keeps one open dialect.db and two panels on one screen. search fills the list panel (linear1)
 * with matching words, and a row tap calls show, which fills the detail panel (linear2) and builds
 * a new PronunciationHelp for that word. Only one panel is visible at a time. Any reading is
 * stopped before a search, before a new word is shown and before leaving. Both back and the btback
 * button leave by starting a new MainActivity.
 */
package net.ixvavex.dialect.ciku;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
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
import net.ixvavex.dialect.paragraph.PronunciationHelp;

/**
 * 方言词库: lists the dialect words, searches them, and shows one with its reading, its Mandarin,
 * an example and an explanation; its reading is played through PronunciationHelp.
 */
public class DialectCiKuActivity extends Activity implements View.OnClickListener
{
	/**
	 * Opened once in onCreate and held for the screen's life; search and show both query it.
	 */
	SQLiteDatabase db;
	/**
	 * Shared by search and show; each one replaces it and closes it before returning.
	 */
	Cursor cursor;
	ListView list;
	EditText edt_search;
	View linear1, linear2;
	TextView word, chinese_fayin, chinese_words, example_words, standard_words;
	Button play_voice;
	/**
	 * Null until the first word is shown; each call to show replaces it.
	 */
	PronunciationHelp yuyin;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The flag is set before super.onCreate and keeps the screen on while this screen is
		// shown.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialect_ciku);
		list = (ListView) findViewById(R.id.listviews);
		edt_search = (EditText) findViewById(R.id.edt_search);
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		word = (TextView) findViewById(R.id.word);
		chinese_fayin = (TextView) findViewById(R.id.chinese_fayin);
		chinese_words = (TextView) findViewById(R.id.chinese_words);
		example_words = (TextView) findViewById(R.id.example_words);
		standard_words = (TextView) findViewById(R.id.standard_words);
		play_voice = (Button) findViewById(R.id.play_voice);
		findViewById(R.id.btback).setOnClickListener(this);
		findViewById(R.id.search).setOnClickListener(this);
		play_voice.setOnClickListener(this);

		// DB_PATH is set only by ImportDB.importDB, so that must have run earlier in this process;
		// otherwise the path begins with "null/".
		db = SQLiteDatabase.openOrCreateDatabase(ImportDB.DB_PATH + "/" + "dialect.db",
				null);
		// An empty key lists every word before the user types anything.
		search("");
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int postion, long id)
			{
				// The row map's "word_name" key is the one search puts in each row; show looks the
				// word up again by that exact text.
				show((String) ((HashMap<String, Object>) (list
						.getItemAtPosition(postion))).get("word_name"));
			}
		});
	}

	// 列出含有关键字的词，关键字为空时列出全部
	void search(String key)
	{
		// The key is wrapped in %, so "劲" becomes "%劲%" and matches anywhere in a word, and ""
		// becomes "%%" and matches every row with a non-null word. A % or _ typed by the user also
		// acts as a wildcard.
		cursor = db.query(Strings.ciku, null, Strings.word + " like ?",
				new String[] { "%" + key + "%" }, null, null, null);
		cursor.moveToFirst();
		ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
		// The loop is driven by the row count after moveToFirst; an empty result has count 0, so
		// it adds nothing and the list shows empty.
		for (int i = 0; i < cursor.getCount(); i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("word_name", cursor.getString(cursor.getColumnIndex(Strings.word)));
			map.put("word_fayin", cursor.getString(cursor.getColumnIndex(Strings.fayin)));
			listItem.add(map);
			cursor.moveToNext();
		}
		cursor.close();
		// The map keys "word_name" and "word_fayin" bind to the views of the same names in
		// line_word.
		list.setAdapter(new SimpleAdapter(this, listItem, R.layout.line_word,
				new String[] { "word_name", "word_fayin" },
				new int[] { R.id.word_name, R.id.word_fayin }));
		// Every search also leaves the detail panel and shows the list.
		linear2.setVisibility(View.GONE);
		linear1.setVisibility(View.VISIBLE);
	}

	// 显示一个词的详细信息
	void show(String name)
	{
		// This is an exact match; if several rows hold the same word, only the first one is shown.
		cursor = db.query(Strings.ciku, null, Strings.word + "=?",
				new String[] { name }, null, null, null);
		cursor.moveToFirst();
		word.setText(name);
		chinese_fayin.setText(cursor.getString(cursor.getColumnIndex(Strings.fayin)));
		chinese_words.setText(getString(R.string.ci_chinese)
				+ cursor.getString(cursor.getColumnIndex(Strings.chinese)));
		example_words.setText(getString(R.string.ci_example)
				+ cursor.getString(cursor.getColumnIndex(Strings.example)));
		standard_words.setText(getString(R.string.ci_standard)
				+ cursor.getString(cursor.getColumnIndex(Strings.standard)));
		cursor.close();
		// The old helper is stopped before it is replaced, so the previous word does not keep
		// reading.
		stop();
		yuyin = new PronunciationHelp(this, play_voice, name);
		linear1.setVisibility(View.GONE);
		linear2.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btback:
			fan();
			break;
		case R.id.search:
			// Reading is stopped before search swaps the detail panel for the list.
			stop();
			search(edt_search.getText().toString().trim());
			break;
		case R.id.play_voice:
			yuyin.playOrPause();
			break;
		}
	}

	void stop()
	{
		// yuyin is null until a word has been shown.
		if (yuyin != null)
		{
			yuyin.onStop();
		}
	}

	void fan()
	{
		// Reading is stopped first so it does not go on after this screen finishes. A new menu is
		// started rather than returning through the back stack.
		stop();
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void onBackPressed()
	{
		// Back goes through fan, so it also stops reading and reopens the menu.
		fan();
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent is given the matching onResume and onPause of each screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
