/*
 * Robolectric tests of the app list on MainActivity. Installed launcher apps are listed by title
 * ignoring case, and ticks are saved through StoreList under several tags when the screen pauses
 * and handed to Lockservice. The tests also cover the lock-all, search and gallery buttons, a load
 * that finishes after the screen is gone, and stored lists naming apps that are not installed.
 * Before each test the static installedApps is cleared, AsyncTasks run inline and three fake apps
 * are installed; install is public and static so other tests can reuse it.
 */
package temp.applock.smart;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.pnd.gallery.R;

import info.androidhive.slidingmenu.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import temp.app.galleryv2.Lockservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the apps to lock on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppLockListTest {

	/**
	 * The class name expected in the GlobalAppListGallery list whenever the gallery is locked.
	 */
	static final String GALLERY = "com.android.gallery3d.app.Gallery";
	Context app = RuntimeEnvironment.getApplication();
	ActivityController<MainActivity> screen;
	ListView list;

	@Before
	public void setUp() {
		AppLockActivity.installedApps = null; // a fresh process
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		install("com.example.zoo", "Zebra");
		install("com.example.apple", "apple");
		install("com.example.mail", "Mail");
	}

	@After
	public void forgetApps() {
		AppLockActivity.installedApps = null; // statics outlive the test
	}

	/**
	 * Registers a package with a label and a MAIN/LAUNCHER activity, so a query for launcher
	 * activities finds it.
	 */
	public static void install(String pkg, String title) {
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = pkg;
		info.applicationInfo.nonLocalizedLabel = title;
		pm.installPackage(info);
		ComponentName c = new ComponentName(pkg, pkg + ".Main");
		pm.addActivityIfNotPresent(c);
		IntentFilter f = new IntentFilter(Intent.ACTION_MAIN);
		f.addCategory(Intent.CATEGORY_LAUNCHER);
		pm.addIntentFilterForActivity(c, f);
	}

	void open() {
		screen = Robolectric.buildActivity(MainActivity.class).setup();
		// Idling runs the posted work that fills the list after the load.
		shadowOf(Looper.getMainLooper()).idle();
		list = (ListView) screen.get().findViewById(R.id.appslist);
	}

	AppListAdapter adapter() {
		return (AppListAdapter) list.getAdapter();
	}

	List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter().getCount(); i++) {
			titles.add(((App) adapter().getItem(i)).getTitle());
		}
		return titles;
	}

	/** Taps the row's tick box (the adapter renumbers the box's id, so it is found by type). */
	void tick(int row) {
		// A null convertView makes the adapter inflate a fresh row for the given position.
		ViewGroup view = (ViewGroup) adapter().getView(row, null, list);
		for (int i = 0; i < view.getChildCount(); i++) {
			// Clicks every CheckBox among the row's direct children; rows are expected to hold
			// one.
			if (view.getChildAt(i) instanceof CheckBox) {
				view.getChildAt(i).performClick();
			}
		}
	}

	void click(int id) {
		screen.get().findViewById(id).performClick();
	}

	String lockAllText() {
		return ((TextView) screen.get().findViewById(R.id.v2_lock_all_text)).getText().toString();
	}

	ArrayList<String> stored(String tag) {
		return StoreList.dSerailizedArrayList(app, tag);
	}

	@Test
	public void ticksAreStoredHandedToTheServiceAndShownAgain() {
		open();
		// "apple" sorts before "Mail" only when case is ignored.
		assertEquals(Arrays.asList("apple", "Mail", "Zebra"), titles());
		// A new boolean[3] is all false, so nothing is ticked at first.
		assertTrue(Arrays.equals(new boolean[3], adapter().getArrayCk()));
		tick(1);
		screen.pause();
		assertEquals(Arrays.asList("com.example.mail"), stored("GlobalAppList"));
		// SystemAppList holds one entry per listed app, in list order: the package for a ticked
		// app and "unlock" otherwise.
		assertEquals(Arrays.asList("unlock", "com.example.mail", "unlock"), stored("SystemAppList"));
		assertEquals(Arrays.asList("com.example.mail"), Lockservice.getLockedAppList());

		screen.resume();
		shadowOf(Looper.getMainLooper()).idle();
		// After resume the stored tick is shown again on row 1.
		assertTrue(Arrays.equals(new boolean[] { false, true, false }, adapter().getArrayCk()));
		tick(1);
		screen.pause();
		// Unticking and pausing leaves an empty stored list.
		assertEquals(Arrays.asList(), stored("GlobalAppList"));
	}

	@Test
	public void lockAllUnlockAllSearchAndGalleryButton() {
		open();
		assertEquals("Lock All", lockAllText());
		// Lock all changes the label and adds the gallery at once; the app list itself is stored
		// on pause.
		click(R.id.v2_lockall);
		assertEquals("Unlock All", lockAllText());
		assertTrue(stored("GlobalAppListGallery").contains(GALLERY));
		screen.pause();
		// Here the stored order is by package name, not by title.
		assertEquals(Arrays.asList("com.example.apple", "com.example.mail", "com.example.zoo"), stored("GlobalAppList"));
		screen.resume();
		shadowOf(Looper.getMainLooper()).idle();
		click(R.id.v2_lockall);
		assertEquals("Lock All", lockAllText());
		assertFalse(stored("GlobalAppListGallery").contains(GALLERY));

		((EditText) screen.get().findViewById(R.id.searchtext)).setText("ze");
		assertEquals(Arrays.asList("Zebra"), titles());
		tick(0);
		((EditText) screen.get().findViewById(R.id.searchtext)).setText("");
		assertEquals(3, titles().size());
		screen.pause();
		assertEquals(Arrays.asList("com.example.zoo"), stored("GlobalAppList"));

		// The gallery button updates the stored list and Lockservice's list at once, without a
		// pause.
		click(R.id.gallery_lock_button);
		assertTrue(stored("GlobalAppListGallery").contains(GALLERY));
		assertTrue(Lockservice.getGalleryLockList().contains(GALLERY));
		click(R.id.gallery_lock_button);
		assertFalse(stored("GlobalAppListGallery").contains(GALLERY));
	}

	@Test
	public void aScreenLeftWhileItsListLoadsIsLeftAlone() {
		List<Runnable> loads = new ArrayList<Runnable>();
		// Collects the loads instead of running them, so the load can run after the screen is
		// destroyed.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
		// The late load must not throw and still fills installedApps with the three apps.
		loads.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, AppLockActivity.installedApps.size());
	}

	@Test
	public void storedSettingsStaysLockedAndUninstalledAppsDropOut() {
		// com.android.settings and com.gone are not installed; com.example.mail is.
		StoreList.SerailizedArrayList(new ArrayList<String>(Arrays.asList("com.android.settings", "com.gone")), app, "GlobalAppList");
		StoreList.SerailizedArrayList(new ArrayList<String>(Arrays.asList("com.gone", "com.example.mail")), app, "SystemAppList");
		open();
		// Mail shows as ticked from SystemAppList, and com.gone is not shown.
		assertTrue(Arrays.equals(new boolean[] { false, true, false }, adapter().getArrayCk()));
		screen.pause();
		// On pause, com.android.settings stays locked while com.gone is dropped.
		assertEquals(Arrays.asList("com.android.settings", "com.example.mail"), stored("GlobalAppList"));
	}
}
