// Stand-in for FirebaseMessaging; its task is complete.
package com.google.firebase.messaging;

import unnamed.FirebaseAppRegistry;
import unnamed.PendingTask;

public class FirebaseMessaging {

	static FirebaseMessaging instance;
	public final PendingTask task = new PendingTask();

	public static FirebaseMessaging getInstance(FirebaseAppRegistry app) {
		if (instance == null) {
			instance = new FirebaseMessaging();
			// The task is complete from the start, which Firebase's own tasks need not be.
			instance.task.complete(instance, null);
		}
		return instance;
	}
}
