/*
 * One Robolectric test that opens MainActivity and checks the lock-list fragment, the started
 * Lockservice and the audio folder. It then selects each of the six menu items in turn and checks
 * the activity each one starts. The first three are HideGalleryData, with Mode_Type true and their
 * media type.
 */
package info.androidhive.slidingmenu;

import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;

import app.ads.DataBaseHandler;
import app.pnd.gallery.PasswordSettingPage;
import app.pnd.gallery.R;
import app.pnd.gallery.SettingPage;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import temp.app.galleryv2.Lockservice;
import temp.applock.smart.AppLockActivity;
import temp.gallerloder.AppConstent;
import temp.gallerloder.HideGalleryData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its menu, the folders and the lock service. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	Context app = RuntimeEnvironment.getApplication();

	@Test
	public void showsTheLockListStartsTheServiceAndTheMenuOpensEachScreen() {
		// A stored hint question lets the last menu target, SetHint, show it as the field's hint.
		new DataBaseHandler(app).setHintqn("Pet?");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof AppLockActivity);
		assertEquals(Lockservice.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
		// Creating the main screen leaves the normal audio folder in place as a directory.
		assertTrue(new File(AppConstent.NORMAL_AUDIO_FILE_PATH).isDirectory());

		// The menu is built directly through onCreateOptionsMenu on a RoboMenu, so that its items
		// can be selected by index.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		String[] titles = { "Photos", "Videos", "Audios", "Settings", "Password Settings", "Change hint" };
		Class<?>[] screens = { HideGalleryData.class, HideGalleryData.class, HideGalleryData.class,
				SettingPage.class, PasswordSettingPage.class, SetHint.class };
		String[] media = { "IMAGE", "VIDEO", "AUDIO" };
		assertEquals(titles.length, menu.size());
		// After the loop this holds the last started intent, SetHint's, which is used to build
		// that screen.
		Intent next = null;
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], menu.getItem(i).getTitle());
			main.onOptionsItemSelected(menu.getItem(i));
			next = shadowOf(main).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			if (i < 3) {
				assertTrue(next.getBooleanExtra("Mode_Type", false));
				assertEquals(media[i], next.getStringExtra("mediaType"));
			}
		}
		SetHint hint = Robolectric.buildActivity(SetHint.class, next).setup().get();
		assertEquals("Pet?", ((EditText) hint.findViewById(R.id.hintqn)).getHint().toString());
	}
}
