/*
 * Robolectric tests that four screens each put exactly one AdView in their banner container. They
 * also check that BannerExample hides its spinner and logs one "InterstitialAd" entry after the
 * main looper runs, and that Ads.showFullAds starts BannerExample as a new task from the
 * application context.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.pnd.gallery.PasswordSettingPage;
import app.pnd.gallery.PinLock;
import app.pnd.gallery.R;
import app.pnd.gallery.SettingPage;

import com.google.android.gms.ads.AdView;

import info.androidhive.slidingmenu.PasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Banners on the screens and the full-screen ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

	Context app = RuntimeEnvironment.getApplication();

	/**
	 * Passes only when the container holds a single child and that child is an AdView.
	 */
	static void assertBanner(Activity screen, int layout) {
		ViewGroup banner = (ViewGroup) screen.findViewById(layout);
		assertEquals(1, banner.getChildCount());
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}

	@Test
	public void screensGetTheirBannersAndBannerExampleShowsTheAd() {
		assertBanner(Robolectric.buildActivity(SettingPage.class).setup().get(), R.id.adsbanner);
		assertBanner(Robolectric.buildActivity(PasswordSettingPage.class).setup().get(), R.id.adsbanner);
		assertBanner(Robolectric.buildActivity(PasswordActivity.class).setup().get(), R.id.adsbanner);
		// PinLock is built with the launch key, and its banner lives in adsbanner2 rather than
		// adsbanner.
		Intent unlock = new Intent(app, PinLock.class).putExtra("key", PinLock.PIN_FROM_APP_LAUNCH);
		assertBanner(Robolectric.buildActivity(PinLock.class, unlock).setup().get(), R.id.adsbanner2);

		BannerExample full = Robolectric.buildActivity(BannerExample.class).setup().get();
		assertEquals(View.GONE, full.findViewById(R.id.progressBarCircularIndetermininate).getVisibility());
		// Queued main-thread tasks run only here, so the log count is checked after this call and
		// not before.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size()); // shown once it has loaded
	}

	@Test
	public void fullAdOpensBannerExampleFromTheService() {
		Ads ads = new Ads(app);
		ads.loadInterstitial(app);
		ads.showFullAds(app);
		Intent full = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(BannerExample.class.getName(), full.getComponent().getClassName());
		// FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
		// context such as the application.
		assertTrue((full.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
