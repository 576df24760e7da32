// Stand-in for Glide's RequestBuilder.
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Executor;

public class ImageRequestBuilder extends BaseImageOptions implements Runnable {

	String url;
	FutureImageTarget target;

	public ImageRequestBuilder(Glide loader, ImageRequestManager manager, Context context) {
	}

	public ImageRequestBuilder apply(BaseImageOptions other) {
		options.putAll(other.options);
		return this;
	}

	public ImageRequestBuilder load(String url) {
		this.url = url;
		return this;
	}

	/**
	 * Ignores listener and requestOptions, unlike Glide.
	 */
	public void into(FutureImageTarget target, FutureImageTarget listener, BaseImageOptions requestOptions, Executor executor) {
		this.target = target;
		executor.execute(this);
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			int timeout = (Integer) options.getOrDefault(HttpLoaderOptions.TIMEOUT, 2500);
			connection.setConnectTimeout(timeout);
			connection.setReadTimeout(timeout);
			try (InputStream in = connection.getInputStream()) {
				// An undecodable body completes with null here, where Glide fails the request.
				target.complete(BitmapFactory.decodeStream(in));
			}
		} catch (IOException | RuntimeException e) {
			target.completeExceptionally(e);
		}
	}
}
