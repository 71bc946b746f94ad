// Stand-in for the AdMob SDK (not served by the registries here; there is no ad network):
// only what AdsClassAct calls.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdFailedToLoad(int errorCode) {
	}
}
