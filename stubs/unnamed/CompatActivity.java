// Stand-in for AppCompat's AppCompatActivity.
package unnamed;

import android.app.Activity;

public class CompatActivity extends Activity {

	public final SavedStateController savedStateController = new SavedStateController();
	final BackDispatcher backDispatcher = new BackDispatcher();

	// AppCompat's listener has no delegate to install here
	public final void addContextListener(CompatContextListener listener) {
	}

	public final BackDispatcher getBackDispatcher() {
		return backDispatcher;
	}

	@Override
	protected void onStart() {
		super.onStart();
		ProcessLifecycle.INSTANCE.activityStarted();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ProcessLifecycle.INSTANCE.activityStopped();
	}

	@Override
	public void onBackPressed() {
		if (backDispatcher.callback == null) super.onBackPressed();
		else backDispatcher.callback.handleOnBackPressed();
	}

	public static class SavedStateController {
		public final StateRegistry registry = new StateRegistry();
	}

	public static class BackDispatcher {
		BackCallback callback;

		// the latest callback handles back
		public void addCallback(Activity owner, BackCallback callback) {
			// Earlier callbacks are dropped and the owner is ignored, unlike AndroidX, which keeps
			// every enabled callback.
			this.callback = callback;
		}
	}
}
