/*
 * Shows a full-screen interstitial ad over a layout with a progress spinner, using the ad unit ID
 * from string resources. onCreate builds the ad and one reusable request, then calls
 * displayInterstitial. That method shows the ad if it is already loaded and otherwise starts a
 * load, whose listener calls it again once the ad is loaded; the spinner is hidden in both cases.
 */
package app.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.pnd.gallery.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class BannerExample extends Activity{
	private InterstitialAd interstitial;
	AdRequest adRequest;
	
	
	
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_interstitial);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getResources().getString(R.string.ad_unit_id_int));
		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				displayInterstitial();
			}
		});

		adRequest = new AdRequest.Builder().build();

		displayInterstitial();
	}

	public void displayInterstitial() {
		
		System.out.println("interstitial.isLoaded() " + interstitial.isLoaded());

		if (interstitial.isLoaded()) {
			interstitial.show();
			
			findViewById(R.id.progressBarCircularIndetermininate).setVisibility(View.GONE);
			
			
		}else{
			interstitial.loadAd(adRequest);
			findViewById(R.id.progressBarCircularIndetermininate).setVisibility(View.GONE);
			
		}
	}
	
	
	
	
}
