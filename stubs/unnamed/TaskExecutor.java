// Stand-in for Play services' main-thread executor.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutor implements Executor {

	final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void execute(Runnable task) {
		handler.post(task);
	}
}
