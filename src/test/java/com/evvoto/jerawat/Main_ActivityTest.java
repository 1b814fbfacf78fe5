/*
 * Drives Main_Activity under Robolectric and checks its page loading, error handling, download
 * handoff, back navigation, interstitial display and exit dialog. Before each test, setUp builds a
 * fresh activity and pulls out its WebView's shadow. The tests use that shadow both to fire
 * WebViewClient and DownloadListener callbacks directly and to seed back history before pressing
 * back. ShadowHistoryWebView is registered for the whole class so that canGoBackOrForward reflects
 * the pushed history entries. The helpers openExitDialog and click wrap pressing back and tapping
 * a dialog button.
 */
package com.evvoto.jerawat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Main_ActivityTest.ShadowHistoryWebView.class)
public class Main_ActivityTest {

	/** ShadowWebView does not answer canGoBackOrForward; this answers it from the shadow's history. */
	@Implements(WebView.class)
	public static class ShadowHistoryWebView extends ShadowWebView {
		@Implementation
		protected boolean canGoBackOrForward(int steps) {
			// The target index is the current history index shifted by steps. For example, with
			// current index 0 and steps -1 the index is -1, so the answer is false.
			int index = copyBackForwardList().getCurrentIndex() + steps;
			return index >= 0 && index < copyBackForwardList().getSize();
		}
	}

	private Main_Activity activity;
	private ShadowHistoryWebView webView;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Main_Activity.class).setup().get();
		// Shadow.extract returns the registered ShadowHistoryWebView, so pushEntryToHistory,
		// getGoBackInvocations and getLastLoadedUrl act on the same WebView the activity drives.
		webView = Shadow.extract(activity.findViewById(R.id.webView));
	}

	@Test
	public void startShowsStartPageWithJavaScriptAndHidesProgress() {
		assertEquals("file:///android_asset/index.html", webView.getLastLoadedUrl());
		assertTrue(activity.mainWebView.getSettings().getJavaScriptEnabled());
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.txtmenu1).getVisibility());
	}

	@Test
	public void failedPageShowsToastProgressAndBlankPage() {
		// Calls the client's error callback directly, as the WebView would on a failed load. The
		// test then expects a toast, visible progress views and a blank page.
		webView.getWebViewClient().onReceivedError(activity.mainWebView, -2, "offline", "http://example.com/");

		assertEquals("please activate internet !! ", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txtmenu1).getVisibility());
		assertEquals("about:blank", webView.getLastLoadedUrl());
	}

	@Test
	public void downloadIsHandedToViewer() {
		webView.getDownloadListener().onDownloadStart("http://example.com/a.pdf", "agent", "", "application/pdf", 10);

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://example.com/a.pdf", started.getDataString());

		// checkActivities(true) makes startActivity throw when no activity resolves the intent, so
		// the second download takes the activity's no-handler path and shows its toast.
		shadowOf(activity.getApplication()).checkActivities(true);
		webView.getDownloadListener().onDownloadStart("data:text/plain,a", "agent", "", "text/plain", 1);
		assertEquals("no app can open this download !! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOverHistoryGoesBackAndShowsInterstitialOnce() {
		webView.pushEntryToHistory("file:///android_asset/index.html");
		webView.pushEntryToHistory("file:///android_asset/a.html");
		webView.pushEntryToHistory("file:///android_asset/b.html");
		// The interstitial is read by reflection from the private field and is already loaded once
		// setup finishes.
		InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");
		assertTrue(interstitial.isLoaded());

		activity.onBackPressed();
		assertEquals(1, webView.getGoBackInvocations());
		// isLoaded turning false after the first back press shows the ad was shown and consumed.
		// The second back press still goes back without finishing the activity.
		assertFalse("the loaded interstitial is shown", interstitial.isLoaded());

		activity.onBackPressed();
		assertEquals(2, webView.getGoBackInvocations());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void backOnFirstPageOpensExitDialog() {
		// A single history entry makes canGoBackOrForward(-1) false, so back opens the exit dialog
		// instead of going back.
		webView.pushEntryToHistory("file:///android_asset/index.html");

		AlertDialog dialog = openExitDialog();
		assertEquals("Ingin keluar aplikasi?", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals("https://play.google.com/store/apps/details?id=com.evvoto.jerawat",
				shadowOf(activity).getNextStartedActivity().getDataString());

		click(openExitDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals("https://play.google.com/store/search?q=Example+Studio",
				shadowOf(activity).getNextStartedActivity().getDataString());
		// The neutral and negative buttons each start a view intent and keep the activity open;
		// only the positive button finishes it.
		assertFalse(activity.isFinishing());

		click(openExitDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithNothingLoadedFinishes() {
		// Without any history entry, back finishes the activity.
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	private AlertDialog openExitDialog() {
		activity.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// AlertDialog button clicks are delivered through a posted message, so the main looper
		// must be idled before the handler's started activity or finish call can be asserted.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
