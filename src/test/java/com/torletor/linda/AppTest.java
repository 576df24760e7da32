/*
 * Robolectric tests of the app through its visible effects. They cover the file chooser and the
 * microphone permission flow, back navigation and inset padding. They also cover push messages
 * becoming notifications, taps routing into the page, token storage and consent, and the rewarded,
 * interstitial and app-open ad rules. The class is itself the file callback and the HTTP handler
 * that serves a notification image, and Launch starts the activity before each test. The ad stubs
 * load any non-empty unit as a main-looper task, so idle() or wait() decides when load callbacks
 * run.
 */
package com.torletor.linda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.*;
import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.net.*;
import android.os.*;
import android.view.*;
import android.webkit.*;

import com.google.android.gms.ads.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.time.*;
import java.util.*;

import org.junit.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import unnamed.*;

public class AppTest extends Launch implements ValueCallback<Uri[]>, HttpHandler {

	/**
	 * org.json accepts single quotes. The admob unit and tapsell zone here are the values
	 * pageConfiguresTheAds checks.
	 */
	static final String CONFIG = "{'ads':[{'name':'admob','unit':'ca-app-pub-1/2'},{'name':'tapsell','zone':'z1'}],'inter':true,'inter_gap_m':5}";
	/**
	 * Set by onReceiveValue; null after a cancelled pick.
	 */
	Uri[] picked;
	/**
	 * Set by the fake request to "granted" or "denied"; it stays null while no answer has come.
	 */
	String answer;
	/**
	 * The same file the ad code writes its last_ timestamps and interstitial settings to.
	 */
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("linda_ads", Context.MODE_PRIVATE);

	/**
	 * Acts as if the page finished loading, then runs whatever the activity posted in response.
	 */
	static void pageLoaded() {
		page().getWebViewClient().onPageFinished(MainActivity.webView, MainActivity.startUrl);
		idle();
	}

	@Override
	public void onReceiveValue(Uri[] value) {
		picked = value;
	}

	@Test
	@Config(shadows = DeviceWebView.class)
	public void fileChooserHandsThePickedFileToThePage() {
		page().getWebChromeClient().onShowFileChooser(MainActivity.webView, this, new ChooserParams());
		ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(100, chooser.requestCode);
		// Starting for result raises the flag, so returning from the chooser will not show an
		// app-open ad.
		assertTrue(AdPolicy.startedForResult);
		Uri file = Uri.parse("content://files/1");
		// The DeviceWebView shadow turns RESULT_OK data into a one-element array for the callback.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
		assertEquals(file, picked[0]);
		page().getWebChromeClient().onShowFileChooser(MainActivity.webView, this, new ChooserParams());
		// A cancelled result makes parseResult give null, which reaches the callback.
		shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
		assertNull(picked);
	}

