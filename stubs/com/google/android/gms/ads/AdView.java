/*
 * Stand-in for com.google.android.gms.ads.AdView of Google Mobile Ads (play-services-ads): an
 * empty banner View, 50dp high, with no network; loadAd only marks it loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	String adUnitId;
	AdSize adSize;
	boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				(int) (50 * getResources().getDisplayMetrics().density));
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
