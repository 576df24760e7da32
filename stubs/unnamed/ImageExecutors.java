// Stand-in for Glide's Executors.
package unnamed;

import java.util.concurrent.Executor;

public class ImageExecutors implements Executor {

	public static final ImageExecutors DIRECT = new ImageExecutors();

	@Override
	public void execute(Runnable task) {
		task.run();
	}
}
