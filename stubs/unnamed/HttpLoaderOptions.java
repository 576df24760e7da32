// Stand-in for Glide's HttpGlideUrlLoader options.
package unnamed;

public class HttpLoaderOptions {

	public static final String TIMEOUT = "timeout";
}
