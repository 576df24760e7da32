package unnamed;

public class TaskContinuation {

	public TaskContinuation(byte kind) {
	}

	// kind 20: the messaging task's result becomes the next task's
	public Object then(PendingTask task) {
		return task.result;
	}
}
