/*
 * Robolectric tests of Lockservice, the LockReciver broadcasts and the ongoing notification. The
 * service's timer polls the foreground process that the foreground helper sets on the shadow
 * ActivityManager, and awaitLockPage waits in real time for the activity it starts. Lockservice's
 * static flags are reset before each test and restored afterwards because statics outlive a test,
 * and the polling timer is cancelled. The tests cover unlocking with the PIN and rearming once the
 * app leaves the front, the ad shown afterwards, screen on and off, idle timeout, boot, the
 * dialled code and the settings notification box.
 */
package temp.app.galleryv2;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.ads.BannerExample;
import app.ads.Utils;
import app.pnd.gallery.NotificationLauncher;
import app.pnd.gallery.PinLock;
import app.pnd.gallery.R;
import app.pnd.gallery.SettingPage;

import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.PasswordActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import temp.applock.smart.AppLockActivity;
import temp.applock.smart.AppLockListTest;
import temp.applock.smart.StoreList;
import temp.gallerloder.HideGalleryData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock service, LockReciver and the ongoing notification. */
@RunWith(RobolectricTestRunner.class)
public class LockServiceTest {

	Context app = RuntimeEnvironment.getApplication();
	/**
	 * Records the activities, services and broadcasts the app starts or sends, and the receivers
	 * it registers.
	 */
	ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
	/**
	 * Held so stopPolling can cancel its timer after each test.
	 */
	Lockservice service;

	@Before
	public void setUp() {
		Lockservice.screen_is_on = true;
		Lockservice.password_enable = true;
		Lockservice.app_is_running = false;
		// Only com.example.mail is stored as locked for every test in this class.
		StoreList.SerailizedArrayList(new ArrayList<String>(Arrays.asList("com.example.mail")), app, "GlobalAppList");
	}

	@After
	public void stopPolling() {
		if (service != null && service.timer != null) {
			// Otherwise the timer keeps polling after the test ends and can start activities
			// during later tests.
			service.timer.cancel();
		}
		Lockservice.screen_is_on = true; // statics outlive the test
		Lockservice.password_enable = true;
	}

