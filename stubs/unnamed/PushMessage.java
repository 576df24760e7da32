// Stand-in for Firebase's RemoteMessage.
package unnamed;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class PushMessage {

	final HashMap<String, String> data = new HashMap<>();
	Notification notification;

	public PushMessage(Bundle extras) {
		for (String key : extras.keySet()) {
			String value = extras.getString(key);
			// Reserved gcm. and google. keys stay in data; RemoteMessage drops them.
			if (key.equals("gcm.notification.body")) notification = new Notification(value);
			else if (value != null) data.put(key, value);
		}
	}

	public Map<String, String> getData() {
		return data;
	}

	public Notification getNotification() {
		return notification;
	}

	public static class Notification {
		public final String body;

		Notification(String body) {
			this.body = body;
		}
	}
}
