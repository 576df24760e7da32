// Stand-in for Glide's RequestManager.
package unnamed;

import android.content.Context;

import com.bumptech.glide.Glide;

public class ImageRequestManager {

	public static final BaseImageOptions BITMAP_OPTIONS = new BaseImageOptions();
	public final Glide loader;
	public final Context context;

	public ImageRequestManager(Glide loader, Context context) {
		this.loader = loader;
		this.context = context;
	}

	public void clear(FutureImageTarget target) {
		target.cancel(false);
	}
}
