package unnamed;

import android.util.Log;

import java.util.function.Consumer;

public class TaskCompleteListener implements Consumer<PendingTask> {

	public TaskCompleteListener(byte kind) {
	}

	// kind 4: logs how the push token's task chain ended
	@Override
	public void accept(PendingTask task) {
		if (task.failure == null) Log.d("MyFirebaseMessagingService", "token task chain completed");
		else Log.w("MyFirebaseMessagingService", "token task chain failed", task.failure);
	}
}
