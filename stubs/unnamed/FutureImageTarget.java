// Stand-in for Glide's RequestFutureTarget.
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.CompletableFuture;

public class FutureImageTarget extends CompletableFuture<Bitmap> {
}
