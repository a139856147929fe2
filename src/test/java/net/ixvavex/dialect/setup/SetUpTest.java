/*
 * Robolectric tests of the settings screen and the "more" page, both opened from buttons on the
 * launch screen. The share helper taps the share button, checks the latest AlertDialog's title and
 * its two services in order, and clicks one by index. The first test then reads the intents that
 * setUp started. The Sina choice is expected as a plain started activity whose URI carries the app
 * key and redirect. The Tencent choice is expected as an activity started for a result, and
 * feeding a cancelled result back must show the cancellation toast. Both tests end by pressing
 * back and expecting MainActivity next.
 */
package net.ixvavex.dialect.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.util.Arrays;

import net.ixvavex.dialect.MainActivity;
import net.ixvavex.dialect.R;
import net.ixvavex.dialect.Screens;
import net.ixvavex.dialect.others.DialectPuke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetUpTest {

	/** Shares from settings and picks a service in the dialog. */
	private static void share(Activity setUp, int item) {
		Screens.tap(setUp, R.id.btn_share);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("分享到我的微博", shadowOf(dialog).getTitle().toString());
		assertEquals(Arrays.asList("新浪微博", "腾讯微博"),
				Arrays.asList(shadowOf(dialog).getItems()));
		// Index 0 picks the first listed service (Sina) and 1 the second (Tencent), matching the
		// order asserted just above.
		shadowOf(dialog).clickOnItem(item);
	}

	@Test
	public void shareOpensEachSignInWithTheKeysAndTheTencentResultReachesItsClient() {
		Activity setUp = Screens.tap(Screens.launch(), R.id.btset);
		share(setUp, 0);
		// getNextStartedActivity takes the intent off Robolectric's queue, so the Tencent step
		// below finds only its own intent.
		Uri sina = shadowOf(setUp).getNextStartedActivity().getData();
		assertEquals(SetUp.SINA_APP_KEY, sina.getQueryParameter("client_id"));
		assertEquals(SetUp.SINA_REDIRECT_URL, sina.getQueryParameter("redirect_uri"));

		share(setUp, 1);
		// The Tencent sign-in must be started for a result; a plain startActivity would leave this
		// null and fail on the next line.
		ShadowActivity.IntentForResult signIn = shadowOf(setUp).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_VIEW, signIn.intent.getAction());
		assertEquals(SetUp.TENCENT_CLIENT_ID, signIn.intent.getData().getQueryParameter("client_id"));
		assertEquals(SetUp.TENCENT_REDIRECT_URI,
				signIn.intent.getData().getQueryParameter("redirect_uri"));
		// receiveResult finds the request code this intent was started with and calls setUp's
		// onActivityResult with it. The test expects that call to reach the Tencent client and
		// raise the toast.
		shadowOf(setUp).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
		assertEquals("腾讯微博登录已取消", ShadowToast.getTextOfLatestToast());

		setUp.onBackPressed();
		assertTrue(Screens.next(setUp) instanceof MainActivity);
	}

	@Test
	public void theMorePageShowsItsTextAndGoesBack() {
		// The "more" button is expected to open DialectPuke, showing the guan_yu string in its
		// single text view.
		Activity more = Screens.tap(Screens.launch(), R.id.btmoreapp);
		assertTrue(more instanceof DialectPuke);
		assertEquals(more.getString(R.string.guan_yu),
				((TextView) more.findViewById(R.id.view)).getText().toString());
		more.onBackPressed();
		assertTrue(Screens.next(more) instanceof MainActivity);
	}
}
