/*
 * Stand-in for com.google.android.gms.ads.AdListener of Google Mobile Ads (play-services-ads):
 * the callback that an InterstitialAd tells when its load has ended.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}
}
