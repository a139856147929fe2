/*
 * Runs a ten-page multiple-choice quiz for one question bank and saves the best score. onCreate
 * reads the bank's questions into lists, and jiazai shows the entry that rodoms maps to the
 * current page yema. Option clicks mark the answer green or red, add the page to rightPages when
 * it is correct, and add a record to answerRecords that restoreAnsweredState replays when the user
 * comes back to that page. After page 10, nextQuestion has computeScore turn the correct count
 * into DEFEN, historys stores it if it is not below the saved best, and Point is started. The
 * database handle db stays open from onCreate until onDestroy, and both page-turn paths cancel any
 * delayed turn still pending in handler.
 */
package net.ixvavex.dialect.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import net.ixvavex.dialect.R;
import net.ixvavex.dialect.db.Datahelp;
import net.ixvavex.dialect.db.ImportDB;
import net.ixvavex.dialect.db.Rodom;
import net.ixvavex.dialect.db.Strings;

public class Questions extends Activity {

	Datahelp dbHelp;
	TextView kaitou, timus, yemas, jiexis;
	Cursor cursor, cur; // cursor 查询题目表 cur查询题库表的历史成绩
	/**
	 * lists holds one map per question row, in query order, and is indexed by the numbers in
	 * rodoms. Each answerRecords map has the keys yema, bool, v1 and v2, where v1 is the correct
	 * option button and v2 is the wrongly chosen one.
	 */
	ArrayList<HashMap<String, Object>> lists, answerRecords;
	HashMap<String, Object> maps;
	String timu, id, opA, opB, opC, opD, jiexi, title, date; // 这些是给问题与选项定义的变量，分别是题目id号，问题，选项A，B，C，D和解析
	int answer, point; // answer 每题的正确答案 point 历史最高成绩
	int[] rodoms; // 装随机数组所需
	Button shang, xia, opd1, opd, opc, opc1, opb, opb1, opa, opa1, fanhui;
	Rodom rodom; // 随机数生成
	SQLiteDatabase db;
	int DEFEN = 0; 								// 把算好的成绩赋值给这个变量
	int jishi = 0; 								// 计时
	boolean pd = true; 							// 控制计时的开关
	boolean canAnswer = true; 					// 此变量用户控制是否答过题（避免答重或者是未答题时不可点击下一题）
	int yema = 1; 								// 页码
	int[] rightPages = new int[10]; 			// 方便成绩计算(见方法computeScore)
	int xiabiao = 0; 							// 方便rightPages装填与修改（见选项点击监听器）
	int farthestPage = 0; 						// 方便回到未做题时改变页码
	boolean recordFarthestPage = true; 			// 方便回到未做题时改变页码
	int s = 1;
	Handler handler = new Handler();				// 答对后延时翻页
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFlags(LayoutParams.FLAG_KEEP_SCREEN_ON,
				LayoutParams.FLAG_KEEP_SCREEN_ON); // 在这里加入一段保持屏幕常亮状态的代码
		super.onCreate(savedInstanceState);
		setContentView(R.layout.questions); // 显示题目
		// Starts with a record for page 0. Pages start at 1, so this record never matches, and the
		// (Integer) unboxing in the search loops always has a value to read.
		answerRecords = new ArrayList<HashMap<String,Object>>();
		HashMap<String ,Object> maps = new HashMap<String, Object>();
		maps.put("yema", 0);
		answerRecords.add(maps);
		
