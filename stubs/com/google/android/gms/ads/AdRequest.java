/*
 * Stand-in for Google's Mobile Ads SDK request (com.google.android.gms.ads.AdRequest), which no
 * registry serves: it carries nothing, since the stand-in AdView loads nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
