/*
 * Lets the user dictate speech by holding a button and read the resulting text aloud by tapping
 * another. Pressing the hold button opens a translucent popup whose image follows the microphone
 * volume, clears the text box and starts recognition. Recognition results are appended to that
 * text box. Releasing the button or dismissing the popup stops listening. The speak button sends
 * the text box contents to the synthesizer, whose buffering and playing percentages are shown
 * together in one reused toast. The activity also reports resume and pause events to analytics.
 */
package net.ixvavex.dialect.translation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.iflytek.cloud.speech.RecognizerListener;
import com.iflytek.cloud.speech.RecognizerResult;
import com.iflytek.cloud.speech.SpeechError;
import com.iflytek.cloud.speech.SpeechRecognizer;
import com.iflytek.cloud.speech.SpeechSynthesizer;
import com.iflytek.cloud.speech.SynthesizerListener;
import com.umeng.analytics.MobclickAgent;

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;
import net.ixvavex.dialect.db.JsonParser;

public class DialectTranslationActivity extends Activity implements View.OnClickListener,View.OnTouchListener,RecognizerListener,SynthesizerListener{
	private static final String TAG = "IatDemoActivity";
	private Button back;
	private Button speak;
	private Button say;
	private EditText text_result;

	private long startTime;

	/**
	 * Presses shorter than this skip the explicit stop on release, but dismissing the popup still
	 * stops listening through onDismiss.
	 */
	private static final int MIN_INTERVAL_TIME = 1000;// 1s
	private ImageView view;
	private Dialog say_dialog;

	private Toast mToast;

	private SpeechRecognizer iatRecognizer;
	private SpeechSynthesizer mSpeechSynthesizer;

