// Stand-in for AndroidX's ProcessLifecycleOwner.
package unnamed;

import java.util.ArrayList;

public class ProcessLifecycle {

	public static final ProcessLifecycle INSTANCE = new ProcessLifecycle();
	public final Registry registry = new Registry();
	int startedActivities;

	void activityStarted() {
		if (startedActivities++ > 0) return;
		registry.state = LifecycleState.STARTED;
		for (AppOpenAdManager observer : new ArrayList<>(registry.observers)) observer.onStart();
	}

	void activityStopped() {
		// Drops state at once; ProcessLifecycleOwner delays stopping.
		if (--startedActivities == 0) registry.state = LifecycleState.CREATED;
	}

	// observers are told when the app comes to the foreground
	public static class Registry {
		public LifecycleState state = LifecycleState.INITIALIZED;
		final ArrayList<AppOpenAdManager> observers = new ArrayList<>();

		public void addObserver(AppOpenAdManager observer) {
			// No onStart catch-up if already STARTED, unlike AndroidX.
			observers.add(observer);
		}

		public void removeObserver(AppOpenAdManager observer) {
			observers.remove(observer);
		}
	}
}
