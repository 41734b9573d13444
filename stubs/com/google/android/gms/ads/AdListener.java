/*
 * Stand-in for Google's Mobile Ads SDK listener (com.google.android.gms.ads.AdListener), which no
 * registry serves. The stand-in AdView loads nothing, so it is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