	/** The host's foreground process. */
	void foreground(String process) {
		// Process id 1 and no package list; IMPORTANCE_FOREGROUND is what marks this process as
		// the app in front.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(process, 1, null);
		info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(info));
	}

	void startPolling() {
		// startCommand(0, 1) passes flags 0 and start id 1, so the start command runs and polling
		// begins.
		service = Robolectric.buildService(Lockservice.class).create().startCommand(0, 1).get();
	}

	/** Waits up to two seconds of polls for the lock page. */
	Intent awaitLockPage() throws InterruptedException {
		// 40 tries of 50 ms give about two seconds; null means nothing was started, which several
		// tests assert.
		for (int i = 0; i < 40; i++) {
			Intent next = host.getNextStartedActivity();
			if (next != null) {
				return next;
			}
			// The poll runs off the main thread, so the test sleeps rather than idling the looper.
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void lockedAppInFrontOpensTheLockPageAndLeavingRearmsIt() throws Exception {
		// With the default-PIN setting on, the lock page is expected to be PinLock with key "0".
		new Utils().set_defaultpin(app, true);
		new DataHandler(app).set_pin(app, "2580");
		foreground("com.example.mail");
		startPolling();
		Intent page = awaitLockPage();
		assertEquals(PinLock.class.getName(), page.getComponent().getClassName());
		assertEquals("0", page.getStringExtra("key"));
		assertEquals("com.example.mail", page.getStringExtra("pkg"));
		shadowOf(Looper.getMainLooper()).idle(); // the ad's receiver is registered
		PinLock pin = Robolectric.buildActivity(PinLock.class, page).setup().get();
		// Taps 2, 5, 8 and 0, the PIN stored above.
		for (int key : new int[] { R.id.tv_pin_2, R.id.tv_pin_5, R.id.tv_pin_8, R.id.tv_pin_0 }) {
			pin.findViewById(key).performClick();
		}
		assertTrue(pin.isFinishing()); // back to the app, nothing else opened
		assertNull(shadowOf(pin).getNextStartedActivity());
		assertNull(awaitLockPage()); // no second prompt while the app stays in front
		// After the right PIN, password_enable stays false, so the app is not locked again while
		// it stays in front.
		assertFalse(Lockservice.password_enable);

		foreground("com.android.launcher");
		// Waits up to two seconds for the count; since it is raised last, once it reads 1 the
		// other effects checked below are in place.
		for (int i = 0; i < 40 && new Utils().get_count(app) == 0; i++) { // the count is raised last
			Thread.sleep(50);
		}
		assertTrue(Lockservice.password_enable);
		assertEquals(1, new Utils().get_count(app));
		// The last broadcast sent must be "fullads"; idling the main looper delivers it, and
		// BannerExample is started.
		assertEquals("fullads", host.getBroadcastIntents().get(host.getBroadcastIntents().size() - 1).getAction());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BannerExample.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
		for (ShadowApplication.Wrapper w : host.getRegisteredReceivers()) {
			assertFalse(w.getIntentFilter().hasAction("fullads")); // the ad was shown once, its receiver gone
		}
	}

	@Test
	public void backOnTheMainScreenFromTheHiddenPhotosTheLockAsksAgain() throws Exception {
		// installedApps is static; null makes the list load as it would in a fresh process.
		AppLockActivity.installedApps = null; // a fresh process
		// AsyncTasks run inline on the calling thread, so the app list is loaded before setup
		// returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppLockListTest.install("com.example.mail", "Mail");
		foreground("com.android.launcher");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		// Locks every listed app; pausing the main screen then stores and hands on the list.
		main.get().findViewById(R.id.v2_lockall).performClick();
		startPolling();
		main.pause();
		// Menu item 0 is expected to open HideGalleryData.
		shadowOf(main.get()).clickMenuItem(0);
		Intent photos = host.getNextStartedActivity();
		assertEquals(HideGalleryData.class.getName(), photos.getComponent().getClassName());
		// The hidden-photos screen runs its whole lifecycle before the main screen resumes.
		Robolectric.buildActivity(HideGalleryData.class, photos).setup().pause().stop().destroy();
		main.resume();
		foreground("com.example.mail");
		Intent page = awaitLockPage();
		// Unlike the first test, no default-PIN setting is made here, and the expected page is
		// PasswordActivity.
		assertEquals(PasswordActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("com.example.mail", page.getStringExtra("pkg"));
	}

	@Test
	public void aDestroyedServiceStopsPollingAndLetsGoOfItsReceivers() throws Exception {
		foreground("com.android.launcher");
		// Taken before the service starts, so it counts only receivers declared in the manifest.
		int receivers = host.getRegisteredReceivers().size(); // the manifest's
		ServiceController<Lockservice> controller = Robolectric.buildService(Lockservice.class).create().startCommand(0, 1);
		service = controller.get();
		controller.destroy();
		// Back to the earlier count, so every receiver the service registered was unregistered on
		// destroy.
		assertEquals(receivers, host.getRegisteredReceivers().size());
		Thread.sleep(200); // a poll that began before may end
		foreground("com.example.mail");
		assertNull(awaitLockPage());
	}

	@Test
	public void noPromptWhileIdleTimeRunsOrScreenIsOff() throws Exception {
		foreground("com.example.mail");
		// A timeout of now means the idle time is still running, so no prompt is expected.
		new Utils().set_timeout(app, System.currentTimeMillis());
		startPolling();
		assertNull(awaitLockPage());
		// Broadcasts are delivered on the main looper, which is why each send is followed by
		// idle().
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Lockservice.screen_is_on);
		Thread.sleep(500); // a poll that began before may end
		// Five minutes ago (5 * 60 * 1000 ms), yet still no prompt while the screen is off.
		new Utils().set_timeout(app, System.currentTimeMillis() - 5 * 60 * 1000);
		assertNull(awaitLockPage());
		// USER_PRESENT is expected to bring the prompt back and reset the stored timeout to 0.
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PasswordActivity.class.getName(), awaitLockPage().getComponent().getClassName());
		assertEquals(0, new Utils().get_timeout(app));
	}

	@Test
	public void screenOffRearmsOnlyWithTheScreenLockSetting() {
		service = Robolectric.buildService(Lockservice.class).create().get();
		// Turning the screen off with the screen-lock setting unset leaves password_enable false.
		Lockservice.password_enable = false;
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(Lockservice.screen_is_on);
		assertFalse(Lockservice.password_enable);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Lockservice.screen_is_on);

		// With the setting on, turning the screen off sets password_enable back to true.
		new Utils().set_screen(app, true);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Lockservice.password_enable);
	}

	@Test
	public void bootStartsTheServiceOnlyWithTheRebootSetting() {
		// Without the reboot setting, no service is started on boot.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(host.getNextStartedService());
		new Utils().set_reeboot(app, true);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Lockservice.class.getName(), host.getNextStartedService().getComponent().getClassName());
	}

	/** Sends an outgoing call as the phone does and returns the number the call goes on with. */
	public static String dial(String number) {
		// An array so the anonymous receiver can write to it; "untouched" would show the final
		// receiver never ran.
		final String[] result = { "untouched" };
		Intent call = new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number);
		// An ordered broadcast starting with the number as result data; the final receiver reads
		// what is left after every receiver ran, and null means one cleared it, which cancels the
		// call.
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(call, null, new android.content.BroadcastReceiver() {
			@Override
			public void onReceive(Context c, Intent i) {
				result[0] = getResultData();
			}
		}, null, 0, number, null);
		shadowOf(Looper.getMainLooper()).idle();
		return result[0];
	}

	@Test
	public void dialingTheCodeOpensTheAppOnceAndCancelsTheCall() {
		// An ordinary number passes through unchanged and nothing is started.
		assertEquals("12345", dial("12345"));
		assertNull(host.getNextStartedActivity());
		// The service registers its own LockReciver, yet the code is expected to open
		// NotificationLauncher only once.
		service = Robolectric.buildService(Lockservice.class).create().get(); // a second LockReciver
		assertNull(dial("*111#"));
		assertEquals(NotificationLauncher.class.getName(), host.getNextStartedActivity().getComponent().getClassName());
		assertNull(host.getNextStartedActivity());
	}

	@Test
	public void settingsNotificationBoxShowsAndRemovesTheOngoingNotification() {
		service = Robolectric.buildService(Lockservice.class).create().get();
		SettingPage settings = Robolectric.buildActivity(SettingPage.class).setup().get();
		settings.findViewById(R.id.ck_notification).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Notification note = shadowOf(service).getLastForegroundNotification();
		// Idling delivers the checkbox's effect; the service is then in the foreground with this
		// notification text.
		assertEquals("Lock Protection active", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertFalse(shadowOf(service).isForegroundStopped());

		settings.findViewById(R.id.ck_notification).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// A second click on the box takes the service out of the foreground.
		assertTrue(shadowOf(service).isForegroundStopped());
	}
}
