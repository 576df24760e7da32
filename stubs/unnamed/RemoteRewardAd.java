// Stand-in for the ads SDK's remote rewarded ad.
package unnamed;

import android.os.RemoteException;

public class RemoteRewardAd {

	public void setVerificationOptions(VerificationOptions options) throws RemoteException {
	}
}
