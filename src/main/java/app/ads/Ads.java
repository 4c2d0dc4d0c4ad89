package app.ads;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.pnd.gallery.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banners for the screens and the full-screen ad. The banner made last is the one that
 * onResumeBanner, onPauseBanner and onDestroyBanner act on; they do nothing before a banner is
 * made. loadInterstitial loads the interstitial ahead; showFullAds opens BannerExample, the
 * full-screen ad activity, in a new task (the lock service has no activity).
 */
public class Ads {
	AdView adView;
	InterstitialAd interstitial;

	public Ads(Context context) {
	}

	public View getBannerAds(Context c, String adUnitId) {
		adView = new AdView(c);
		adView.setAdUnitId(adUnitId);
		adView.setAdSize(AdSize.BANNER);
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}

	public void onResumeBanner() {
		if (adView != null) {
			adView.resume();
		}
	}

	public void onPauseBanner() {
		if (adView != null) {
			adView.pause();
		}
	}

	public void onDestroyBanner() {
		if (adView != null) {
			adView.destroy();
		}
	}

	public void loadInterstitial(Context c) {
		interstitial = new InterstitialAd(c);
		interstitial.setAdUnitId(c.getResources().getString(R.string.ad_unit_id_int));
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	public void showFullAds(Context c) {
		Intent i = new Intent(c, BannerExample.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		c.startActivity(i);
	}
}
