// Stand-in for Play services' TaskExecutors.
package unnamed;

public class TaskExecutorPool {

	public static final TaskExecutor DEFAULT = new TaskExecutor();
}
