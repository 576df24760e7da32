// Stand-in for the ads SDK's AdRequest.Builder.
package unnamed;

public class AdRequestBuilder {

	public AdRequestBuilder(byte kind) {
	}
}