	/**
	 * Buffering and playing progress are stored separately so each callback can show both numbers
	 * in one message.
	 */
	private int mPercentForBuffering = 0;
	private int mPercentForPlaying = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "[onCreate]"+savedInstanceState);
		setContentView(R.layout.activity_dialect_translation);
		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);// 屏幕常亮

		// 初始化Toast
		mToast = Toast.makeText(this, "", Toast.LENGTH_SHORT);

		// 初始化输出方框
		text_result=(EditText)findViewById(R.id.text_result);

		// 创建识别对象
		iatRecognizer = SpeechRecognizer.createRecognizer(this);
		// 初始化合成对象
		mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(this);

		// 获取控件
		back = (Button) findViewById(R.id.btback);
		speak = (Button) findViewById(R.id.speak);
		say = (Button) findViewById(R.id.say);

		// 添加点击事件或者触摸事件
		back.setOnClickListener(this);
		speak.setOnClickListener(this);
		say.setOnTouchListener(this);

		// Only warns; the activity still finishes starting without a connection.
		if (!checkNetwork()) {
			Toast.makeText(this, "网络堵车了哦，亲！", 500).show();
		}
	}

	/**
	 * 取消语音识别
	 */
	protected void cancelRecognize() {
		iatRecognizer.cancel();
	}

	/**
	 * 开始说话监听
	 */
	@Override
	public void onBeginOfSpeech() {
		showTip("长按“点我录音”按钮，开始说话...");
	}

	@Override
	public void onBufferProgress(int progress, int beginPos, int endPos,
			String spellInfo) {
		// 合成进度
		mPercentForBuffering = progress;
		mToast.setText(String.format(getString(R.string.tts_toast_format),
				mPercentForBuffering, mPercentForPlaying));
		mToast.show();

	}

	@Override
	public void onCompleted(SpeechError error) {
		if (error == null) {
			showTip("播放完成");
		} else if (error != null) {
			showTip("您好像没有输入或者录入需要播放的信息哦！");
		}

	}

	@Override
	public void onEndOfSpeech() {
		// 语音识别结束监听

	}

	@Override
	public void onError(SpeechError arg0) {
		// 会话发生错误监听

	}

	@Override
	public void onEvent(int arg0, int arg1, int arg2, String arg3) {
		// 扩展接口回调
	}

	@Override
	public void onResult(RecognizerResult results, boolean isLast) {
		// Each result chunk is appended rather than replacing the text, so a multi-part utterance
		// builds up in order; the box is cleared only when a new recording starts.
		String text = JsonParser.parseIatResult(results.getResultString());
		// 获取输入结果，并在输出框中显示
		text_result.append(text);
		// 让光标始终在末尾
		text_result.setSelection(text_result.length());
		// Checked after appending, so the tip appears only while nothing at all has been
		// recognized in this session.
		if (TextUtils.isEmpty(text_result.getText())) {
			showTip("无法进行录音识别！请重新录音...");
		}

	}

	@Override
	public void onSpeakBegin() {
		showTip("开始播放");

	}

	@Override
	public void onSpeakPaused() {

	}

	@Override
	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		// Reuses the last buffering percentage, so the toast shows both values, for example
		// buffered 80 and played 30.
		mPercentForPlaying = percent;
		showTip(String.format(getString(R.string.tts_toast_format), mPercentForBuffering, mPercentForPlaying));

	}

	@Override
	public void onSpeakResumed() {
	}

	@Override
	protected void onStop() {
		mToast.cancel();
		if (iatRecognizer != null) {// 取消识别
			iatRecognizer.cancel();
		}
		super.onStop();
	}

	/**
	 * Shared by every popup created on press, so any dismissal of the popup ends the current
	 * dictation.
	 */
	private DialogInterface.OnDismissListener onDismiss = new DialogInterface.OnDismissListener() {

		@Override
		public void onDismiss(DialogInterface dialog) {
			iatRecognizer.stopListening();
		}
	};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.say:
			int action = event.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN: {

				// A new popup and image view are built on every press; onVolumeChanged draws into
				// this view field.
				say_dialog = new Dialog(DialectTranslationActivity.this,
						R.style.like_toast_dialog_style);
				view = new ImageView(DialectTranslationActivity.this);
				view.setImageResource(R.drawable.popup_animation_0);
				say_dialog.setContentView(view,
						new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
				        WindowManager.LayoutParams.MATCH_PARENT));
				
				// 获取屏幕尺寸
				DisplayMetrics dm = new DisplayMetrics(); 
				
				// 对话框关闭时停止听写
				say_dialog.setOnDismissListener(onDismiss);
				
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				int screenWidth = dm.widthPixels;
				int screenHeigh = dm.heightPixels;

				// 对话框属性设置
				Window dialogWindow = say_dialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.TOP | Gravity.LEFT);// 对话框左上角的位置
				// Integer division places the square popup near the upper middle of the screen; on
				// a 1080x1920 screen, x = 108*3 = 324, y = 640, and width and height are both 432.
				// Height is derived from the width so the popup stays square.
				lp.x = screenWidth / 10 * 3;// 左上角的 x 轴坐标
				lp.y = screenHeigh / 3;// 左上角的 y 轴坐标
				lp.width = screenWidth / 5 * 2;// 设置对话框的宽
				lp.height = screenWidth / 5 * 2;// 设置对话框的高
				lp.alpha = 0.7f;// 设置对话框的透明度
				// Applies the changed position, size and alpha to the popup window before it is
				// shown.
				say_dialog.onWindowAttributesChanged(lp);
				dialogWindow.setAttributes(lp);
				say_dialog.show();
				// The press time is recorded so ACTION_UP can compare how long the button was
				// held.
				startTime = System.currentTimeMillis();

				iatRecognizer = SpeechRecognizer
						.createRecognizer(DialectTranslationActivity.this);
				// 开始识别
				showIatInvisble();
				break;
			}
			case MotionEvent.ACTION_UP:
				say_dialog.dismiss();
				// isListening guards against stopping a session that has already ended by itself.
				if ((System.currentTimeMillis() - startTime) >= MIN_INTERVAL_TIME
						&& iatRecognizer.isListening()) {
					iatRecognizer.stopListening();
				}
				break;
			case MotionEvent.ACTION_CANCEL:
				iatRecognizer.stopListening();
				say_dialog.dismiss();
				break;
			}
			break;
		}

		// Returning false leaves the event unconsumed, so the button's normal touch handling still
		// runs.
		return false;
	}

	@Override
	public void onVolumeChanged(int volume) {
		// 根据音量大小切换图片
		if (volume < 1) {
			view.setImageResource(R.drawable.popup_animation_0);
		} else if (volume < 3) {
			view.setImageResource(R.drawable.popup_animation_1);
		} else if (volume < 6) {
			view.setImageResource(R.drawable.popup_animation_2);
		} else if (volume < 10) {
			view.setImageResource(R.drawable.popup_animation_3);
		} else if (volume < 14) {
			view.setImageResource(R.drawable.popup_animation_4);
		} else if (volume < 18) {
			view.setImageResource(R.drawable.popup_animation_5);
		} else {
			view.setImageResource(R.drawable.popup_animation_6);
		}

	}

	/**
	 * 开始不带UI的听写
	 */
	public void showIatInvisble() {

		// 创建识别对象
		iatRecognizer = SpeechRecognizer.createRecognizer(this);

		// A fresh recognizer is configured for dictation with no grammar at 16000 Hz, and the text
		// box is emptied before listening starts so results from the previous press are discarded.
		iatRecognizer.setParameter("cloud_grammar", null);
		// 设置听写引擎
		iatRecognizer.setParameter("domain", "iat");
		iatRecognizer.setParameter("sample_rate", "16000");
		text_result.setText(null);
		// 开始听写
		iatRecognizer.startListening(this);
	}

	private void showTip(final String str) {
		if (!TextUtils.isEmpty(str)) {
			mToast.setText(str);
			mToast.show();
		}
	}

	/**
	 * 静默合成。
	 */
	private void synthetizeInSilence() {
		// Creates the synthesizer lazily in case it is missing, then sets a fixed voice and
		// mid-range speed and volume.
		if (null == mSpeechSynthesizer) {
			// 创建合成对象。
			mSpeechSynthesizer = SpeechSynthesizer.createSynthesizer(this);
		}

		// 设置参数
		mSpeechSynthesizer.setParameter("voice_name", "vixk");
		mSpeechSynthesizer.setParameter("speed", "50");
		mSpeechSynthesizer.setParameter("volume", "50");
		mSpeechSynthesizer.startSpeaking(text_result.getText().toString(), this);
		// Starts the progress toast at 0 and 0; the synthesizer callbacks then update it.
		showTip(String.format(getString(R.string.tts_toast_format), 0, 0));
	}
    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btback:
			fan();
			break;
		case R.id.speak:
			// 合成并播放输入框中的文字
			synthetizeInSilence();
			break;
		default:
			break;
		}

	}

	/**
	 * Returns to MainActivity and finishes this activity; the back key takes the same path.
	 */
	void fan() {
		Intent tz_main = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(tz_main);// 显示切换
		finish();
	}

	@Override
	public void onBackPressed() {
		fan();
	}

	public boolean checkNetwork() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
				Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		// A connection counts only if an active network exists and reports itself as connected.
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}

	}

	@Override
    protected void onDestroy() 
    {     
         super.onDestroy();
         // Cancels the toast and stops any speech in progress when the activity is destroyed.
         mToast.cancel();
         mSpeechSynthesizer.stopSpeaking();
    } 
	// 友盟统计
	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below so analytics can track time spent in this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
