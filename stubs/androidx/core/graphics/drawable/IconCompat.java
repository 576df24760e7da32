// Stand-in for AndroidX's IconCompat.
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;

public class IconCompat {

	public Bitmap bitmap;

	public IconCompat(int type) {
	}
}