		rodom = new Rodom();
		rodoms = rodom.rodoms(); // 产生随机题号
		jiexis = (TextView) findViewById(R.id.jiexi);
		timus = (TextView) findViewById(R.id.timu); // 显示题目
		yemas = (TextView) findViewById(R.id.yema); // 页码
		fanhui = (Button) findViewById(R.id.fanhui);
		opa = (Button) findViewById(R.id.A); // 定义A选项按钮
		opa1 = (Button) findViewById(R.id.A1); // 显示选项A内容的按钮
		opb = (Button) findViewById(R.id.B); // 定义B选项按钮
		opb1 = (Button) findViewById(R.id.B1); // 显示选项B内容的按钮
		opc = (Button) findViewById(R.id.C); // 定义C选项按钮
		opc1 = (Button) findViewById(R.id.C1); // 显示选项C内容的按钮
		opd = (Button) findViewById(R.id.D); // 定义D选项按钮
		opd1 = (Button) findViewById(R.id.D1); // 显示选项D内容的按钮
		shang = (Button) findViewById(R.id.shang); // 上一题按钮
		xia = (Button) findViewById(R.id.xia); // 下一题按钮
		kaitou = (TextView) findViewById(R.id.kaitou); // 题目从哪来在题目最上方
		Intent intent = getIntent();
		id = intent.getStringExtra("id"); // 接受id值
		String title = intent.getStringExtra("ids"); // 接受标题
		kaitou.setText(title); // 给kaitou赋值
		Log.v("id", "" + id);
		// 查询数据库中该题库的题目
		db = SQLiteDatabase.openOrCreateDatabase(ImportDB.DB_PATH + "/"
				+ "dialect.db", null); // 连接数据
		// Selects every child question whose bank id equals the id extra, and reads all its
		// columns.
		cursor = db.query(Strings.questionBankChild, null,
				Strings.questionBankId + "=?", new String[] { String.valueOf(id) }, null, null,
				null); // 查询题各种需要的信息（除去那些专题的名称等）
		cursor.moveToFirst(); // 将指针指向第一行
		lists = new ArrayList<HashMap<String, Object>>(); // 将上面查询的结果给ArrayList<HashMap<String, Object>>
		for (int i = 0; i < cursor.getCount(); i++) {
			timu = cursor.getString(cursor.getColumnIndex(Strings.title)); // 题目内容
			opA = cursor.getString(cursor.getColumnIndex(Strings.optionA))
					.trim(); // 选项A
			opB = cursor.getString(cursor.getColumnIndex(Strings.optionB))
					.trim(); // 选项B
			opC = cursor.getString(cursor.getColumnIndex(Strings.optionC))
					.trim(); // 选项C
			opD = cursor.getString(cursor.getColumnIndex(Strings.optionD))
					.trim(); // 选项D
			jiexi = cursor.getString(cursor.getColumnIndex(Strings.analycis))
					.trim(); // 解析
			answer = cursor.getInt(cursor.getColumnIndex(Strings.answer)); // 正确答案
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("timu", timu);
			map.put("opA", opA);
			map.put("opB", opB);
			map.put("opC", opC);
			map.put("opD", opD);
			map.put("jiexi", jiexi);
			map.put("answer", answer);
			lists.add(map);
			cursor.moveToNext();
		}
		cursor.close();
		// yema runs from 1 to 10, so entries 1 to 10 of rodoms are read and entry 0 is not.
		jiazai(rodoms[yema]); // 装载随机抽取第yema页码的题目
		butt(); // 装载监听器（按钮）
		shang.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The first back press after moving forward stores the farthest page reached in
				// farthestPage. nextQuestion sets recordFarthestPage again once the user passes
				// farthestPage, so a later back press records the new farthest page.
				if (recordFarthestPage) {
					farthestPage = yema;
					Log.v("mm", "" + farthestPage);
					recordFarthestPage = false;
				}
				// Cancels the delayed nextQuestion posted after a correct answer, so going back is
				// not followed by an automatic jump forward.
				handler.removeCallbacksAndMessages(null);
				yema--;
				// On page 1, yema drops to 0 and is set back to 1 with no reload, so page 1 stays
				// on screen.
				if (yema > 0) {
					jiazai(rodoms[yema]);
					
					// Runs after jiazai, because jiazai clears the option marks and loads the
					// jiexi that this call may show again.
					restoreAnsweredState();
					
				} else {
					yema = 1;
				}

			}
		});
		xia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				nextQuestion();
				
			}
		});
		fanhui.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				returnToTest();
			}
		});
	}
	
	/**
	 * 遍历answerRecords中记录的页码
	 */
	void collectPageNumbers(){
			for(int i = 0;i<answerRecords.size();i++){
				int yema = (Integer) answerRecords.get(i).get("yema");
				
			}
		}
	/**
	 * 返回考试界面
	 */
	void returnToTest(){
		try{
			Intent tz_main = new Intent(getApplicationContext(), Test.class);
			startActivity(tz_main);
			finish();
		} catch (Exception e) {
			Toast.makeText(this, "玩下捉迷藏吧O(∩_∩)O~", 500).show();
		}
	}
	
	/**
	 * 在点击手机回退键时调用
	 */
	@Override
	public void onBackPressed() {
		// The hardware back key behaves the same as the fanhui button.
		returnToTest();
	}

	// 在这个方法里先判断历史成绩是不是不大于defen 如果是就修改历史成绩和时间
	// 否则不然就不处理
	@SuppressLint("SimpleDateFormat")
	public void historys(int defen) {
		// 查询该题库的历史成绩
		cur = db.query(Strings.questionBank, null, Strings.id + "=?",
				new String[] { String.valueOf(id) }, null, null, null);
		// Reads the questionBank row for this bank and takes its history column as the current
		// best score.
		cur.moveToFirst();
		point = cur.getInt(cur.getColumnIndex(Strings.history)); // 当前历史最高成绩
		cur.close();
		Log.v("point", "" + point);
		// The test uses >=, so a tie also refreshes the stored date. With a saved best of 70 and a
		// new score of 70, both columns are rewritten.
		if (defen >= point) {
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy/MM/dd    hh:mm");
			date = sDateFormat.format(new Date()); // 得到系统当前时间
			String add = "update  " + Strings.questionBank + "  set  "
					+ Strings.history + "=? , " + Strings.data
					+ "=? where " + Strings.id + "=?";
			// The three bind values fill the placeholders in order: score, formatted time, bank
			// id.
			db.execSQL(add, new Object[] { defen, date, String.valueOf(id) }); // 操作语句
		}
	}

	@SuppressLint("SimpleDateFormat")
	void nextQuestion(){
		handler.removeCallbacksAndMessages(null);
		// Answering is enabled again for the new page. restoreAnsweredState turns it off if that
		// page already has a record.
		canAnswer = true;
		// From pages 1 to 9, yema moves forward by one. On page 10, the run ends instead.
		if (yema < 10) {
			yema++;

			jiazai(rodoms[yema]);
			// Pages up to farthestPage were already shown, so their saved answers are restored. A
			// page past farthestPage is new.
			if (farthestPage < yema) {
				recordFarthestPage = true;
			} else {
				Log.v("mm", "" + farthestPage);
				Log.v("yema", "" + yema);
				restoreAnsweredState();
				
			}
			
		} else {
			computeScore(); 			// 获得DEFEN
			// yema is reset before the activity finishes.
			yema = 1;
			String s = "" + DEFEN;
			Log.v("defen", s);
			// The score is saved while db is still open, because onDestroy closes db.
			historys(DEFEN);
			Intent intent = new Intent(Questions.this, Point.class); // 启动下一个类Point
			// The score goes to Point as a string, together with the bank id.
			intent.putExtra("defen", s);
			intent.putExtra("id", id);
			startActivity(intent);
			finish();
		}
	}
	
	// 给页面上的装载不同的数据不同的题
	public void jiazai(int i) {
		// i is a position in lists taken from rodoms, not a page number.
		timu = lists.get(i).get("timu").toString();
		opA = lists.get(i).get("opA").toString();
		opB = lists.get(i).get("opB").toString();
		opC = lists.get(i).get("opC").toString();
		opD = lists.get(i).get("opD").toString();
		jiexi = lists.get(i).get("jiexi").toString();
		// answer is rebuilt from its string form and holds the option number, 1 to 4.
		answer = Integer.parseInt(lists.get(i).get("answer").toString().trim());
		timus.setText(yema + "、" + timu);
		yemas.setText(yema + "/10");
		opa1.setText(opA);
		opb1.setText(opB);
		opc1.setText(opC);
		opd1.setText(opD);
		// Only the four letter buttons are reset. They carry every green and red mark, so this
		// clears the previous page's marks.
		bian(opa);
		bian(opb);
		bian(opc);
		bian(opd);
		// The analysis is hidden until a wrong answer is given or restored.
		jiexis.setText("");
	}

	public void bian(View v) {
		v.setBackgroundDrawable(getResources().getDrawable(R.drawable.options));
	}
	
	// 回到已答过的题时恢复对错的显示
	void restoreAnsweredState() {
		boolean unanswered = true;
		for (int i = 0; i < answerRecords.size(); i++) {

			// Records still holding page 0 never match. A correct record repaints only v1, while a
			// wrong record repaints v1 green, v2 red and shows the analysis.
			if (yema == (Integer) answerRecords.get(i).get("yema")) {

				System.out.println(answerRecords.get(i).get("yema"));
				unanswered = false;
				canAnswer = false;
				if ((Boolean) answerRecords.get(i).get("bool")) {
					View va1 = (View) answerRecords.get(i).get("v1");
					va1.setBackgroundDrawable(getResources().getDrawable(R.drawable.trues));
				} else {
					View va1 = (View) answerRecords.get(i).get("v1");
					View va2 = (View) answerRecords.get(i).get("v2");
					// jiexi is the current page's analysis, so this relies on jiazai having run
					// first.
					jiexis.setText("             "+ jiexi);
					va1.setBackgroundDrawable(getResources().getDrawable(R.drawable.trues));
					va2.setBackgroundDrawable(getResources().getDrawable(R.drawable.mistake));

				}
			}
		}
		// When no record matches, the page was never answered and stays open for answering.
		if(unanswered){
			canAnswer = true;
		}

	}


	// 选项按钮的监听器（点击事件）

	OnClickListener optionClickListener = new OnClickListener() {
		// Holds the option number of the latest click, from 1 for A to 4 for D.
		int choice; // 控制选项选对答案响应答案的四个选项A，B，C，D
		
		@Override
		public void onClick(View v) {
			View chosen;
			// The letter button and its content button give the same choice, and the mark always
			// goes on the letter button.
			if (v == opa || v == opa1) {
				choice = 1;
				chosen = opa;
			} else if (v == opb || v == opb1) {
				choice = 2;
				chosen = opb;
			} else if (v == opc || v == opc1) {
				choice = 3;
				chosen = opc;
			} else {
				choice = 4;
				chosen = opd;
			}
			// Once a page is answered, further clicks change nothing.
			if(canAnswer){
			// The new record starts at page 0 and only gets real keys if its page has no record
			// yet, so the first answer on a page is the one that gets restored.
			HashMap<String, Object> maps = new HashMap<String, Object>();
			maps.put("yema", 0);
			answerRecords.add(maps);
			
			
			if (choice ==  answer) {
				boolean uncounted = true;
				// rightPages keeps the page numbers of correctly answered pages, and 0 marks an
				// empty slot, which works because pages start at 1. The duplicate check stops a page
				// from being counted twice, so at most 10 slots fill.
				for (int m = 0; m < rightPages.length; m++) {
					if (yema == rightPages[m]) {
						uncounted = false;
					}
				}
				if (uncounted) {
					// Example: after correct answers on pages 2 and 5, rightPages starts 2,5,0,…
					// and xiabiao is 2.
					rightPages[xiabiao] = yema;
					xiabiao++;
				}
				boolean unrecorded = true;
				for(int i = 0;i<answerRecords.size();i++){
					
					if(yema == (Integer) answerRecords.get(i).get("yema")){
						
						unrecorded = false;
					}
				}
				
				if(unrecorded){
					maps.put("v1", chosen);
					maps.put("yema", yema);
					maps.put("bool", true);
				}

				chosen.setBackgroundDrawable(getResources().getDrawable(R.drawable.trues));
				canAnswer = false;

				// After a correct answer, the green mark stays for 500 ms before the next page
				// loads, unless the page changes first.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						nextQuestion();
					}
				}, 500);
			} else {
				View v2 = null;
				chosen.setBackgroundDrawable(getResources().getDrawable(R.drawable.mistake));
				// Finds the button of the correct option so it can be shown in green next to the
				// wrong choice.
				switch (answer) {
					case 1:
						v2 = opa;
						break;
					case 2:
						v2 = opb;
						break;
					case 3:
						v2 = opc;
						break;
					case 4:
						v2 = opd;
						break;
				}
				v2.setBackgroundDrawable(getResources().getDrawable(R.drawable.trues));
				jiexis.setText("             "+ jiexi);
				canAnswer = false;
				boolean unrecorded = true;
				for(int i = 0;i<answerRecords.size();i++){
					
					if(yema == (Integer) answerRecords.get(i).get("yema")){
						unrecorded = false;
					}
				}
				if(unrecorded){
					maps.put("bool", false);
					// v1 holds the correct button here as well, so restoreAnsweredState can always
					// paint v1 green.
					maps.put("v1", v2);
					maps.put("yema", yema);
					maps.put("v2", chosen);
				}
				
			}
			Log.v("des", yema+"");
			answerRecords.add(maps);
			}

		}
	};
	
	void butt(){

		// All eight buttons share one listener, which works out the option from the view that was
		// clicked.
		opa.setOnClickListener(optionClickListener);
		opa1.setOnClickListener(optionClickListener);
		opb.setOnClickListener(optionClickListener);
		opb1.setOnClickListener(optionClickListener);
		opc.setOnClickListener(optionClickListener);
		opc1.setOnClickListener(optionClickListener);
		opd.setOnClickListener(optionClickListener);
		opd1.setOnClickListener(optionClickListener);

	}
	// 成绩计算
	void computeScore() {
		// Counts the filled slots. Each correct page fills one slot, so 7 correct pages give p = 7
		// and DEFEN = 70, with a maximum of 100.
		int p = 0;
		for (int d = 0; d < rightPages.length; d++) {
			Log.v("ks", "" + rightPages[d]);
			if (rightPages[d] != 0) {
				p++;
			}
			System.out.println(rightPages[d]);
		}
		Log.v("p", "" + p);
		DEFEN = p * 10;
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // Reports the start of the page session to Umeng analytics, paired with the call in
	    // onPause.
	    MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Drops any pending delayed nextQuestion so it cannot run after the activity is gone, and
		// then closes the database opened in onCreate.
		handler.removeCallbacksAndMessages(null);
		db.close();
		super.onDestroy();
	}

}
