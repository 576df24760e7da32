// Stand-in for Glide's Downsampler options.
package unnamed;

public class BitmapDecodeOptions {

	public static final String ALLOW_HARDWARE = "allow_hardware";
}
