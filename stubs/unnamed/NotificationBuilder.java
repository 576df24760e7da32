// Stand-in for AndroidX's NotificationCompat.Builder.
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.drawable.IconCompat;

public class NotificationBuilder {

	final Context context;
	public String channelId;
	public CharSequence contentTitle;
	public CharSequence contentText;
	public PendingIntent contentIntent;
	public IconCompat largeIcon;
	public final Notification notification = new Notification();
	boolean autoCancel;
	Uri sound;

	public NotificationBuilder(Context context, String channelId) {
		this.context = context;
		this.channelId = channelId;
	}

	public static CharSequence limitText(CharSequence text) {
		return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
	}

	public void setAutoCancel(boolean autoCancel) {
		this.autoCancel = autoCancel;
	}

	public void setSound(Uri sound) {
		this.sound = sound;
	}

	public Notification build() {
		// Title and text are passed untruncated, while NotificationCompat's setters cut them to
		// 5120 characters.
		Notification.Builder builder = new Notification.Builder(context, channelId).setSmallIcon(notification.icon)
				.setContentTitle(contentTitle).setContentText(contentText).setContentIntent(contentIntent)
				.setAutoCancel(autoCancel).setSound(sound);
		if (largeIcon != null) builder.setLargeIcon(largeIcon.bitmap);
		return builder.build();
	}
}
