// Stand-in for FirebaseApp.
package unnamed;

public class FirebaseAppRegistry {

	static final FirebaseAppRegistry DEFAULT = new FirebaseAppRegistry();

	public static FirebaseAppRegistry getDefault() {
		// Always returns an instance, unlike FirebaseApp.getInstance(), which throws
		// IllegalStateException when no default app is initialized.
		return DEFAULT;
	}
}
