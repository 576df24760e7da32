package com.torletor.linda;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.Settings;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FirebaseAppRegistry;
import unnamed.LifecycleState;
import unnamed.NotificationBuilder;
import unnamed.PendingTask;
import unnamed.ProcessLifecycle;
import unnamed.PushMessage;
import unnamed.SuccessTaskListener;
import unnamed.TaskCompleteListener;
import unnamed.TaskContinuation;
import unnamed.TaskExecutor;
import unnamed.TaskExecutorPool;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	public int notificationId = (int) System.currentTimeMillis();
	
	//There are two types of messages data messages and notification messages. Data messages are handled by the client app, whereas notification messages are handled by the Notification drawer. FCM SDK handles notification messages to the Notification drawer
	@Override
	public final void onMessageReceived(PushMessage remoteMessage) {
		// Check if message contains a notification payload.
		if (remoteMessage.getNotification() != null) {
			Log.e("MyFirebaseMessagingService", "Notification Body: " + remoteMessage.getNotification().body);
			String message = remoteMessage.getNotification().body;
			Log.d("MyFirebaseMessagingService", "notification payload, foreground=" + (ProcessLifecycle.INSTANCE.registry.state.compareTo(LifecycleState.STARTED) >= 0) + ": " + message);
		}
		
		Log.e("MyFirebaseMessagingService", "ΩΩ " + remoteMessage.getData().toString());
		if (remoteMessage.getData().size() > 0) {
			Log.e("MyFirebaseMessagingService", "ΩΩ " + remoteMessage.getData().toString());
			try {
				JSONObject json = new JSONObject(remoteMessage.getData());
				handlePushData(json);
			} catch (Exception e) {
				Log.e("MyFirebaseMessagingService", "Exception: " + e.getMessage());
			}
		}
	}
	
	// Showing All pushes
	public final void handlePushData(JSONObject response) {
		Log.v("MyFirebaseMessagingService", "push json: " + response.toString());
		try {
			String title = response.getString("title");
			String message = response.getString("body");
			String image = response.getString("image");
			String timestamp = response.getString("timestamp");
			String openUrl = response.has("openurl") ? response.getString("openurl") : "";
			String script = response.has("script") ? response.getString("script") : "";
			
			showNotification(image, title, message, openUrl, script);
		} catch (JSONException e) {
			Log.e("MyFirebaseMessagingService", "Json Exception: " + e.getMessage());
		} catch (Exception e) {
			Log.e("MyFirebaseMessagingService", "Exception2: " + e.getMessage());
		}
	}
	
	public final void showNotification(String image, String title, String message, String openUrl, String script) {
		Log.e("MyFirebaseMessagingService", "not ");
		Intent resultIntent = new Intent(getApplicationContext(), MainActivity.class);
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		resultIntent.putExtra("openurl", openUrl);
		resultIntent.putExtra("script", script);
		resultIntent.putExtra("from_notification", true);
		resultIntent.putExtra("sender", PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// create the channel if it is missing
		if (notificationManager.getNotificationChannel("Linda") == null) {
			NotificationChannel mChannel = new NotificationChannel("Linda", "Linda", NotificationManager.IMPORTANCE_DEFAULT);
			notificationManager.createNotificationChannel(mChannel);
		}
		Bitmap bigPicture = BitmapFactory.decodeResource(this.getApplicationContext().getResources(), R.drawable.logo_circle);
		Bitmap loaded = MainActivity.loadNotificationBitmap(getApplicationContext(), image);
		if (loaded != null) {
			bigPicture = loaded;
		}
		// Pending intent is for when we click the notification
		PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), notificationId, resultIntent,
				PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationBuilder mBuilder = new NotificationBuilder(getApplicationContext(), "Linda");
		mBuilder.contentText = NotificationBuilder.limitText(message);
		mBuilder.contentTitle = NotificationBuilder.limitText(title);
		mBuilder.contentIntent = pendingIntent;
		mBuilder.channelId = "Linda";
		mBuilder.notification.icon = R.drawable.noticon;
		mBuilder.setAutoCancel(true);
		// default notification sound
		mBuilder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);
		IconCompat largeIcon;
		if (bigPicture == null) {
			largeIcon = null;
		} else {
			// type 1: bitmap icon
			largeIcon = new IconCompat(1);
			largeIcon.bitmap = bigPicture;
		}
		mBuilder.largeIcon = largeIcon;
		notificationManager.notify(notificationId, mBuilder.build());
		// Each new message turn notification id up by one for no replace
		notificationId++;
	}


	//Called if the FCM registration token is updated. This may occur if the security of the previous token had been compromised. Note that this is called when the FCM registration token is initially generated so this is where you would retrieve the token.
	@Override
	public final void onNewToken(String token) {
		Log.d("MyFirebaseMessagingService", "Refreshed token");
		
		SharedPreferences prefs = getApplication().getSharedPreferences("firebase", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("token", token);
		editor.apply();
		
		FirebaseMessaging messaging;
		synchronized (FirebaseMessaging.class) {
			messaging = FirebaseMessaging.getInstance(FirebaseAppRegistry.getDefault());
		}
		// chain a continuation on the messaging task and listen for its completion
		PendingTask sourceTask = messaging.task;
		TaskContinuation continuation = new TaskContinuation((byte) 20);
		TaskExecutor executor = TaskExecutorPool.DEFAULT;
		PendingTask resultTask = new PendingTask();
		SuccessTaskListener listener = new SuccessTaskListener(executor, continuation, resultTask);
		sourceTask.listeners.add(listener);
		sourceTask.notifyIfComplete();
		resultTask.addCompleteListener(new TaskCompleteListener((byte) 4));
	}
	
}
