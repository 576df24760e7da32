/*
 * A base test that builds MainActivity under Robolectric before each test and destroys it after.
 * Helpers drain the main looper and reach the shadow web view and its bridge, named Android. Its
 * own test prints and checks the start page, the bridge and the notification channel.
 */
package com.torletor.linda;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

import unnamed.*;

// mvn -B test -Dtest=Launch starts the app and prints what it shows.
@RunWith(RobolectricTestRunner.class)
public class Launch {

	/**
	 * Kept so that close() can destroy the activity built by the last launch.
	 */
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		launch(null);
	}

	void launch(Intent intent) {
		// Closes any running activity first, so a test can relaunch with a new intent.
		close();
		// The static ad gates outlive each activity, so they are reset for every launch.
		AdPolicy.notificationOpenTime = 0;
		AdPolicy.startedForResult = false;
		controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		activity = controller.get();
		// Drains what setup posted to the main looper, such as load callbacks.
		idle();
	}

	@After
	public void close() {
		if (controller != null) controller.pause().stop().destroy();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static ShadowWebView page() {
		return shadowOf(MainActivity.webView);
	}

	static WebAppInterface bridge() {
		return (WebAppInterface) page().getJavascriptInterface("Android");
	}

	@Test
	public void showsThePageTheBridgeAndTheChannel() {
		NotificationChannel channel = activity.getSystemService(NotificationManager.class).getNotificationChannel("Linda");
		System.out.println("page: " + page().getLastLoadedUrl() + "\nbridge: " + (bridge() != null ? "Android" : "none") + "\nchannel: " + channel.getName());
		assertEquals("file:///android_asset/www/main.html", page().getLastLoadedUrl());
		assertNotNull(bridge());
		assertFalse(MainActivity.webView.getSettings().getAllowUniversalAccessFromFileURLs());
	}
}
