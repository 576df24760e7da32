// Stand-in for FirebaseMessagingService.
package com.google.firebase.messaging;

import android.app.IntentService;
import android.content.Intent;

import unnamed.PushMessage;

public abstract class FirebaseMessagingService extends IntentService {

	public FirebaseMessagingService() {
		super("FirebaseMessagingService");
	}

	public abstract void onMessageReceived(PushMessage message);

	public abstract void onNewToken(String token);

	@Override
	protected void onHandleIntent(Intent intent) {
		String token = intent.getStringExtra("token");
		// A token extra alone picks onNewToken here; Firebase routes by its own intent actions.
		if (token != null) onNewToken(token);
		else onMessageReceived(new PushMessage(intent.getExtras()));
	}
}
