/*
 * Robolectric tests of the PIN entry on PinLock, the lock-mode switch, the page routing in
 * PasswordHander, the SettingPage boxes, the stealth option that hides the launcher icon and the
 * notification raised when a package is added. Each test starts from a stored pattern with a hint,
 * and helpers type digits on the keypad and follow the next started activity.
 */
package app.pnd.gallery;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import app.ads.DataBaseHandler;
import app.ads.Utils;

import com.gc.materialdesign.views.CheckBox;

import info.androidhive.slidingmenu.MainActivity;
import info.androidhive.slidingmenu.PasswordActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import temp.app.galleryv2.DataHandler;
import temp.app.galleryv2.LockServiceTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The PIN, the settings page and the new-app notification. */
@RunWith(RobolectricTestRunner.class)
public class PinAndSettingsTest {

	Context app = RuntimeEnvironment.getApplication();

	/**
	 * Runs before every test, so the screens open as they would after a finished first setup.
	 */
	@Before
	public void setUpDone() {
		DataBaseHandler db = new DataBaseHandler(app);
		db.setPattern("1236");
		db.setHintqn("Pet?");
		db.setHintans("Rex");
	}

	/**
	 * Maps each character to the key with that digit, '0' to tv_pin_0 through '9' to tv_pin_9, so
	 * "1234" clicks four keys in order; a non-digit would index outside the array.
	 */
	static void type(PinLock page, String digits) {
		int[] keys = { R.id.tv_pin_0, R.id.tv_pin_1, R.id.tv_pin_2, R.id.tv_pin_3, R.id.tv_pin_4,
				R.id.tv_pin_5, R.id.tv_pin_6, R.id.tv_pin_7, R.id.tv_pin_8, R.id.tv_pin_9 };
		for (char c : digits.toCharArray()) {
			page.findViewById(keys[c - '0']).performClick();
		}
	}

	static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Takes the activity that the given one last started and checks its class. It builds that
	 * activity only when it is PinLock and returns null otherwise, so other targets are only
	 * checked.
	 */
	PinLock open(android.app.Activity from, Class<?> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return expected == PinLock.class ? Robolectric.buildActivity(PinLock.class, next).setup().get() : null;
	}

	@Test
	public void pinIsSetMadeDefaultAndUnlocksFromTheLauncher() {
		PasswordSettingPage settings = Robolectric.buildActivity(PasswordSettingPage.class).setup().get();
		settings.findViewById(R.id.changepin).performClick();
		PinLock set = open(settings, PinLock.class);
		// tv_back is the action button: it reads "Continue" while the first entry is typed and
		// "Confirm" for the second.
		assertEquals("Continue", text(set, R.id.tv_back));
		// Three digits are refused with a toast; the next digit is appended to the same entry,
		// giving "1234".
		type(set, "123");
		set.findViewById(R.id.tv_back).performClick();
		assertEquals("Password should be at least 4 character", ShadowToast.getTextOfLatestToast());
		type(set, "4");
		set.findViewById(R.id.tv_back).performClick();
		assertEquals("Confirm", text(set, R.id.tv_back));
		type(set, "1235");
		set.findViewById(R.id.tv_back).performClick();
		assertEquals("Password doesnot match", ShadowToast.getTextOfLatestToast());
		// tv_pin_x removes the last digit, so "1235" becomes "123", and one more "4" gives the
		// matching "1234".
		set.findViewById(R.id.tv_pin_x).performClick();
		type(set, "4");
		set.findViewById(R.id.tv_back).performClick();
		assertEquals("1234", new DataHandler(app).get_pin(app));
		assertTrue(set.isFinishing());

		// Tapping pmodeparent toggles the default mode; with a PIN now stored it switches to PIN,
		// and the status text follows.
		settings.findViewById(R.id.pmodeparent).performClick();
		assertTrue(new Utils().get_defaultpin(app));
		assertEquals("Currently PIN  Lock mode is enabled", text(settings, R.id.pwdmode2));

		NotificationLauncher launcher = Robolectric.buildActivity(NotificationLauncher.class).setup().get();
		PinLock unlock = open(launcher, PinLock.class);
		// A wrong four-digit entry starts nothing and leaves the page open for another try.
		type(unlock, "1239");
		assertNull(shadowOf(unlock).getNextStartedActivity());
		unlock.findViewById(R.id.tv_pin_x).performClick();
		type(unlock, "4");
		open(unlock, MainActivity.class);

		settings.findViewById(R.id.pmodeparent).performClick();
		assertFalse(new Utils().get_defaultpin(app));
		assertEquals("Currently Pattern Lock mode is enabled", text(settings, R.id.pwdmode2));
	}

	@Test
	public void pinModeIsRefusedWhileNoPinIsSet() {
		PasswordSettingPage settings = Robolectric.buildActivity(PasswordSettingPage.class).setup().get();
		// With no stored PIN the tap shows a toast, keeps pattern mode and opens PinLock with key
		// "3".
		settings.findViewById(R.id.pmodeparent).performClick();
		assertEquals("Please set your lock PIN first", ShadowToast.getTextOfLatestToast());
		assertFalse(new Utils().get_defaultpin(app));
		assertEquals("3", open(settings, PinLock.class).getIntent().getStringExtra("key"));
	}

