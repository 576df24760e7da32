// Stand-in for Play services' onSuccessTask listener.
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public class SuccessTaskListener implements Consumer<PendingTask>, Runnable {

	final Executor executor;
	final TaskContinuation continuation;
	final PendingTask resultTask;
	PendingTask source;

	public SuccessTaskListener(Executor executor, TaskContinuation continuation, PendingTask resultTask) {
		this.executor = executor;
		this.continuation = continuation;
		this.resultTask = resultTask;
	}

	@Override
	public void accept(PendingTask task) {
		source = task;
		// Runs even if source failed; Play services forwards the failure instead.
		executor.execute(this);
	}

	@Override
	public void run() {
		try {
			resultTask.complete(continuation.then(source), null);
		} catch (Exception e) {
			resultTask.complete(null, e);
		}
	}
}
