// Stand-in for AndroidX ViewCompat's tag store.
package unnamed;

import java.util.WeakHashMap;

public class ViewCompatState {

	public static final WeakHashMap TAGS = new WeakHashMap();
}
