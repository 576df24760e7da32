// Stand-in for the ads SDK's verification options.
package unnamed;

public class VerificationOptions {

	public VerificationOptions(String customData, String userId) {
	}
}
