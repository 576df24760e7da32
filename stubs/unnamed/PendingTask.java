// Stand-in for Play services' Task.
package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

public class PendingTask {

	public final ArrayList<Consumer<PendingTask>> listeners = new ArrayList<>();
	boolean complete;
	public Object result;
	public Exception failure;

	/**
	 * A second call overwrites; Play services throws on completing twice.
	 */
	public void complete(Object result, Exception failure) {
		this.result = result;
		this.failure = failure;
		complete = true;
		notifyIfComplete();
	}

	public void notifyIfComplete() {
		if (!complete) return;
		for (Consumer<PendingTask> listener : new ArrayList<>(listeners)) listener.accept(this);
		listeners.clear();
	}

	public void addCompleteListener(Consumer<PendingTask> listener) {
		listeners.add(listener);
		notifyIfComplete();
	}
}
