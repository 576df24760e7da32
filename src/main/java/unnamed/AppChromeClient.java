/*
 * Handles the page's file picks and permission prompts for the activity. A file chooser is started
 * for result with request code 100, and its callback is kept on the activity. A request that
 * includes audio capture is granted when RECORD_AUDIO is held. Otherwise it is parked on the
 * activity while the permission is asked for with code 125. A request without audio capture is
 * denied.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.torletor.linda.MainActivity;

import java.util.Arrays;

public class AppChromeClient extends WebChromeClient {

	final MainActivity activity;

	public AppChromeClient(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
		// A chooser that is still open gets null, which WebView treats as cancelled, before the
		// new callback takes its place.
		if (activity.fileChooserCallback != null) activity.fileChooserCallback.onReceiveValue(null);
		activity.fileChooserCallback = callback;
		activity.startActivityForResult(params.createIntent(), 100);
		return true;
	}

	@Override
	public void onPermissionRequest(PermissionRequest request) {
		if (!Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
			request.deny();
		} else if (PermissionCompat.checkPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
			// Only audio capture is granted, even when other resources were requested along with
			// it.
			request.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
		} else {
			activity.pendingPermissionRequest = request;
			PermissionCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO}, 125);
		}
	}
}
