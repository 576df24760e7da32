// Stand-in for Glide's BaseRequestOptions.
package unnamed;

import java.util.HashMap;

public class BaseImageOptions {

	final HashMap<String, Object> options = new HashMap<>();

	public BaseImageOptions set(String key, Object value) {
		// Null values are stored here; Glide's set rejects them.
		options.put(key, value);
		return this;
	}
}
