// Stand-in for AndroidX's SavedStateRegistry.
package unnamed;

import java.util.HashMap;

public class StateRegistry {

	final HashMap<String, CompatStateProvider> providers = new HashMap<>();

	public void registerProvider(String key, CompatStateProvider provider) {
		// Replaces duplicates; AndroidX throws.
		providers.put(key, provider);
	}
}
