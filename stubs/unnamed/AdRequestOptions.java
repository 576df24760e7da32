// Stand-in for the ads SDK's AdRequest.
package unnamed;

public class AdRequestOptions {

	public AdRequestOptions(AdRequestBuilder builder) {
	}
}