	@Test
	public void microphoneIsGrantedOrAskedForAndOtherResourcesDenied() {
		// Answers the notification permission dialog left from launch, so the dialogs found later
		// are this test's own.
		answerPermission(PackageManager.PERMISSION_DENIED);
		// Video capture alone is denied without any permission check.
		assertEquals("denied", ask(PermissionRequest.RESOURCE_VIDEO_CAPTURE));
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
		assertEquals("granted", ask(PermissionRequest.RESOURCE_AUDIO_CAPTURE));
		shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
		// Runs both rationale cases; a toast appears only when the system would not show a
		// rationale again.
		for (boolean rationale : new boolean[]{true, false}) {
			// Without the permission the request is parked, so no answer comes until the dialog
			// result.
			assertNull(ask(PermissionRequest.RESOURCE_AUDIO_CAPTURE));
			assertEquals(125, shadowOf(activity).getLastRequestedPermission().requestCode);
			shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, rationale);
			ShadowToast.reset();
			// Denying the dialog must also deny the parked web request.
			answerPermission(PackageManager.PERMISSION_DENIED);
			assertEquals("denied", answer);
			assertEquals(!rationale, ShadowToast.getTextOfLatestToast() != null);
		}
	}

	/**
	 * Returns the fake request's answer, which is null while it waits on a permission dialog.
	 */
	String ask(String resource) {
		answer = null;
		page().getWebChromeClient().onPermissionRequest(new Request(resource));
		return answer;
	}

	/**
	 * Answers the next permission dialog that Robolectric recorded as started for result, with one
	 * result for one placeholder name.
	 */
	void answerPermission(int result) {
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{"permission"})
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
	}

	@Test
	public void notificationPermissionIsAskedForAtLaunch() {
		// Launch asks for notification permission with code 124, and granting it shows the fixed
		// confirmation toast.
		assertEquals(124, shadowOf(activity).getLastRequestedPermission().requestCode);
		answerPermission(PackageManager.PERMISSION_GRANTED);
		assertEquals("دسترسی پوش نوتیفیکیشن تایید شد", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backGoesBackInThePageThenCloses() {
		// The shadow fakes the history, so back calls goBack first and finishes the activity once
		// there is none.
		page().setCanGoBack(true);
		activity.onBackPressed();
		assertEquals(1, page().getGoBackInvocations());
		page().setCanGoBack(false);
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pageIsPaddedWithTheSystemBars() {
		// Only top and bottom insets are set, 24 and 48 px, and they must land as padding on the
		// web view's parent.
		activity.findViewById(android.R.id.content).dispatchApplyWindowInsets(
				new WindowInsets.Builder().setSystemWindowInsets(Insets.of(0, 24, 0, 48)).build());
		View content = (View) MainActivity.webView.getParent();
		assertEquals(24, content.getPaddingTop());
		assertEquals(48, content.getPaddingBottom());
	}

	/**
	 * A fake request for one resource that records grant or deny in answer.
	 */
	class Request extends PermissionRequest {
		final String resource;
		Request(String resource) { this.resource = resource; }
		public Uri getOrigin() { return null; }
		public String[] getResources() { return new String[]{resource}; }
		public void grant(String[] resources) { answer = "granted"; }
		public void deny() { answer = "denied"; }
	}

	/**
	 * Minimal params whose createIntent gives a plain GET_CONTENT intent for the activity to
	 * start.
	 */
	static class ChooserParams extends WebChromeClient.FileChooserParams {
		public int getMode() { return MODE_OPEN; }
		public String[] getAcceptTypes() { return null; }
		public boolean isCaptureEnabled() { return false; }
		public CharSequence getTitle() { return null; }
		public String getFilenameHint() { return null; }
		public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT); }
	}

	// the device's WebView reads the chooser's result; Robolectric has none
	@Implements(WebChromeClient.FileChooserParams.class)
	public static class DeviceWebView {
		@Implementation
		protected static Uri[] parseResult(int resultCode, Intent data) {
			return resultCode == Activity.RESULT_OK ? new Uri[]{data.getData()} : null;
		}
	}

	/**
	 * Alternate arguments become key and value string extras; an odd count throws on the last key.
	 */
	static Intent push(String... pairs) {
		Intent intent = new Intent();
		for (int i = 0; i < pairs.length; i += 2) intent.putExtra(pairs[i], pairs[i + 1]);
		return intent;
	}

	static void deliver(Intent push) {
		// Runs the messaging service on the intent. The stub base class sends a token extra to
		// onNewToken and anything else to onMessageReceived.
		Robolectric.buildIntentService(MyFirebaseMessagingService.class, push).create().handleIntent();
	}

	static List<Notification> notifications() {
		return shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)).getAllNotifications();
	}

	/**
	 * Searches the service's log entries as one string, so any substring matches.
	 */
	static boolean logged(String text) {
		return ShadowLog.getLogsForTag("MyFirebaseMessagingService").toString().contains(text);
	}

	/**
	 * Serves the app's own notification icon for every path, as the push image.
	 */
	@Override
	public void handle(HttpExchange exchange) throws IOException {
		byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/noticon.png"));
		exchange.sendResponseHeaders(200, picture.length);
		exchange.getResponseBody().write(picture);
		exchange.close();
	}

	@Test
	public void pushDataBecomesANotification() throws IOException {
		// Port 0 picks a free port, which is read back for the image URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
		deliver(push("title", "Hi", "body", "News", "timestamp", "1",
				"image", "http://127.0.0.1:" + server.getAddress().getPort() + "/p.png"));
		// The server can stop once delivery returns, because the first notification already
		// carries the served image.
		server.stop(0);
		Notification first = notifications().get(0);
		// Empty image pushes fall back to the logo, and the third push has no timestamp, which
		// gets logged.
		deliver(push("title", "T2", "body", "B2", "image", "", "timestamp", "2"));
		deliver(push("title", "T3", "body", "B3", "image", ""));
		assertTrue(logged("No value for timestamp"));
		List<Notification> shown = notifications();
		// Three pushes leave two notifications: the first and one of the later two.
		assertTrue(shown.remove(first));
		assertEquals(1, shown.size());
		assertEquals("Hi", first.extras.getString(Notification.EXTRA_TITLE));
		assertEquals(R.drawable.noticon, first.getSmallIcon().getResId());
		// served: 24 px; logo_circle: 48 px once shrunk
		assertEquals(24, first.getLargeIcon().getBitmap().getWidth());
		assertEquals(48, shown.get(0).getLargeIcon().getBitmap().getWidth());
	}

	/**
	 * Delivers a push with a link and a script, then returns the intent its notification opens
	 * when tapped.
	 */
	static Intent tapped(String openUrl, String script) {
		deliver(push("title", "T", "body", "B", "image", "", "timestamp", "1", "openurl", openUrl, "script", script));
		List<Notification> shown = notifications();
		return shadowOf(shown.get(shown.size() - 1).contentIntent).getSavedIntent();
	}

	/**
	 * Hands the tap to the running activity as a new intent, pausing and resuming around it.
	 */
	void tap(String openUrl) {
		controller.pause().newIntent(tapped(openUrl, "")).resume();
		idle();
	}

	@Test
	public void tappedNotificationBringsItsLinkAndScriptIntoThePage() {
		// A launch intent that only carries a script extra must not run it.
		launch(push("script", "go()"));
		pageLoaded();
		assertNull(page().getLastEvaluatedJavascript());
		launch(tapped("#chat/12", "go()"));
		// Opening from a notification clears the shown notifications.
		assertTrue(notifications().isEmpty());
		// The link and script wait for the page load; the link then becomes the start URL's
		// fragment.
		pageLoaded();
		assertEquals(MainActivity.startUrl + "#chat/12", page().getLastLoadedUrl());
		assertEquals("go()", page().getLastEvaluatedJavascript());
		// A tap while the page is up applies a bare path at once, here as #inbox/3.
		tap("inbox/3");
		assertEquals(MainActivity.startUrl + "#inbox/3", page().getLastLoadedUrl());
	}

	@Test
	public void pushLinksAreRoutedHandedOnOrIgnored() {
		// A full link is routed by its fragment, but only after the page loads; before that only
		// the start URL is loaded.
		launch(tapped("https://webshell.example/pwa/#inbox", ""));
		assertEquals(MainActivity.startUrl, page().getLastLoadedUrl());
		pageLoaded();
		assertEquals(MainActivity.startUrl + "#inbox", page().getLastLoadedUrl());
		tap("https://news.example/a#b");
		// A link to another site is handed to an outside activity, with the link as its data.
		assertEquals(Uri.parse("https://news.example/a#b"), shadowOf(activity).getNextStartedActivity().getData());
		// A path with markup is ignored, and the previous fragment stays.
		tap("chat/<b>");
		assertEquals(MainActivity.startUrl + "#inbox", page().getLastLoadedUrl());
	}

	@Test
	public void newTokenIsKeptAndReadByThePage() {
		// With no token stored, the bridge returns an empty string.
		assertEquals("", bridge().getToken());
		deliver(push("token", "tok-1"));
		// Runs the task chain the service started; its completion is logged, and the token becomes
		// readable.
		idle();
		assertTrue(logged("token task chain completed"));
		assertEquals("tok-1", bridge().getToken());
	}

	static void assertResult(String callbackId, String status) {
		// The page hears results as a javascript: URL calling onAdResult with the id and status in
		// single quotes.
		assertEquals("javascript:onAdResult('" + callbackId + "','" + status + "')", page().getLastLoadedUrl());
	}

	/**
	 * Advances the main looper's clock, which runs delayed tasks such as the 15 s timeout or the
	 * 30 s retry.
	 */
	static void wait(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	@Test
	public void consentIsGatheredThenAdsStart() {
		// Clears the shared manager and the stub flag, so this launch must gather consent and
		// start the SDK afresh.
		AdsConsentManager.instance = null;
		MobileAds.initialized = false;
		launch(null);
		assertTrue(activity.adsManager.consentInfo.canRequestAds());
		assertTrue(MobileAds.initialized);
	}

	@Test
	public void pageConfiguresTheAds() {
		// Truncated JSON is only logged, and the valid config after it still applies.
		bridge().setAdsConfig("{'ads':");
		bridge().setAdsConfig(CONFIG);
		idle();
		assertEquals("ca-app-pub-1/2", activity.admobUnitId);
		assertEquals("z1", activity.tapsellZone);
		// The config starts a load for the admob unit, which the stub fulfils on idle.
		assertNotNull(activity.rewardedAd);
		assertTrue(prefs.getBoolean("inter", false));
		assertEquals(5, prefs.getInt("inter_gap_m", 0));
	}

	@Test
	public void rewardedAdFromThePageReportsTheReward() {
		bridge().setAdsConfig(CONFIG);
		idle();
		// Kept to check that a new ad takes the place of the one shown.
		RewardAd shown = activity.rewardedAd;
		bridge().showRewardedAd("r1", "cb");
		idle();
		assertResult("r1", "rewarded");
		assertNotSame(shown, activity.rewardedAd);
	}

	@Test
	public void rewardedRequestWaitsTimesOutFailsOrDropsAStaleUnit() {
		// With no ad ready the request waits, and 15 s later the page hears timeout.
		bridge().showRewardedAd("r1", "");
		wait(15);
		assertResult("r1", "timeout");
		bridge().setAdsConfig(CONFIG);
		bridge().showRewardedAd("r2", "");
		idle();
		assertResult("r2", "rewarded");
		// Acts as if a load were in flight with no ad held, so r3 waits for the callback below.
		activity.rewardedAd = null;
		activity.adLoading = true;
		bridge().showRewardedAd("r3", "");
		idle();
		// r2's success reset the failure count, so this first failure answers r3 and retries after
		// 30 s.
		new RewardLoadCallback(activity, activity.admobUnitId).onAdFailedToLoad("no fill");
		idle();
		assertResult("r3", "failed");
		wait(30);
		assertNotNull(activity.rewardedAd);
		activity.rewardedAd = null;
		// A load for a unit the config no longer names is dropped and a new load starts, so
		// adLoading stays set.
		new RewardLoadCallback(activity, "ca-app-pub-old").onAdLoaded(new RewardAd());
		assertNull(activity.rewardedAd);
		assertTrue(activity.adLoading);
	}

	@Test
	public void interstitialIsShownOnlyPastItsGates() {
		// commit writes at once, so launch reads the new value.
		prefs.edit().putBoolean("inter", true).commit();
		launch(null);
		long now = System.currentTimeMillis();
		// A notification opened just now blocks the interstitial.
		AdPolicy.notificationOpenTime = now;
		assertFalse(interstitialShown(0, 0));
		AdPolicy.notificationOpenTime = 0;
		// 240 s since the last interstitial is within the gap. At 360 s, an ad 30 s ago is inside
		// the shared 60 s gap, while one 90 s ago passes both.
		assertFalse(interstitialShown(now - 240_000, 0));
		assertFalse(interstitialShown(now - 360_000, now - 30_000));
		assertTrue(interstitialShown(now - 360_000, now - 90_000));
		prefs.edit().putBoolean("inter", false).commit();
		// With inter off nothing shows, even with both timestamps at 0.
		assertFalse(interstitialShown(0, 0));
	}

	/**
	 * A show is detected by last_inter changing from the value set here.
	 */
	boolean interstitialShown(long lastInterstitial, long lastAd) {
		prefs.edit().putLong("last_inter", lastInterstitial).putLong("last_ad", lastAd).commit();
		bridge().showInterstitial();
		idle();
		return prefs.getLong("last_inter", 0) != lastInterstitial;
	}

	@Test
	public void appOpenAdIsShownBackInTheForegroundUnlessAFileWasPicked() {
		// Stop and restart send the app to the background and back; the flag makes the first
		// return skip the ad.
		controller.pause().stop();
		AdPolicy.startedForResult = true;
		controller.restart();
		assertEquals(0, prefs.getLong("last_open", 0));
		// The flag is used up, so the next return shows the ad and records last_open.
		controller.stop().restart();
		assertNotEquals(0, prefs.getLong("last_open", 0));
	}
}