	@Test
	public void pageRouteFollowsTheDefaultUnlessForced() {
		new Utils().set_defaultpin(app, true);
		// The last argument decides the page. With 0 the stored default, PIN here, is used and the
		// key is passed through; with 2 the pattern page opens anyway, with key "4" and the
		// package name as "pkg".
		PasswordHander.callPasswordPage(app, "com.example.mail", "0", 0);
		Intent pin = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PinLock.class.getName(), pin.getComponent().getClassName());
		assertEquals("0", pin.getStringExtra("key"));
		PasswordHander.callPasswordPage(app, "com.example.mail", "0", 2);
		Intent pattern = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(PasswordActivity.class.getName(), pattern.getComponent().getClassName());
		assertEquals("4", pattern.getStringExtra("key"));
		assertEquals("com.example.mail", pattern.getStringExtra("pkg"));
	}

	@Test
	public void settingsShowStoredValuesAndStoreEveryBoxOnClose() {
		new Utils().set_vibration(app, true);
		// setup() runs the activity through resume, so the boxes show the stored values: vibration
		// on and new-app off.
		ActivityController<SettingPage> c = Robolectric.buildActivity(SettingPage.class).setup();
		SettingPage page = c.get();
		assertTrue(((CheckBox) page.findViewById(R.id.ck_vibration)).isChecked());
		assertFalse(((CheckBox) page.findViewById(R.id.ck_newapp)).isChecked());
		page.findViewById(R.id.ck_vibration).performClick();
		page.findViewById(R.id.ck_newapp).performClick();
		page.findViewById(R.id.ck_reeboot).performClick();
		// The values are read only after destroy, once the page has closed: each clicked box reads
		// flipped, and the untouched screen box stays false.
		c.pause().stop().destroy();
		assertFalse(new Utils().get_vibration(app));
		assertTrue(new Utils().get_newapp(app));
		assertTrue(new Utils().get_reeboot(app));
		assertFalse(new Utils().get_screen(app));
	}

	/**
	 * Presses the given button of the newest alert dialog, then runs the main looper so the work
	 * that its handler queued completes.
	 */
	static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void stealthAsksThenHidesTheIconAndTheCodeStillOpensTheLockPage() {
		// With checkActivities on, starting an activity that the manifest does not declare fails,
		// so the launches below must reach real components.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		SettingPage page = Robolectric.buildActivity(SettingPage.class).setup().get();
		CheckBox stealth = (CheckBox) page.findViewById(R.id.ck_stealth);
		PackageManager pm = app.getPackageManager();
		Intent icon = pm.getLaunchIntentForPackage(app.getPackageName());
		assertEquals(NotificationLauncher.class.getName(), pm.resolveActivity(icon, 0).activityInfo.targetActivity);

		stealth.performClick();
		// Declining the prompt leaves the box unchecked, the flag false and the launcher entry in
		// place.
		answer(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(stealth.isChecked());
		assertFalse(new DataBaseHandler(app).get_stealth(app));
		assertNotNull(pm.getLaunchIntentForPackage(app.getPackageName()));

		stealth.performClick();
		answer(AlertDialog.BUTTON_POSITIVE);
		assertTrue(stealth.isChecked());
		assertTrue(new DataBaseHandler(app).get_stealth(app));
		assertNull(pm.getLaunchIntentForPackage(app.getPackageName()));
		// The dialed code gives null from LockServiceTest.dial and leaves NotificationLauncher as
		// the next started activity.
		assertNull(LockServiceTest.dial("*111#"));
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(NotificationLauncher.class.getName(), opened.getComponent().getClassName());

		// Unticking needs no prompt: the flag clears and the launcher entry returns at once.
		stealth.performClick();
		assertFalse(new DataBaseHandler(app).get_stealth(app));
		assertNotNull(pm.getLaunchIntentForPackage(app.getPackageName()));
	}

	@Test
	public void newAppNotificationOnlyWithTheSettingOnAndItOpensTheLock() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Robolectric registers the manifest's receiver without its data scheme, so no package uri here.
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED);
		app.sendBroadcast(added);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(nm).size());

		new Utils().set_newapp(app, true);
		app.sendBroadcast(added);
		shadowOf(Looper.getMainLooper()).idle();
		// The notification is posted with id 100, and its content intent opens
		// NotificationLauncher.
		Notification note = shadowOf(nm).getNotification(100);
		Intent tap = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(NotificationLauncher.class.getName(), tap.getComponent().getClassName());

		NotificationLauncher launcher = Robolectric.buildActivity(NotificationLauncher.class, tap).setup().get();
		// Launched from the notification's intent, the launcher routes to the pattern page with
		// key "2".
		Intent lock = shadowOf(launcher).getNextStartedActivity();
		assertEquals(PasswordActivity.class.getName(), lock.getComponent().getClassName());
		assertEquals("2", lock.getStringExtra("key"));
	}
}
