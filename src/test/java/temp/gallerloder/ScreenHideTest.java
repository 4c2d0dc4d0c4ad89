/*
 * End-to-end hide flows from the device gallery screen (GalleryLoderActivity). setUp seeds camera
 * images a.jpg (date 1000) and b.jpg (date 2000) as real files whose text is their own relative
 * path, so any stored copy can be traced to its source by reading it. A normal hide moves the file
 * to NORMAL_IMAGE_FILE_PATH under a ".tpnd" name, saves a hidden row and drops the media store
 * row. With the drawer button pressed first, hiding encrypts each file into IMAGE_PATH or
 * AUDIO_PATH instead. The tests check the files, the DBHandler2 rows, the media store counts,
 * toasts and the result dialog.
 */
package temp.gallerloder;

import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.pnd.gallery.R;
import info.androidhive.slidingmenu.MainActivity;
import temp.Utility.Utility;
import temp.myprogress.Row;

import static org.junit.Assert.*;
import static temp.gallerloder.ScreenKit.*;

/** Hiding device media from GalleryLoderActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScreenHideTest {
	File a, b;

	@Before
	public void setUp() throws Exception {
		host();
		// The grid shows newest first, so b.jpg is row 0 and a.jpg row 1.
		a = media(IMAGES, "DCIM/Camera", "a.jpg", "image/jpeg", 1000);
		b = media(IMAGES, "DCIM/Camera", "b.jpg", "image/jpeg", 2000);
	}

	@Test
	public void hidingInNormalModeMovesTheFileStoresItsRowAndOkReloads() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		// Menu item 0 opens the hidden-photos screen, which starts out empty.
		main.onOptionsItemSelected(menu.getItem(0)); // Photos
		HideGalleryData hidden = follow(main, HideGalleryData.class);
		assertEquals(View.VISIBLE, hidden.findViewById(R.id.no_data_layout).getVisibility());
		click(hidden, R.id.button_add);
		GalleryLoderActivity g = follow(hidden, GalleryLoderActivity.class);
		// The gallery lists both device images, none checked.
		assertEquals("0/2", text(g, R.id.count_image));
		longPress(g, 1); // newest first: a.jpg is the second row
		click(g, R.id.hide_unhide_text);

		assertFalse(a.exists());
		// The moved file keeps its text, so it is a.jpg's own bytes under the new name.
		assertEquals("DCIM/Camera/a.jpg", read(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "a.tpnd")));
		List<Row> rows = imageRows("normal");
		assertEquals(1, rows.size());
		assertEquals(a.getPath(), Utility.getData(rows.get(0).Data, "_data"));
		// The hidden file's media store row is gone.
		assertEquals(0, count(IMAGES, a.getPath()));
		assertEquals("1 Done", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.restore_help_text)).getText().toString());
		// Pressing Ok reloads the list, which now holds only b.jpg.
		ok(g);
		assertEquals("0/1", text(g, R.id.count_image));
	}

	@Test
	public void hidingWithTheDrawerOpenEncryptsEachItemAndDeletesTheOriginal() throws Exception {
		GalleryLoderActivity g = open(GalleryLoderActivity.class, "IMAGE", null);
		click(g, R.id.drawer_button);
		longPress(g, 0);
		// After the long press, a plain tap adds row 1 to the selection, so both images are
		// hidden.
		tap(g, R.id.gridView1, 1);
		click(g, R.id.unhideencryption);

		assertFalse(a.exists() || b.exists());
		File hiddenA = new File(AppConstent.IMAGE_PATH + "a.jpg");
		// The stored copy is not plain text, yet decrypting it gives back a.jpg's text.
		assertNotEquals("DCIM/Camera/a.jpg", read(hiddenA));
		assertEquals("DCIM/Camera/a.jpg", decrypt(hiddenA));
		assertEquals(2, imageRows("encryption").size());
		// Both media store rows are removed.
		assertEquals(0, count(IMAGES, null));
	}

	@Test
	public void folderViewOpensAFolderAndHidesWholeFolders() throws Exception {
		// A third image in another folder, with the newest date, so its folder sorts first.
		File c = media(IMAGES, "Pictures/Trip", "c.jpg", "image/jpeg", 3000);
		GalleryLoderActivity g = open(GalleryLoderActivity.class, "IMAGE", null);
		click(g, R.id.folder_button);
		// Folder view lists folders, not files.
		assertEquals("0/2", text(g, R.id.count_image)); // Trip (newest), Camera
		// Tapping the Camera folder opens its two files.
		tap(g, R.id.gridView1, 1);
		assertEquals("0/2", text(g, R.id.count_image)); // a.jpg and b.jpg
		// Back returns to the folder list; settle runs the posted reload.
		g.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		settle(g);
		// Long-pressing the Camera folder selects the whole folder for hiding.
		longPress(g, 1);
		click(g, R.id.hide_unhide_text);

		assertFalse(a.exists() || b.exists());
		// The Trip folder was not selected, so c.jpg stays.
		assertTrue(c.exists());
		assertTrue(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "b.tpnd").exists());
		assertEquals(2, imageRows("normal").size());
		ok(g);
		// After Ok only the Trip folder is listed.
		assertEquals("0/1", text(g, R.id.count_image));
	}

	@Test
	public void selectAllHidesEveryRowAndAClashingNameGetsANumber() throws Exception {
		// The same name in a second folder, with the oldest date, to force a name clash.
		File other = media(IMAGES, "Pictures/Trip", "a.jpg", "image/jpeg", 500);
		GalleryLoderActivity g = open(GalleryLoderActivity.class, "IMAGE", null);
		click(g, R.id.hide_unhide_text);
		assertEquals("Please select some data.", ShadowToast.getTextOfLatestToast());
		// With nothing selected the hide only shows a toast and moves nothing.
		assertTrue(a.exists());

		longPress(g, 0);
		// Select-all needs selection mode, which the long press starts.
		click(g, R.id.Button_select_all);
		assertEquals("3/3", text(g, R.id.count_image));
		click(g, R.id.hide_unhide_text);
		assertFalse(a.exists() || b.exists() || other.exists());
		assertEquals("DCIM/Camera/a.jpg", read(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "a.tpnd")));
		// DCIM's a.jpg keeps a.tpnd; the clashing file gets the suffix (0).
		assertEquals("Pictures/Trip/a.jpg", read(new File(AppConstent.NORMAL_IMAGE_FILE_PATH + "a(0).tpnd")));
		assertEquals(0, count(IMAGES, null));
	}

	@Test
	public void audioIsEncryptedTooWithTheDrawerOpen() throws Exception {
		Uri audio = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		File song = media(audio, "Music", "song.mp3", "audio/mpeg", 1000);
		media(audio, "Music", "tune.mp3", "audio/mpeg", 2000);
		GalleryLoderActivity g = open(GalleryLoderActivity.class, "AUDIO", null);
		click(g, R.id.drawer_button);
		// The audio list uses row boxes rather than long presses; row 0 is song.mp3 here.
		row(g, R.id.listView1, 0).findViewById(R.id.row_check).performClick();
		click(g, R.id.unhideencryption);

		assertFalse(song.exists());
		assertEquals("Music/song.mp3", decrypt(new File(AppConstent.AUDIO_PATH + "song.mp3")));
		// Only tune.mp3 is left in the media store.
		assertEquals(1, count(audio, null));
	}

	/** Fifteen audios ticked, then fifteen images hidden encrypted: the limit's note shows, on the UI thread. */
	@Test
	@Config(qualifiers = "h2000dp")
	public void overTheEncryptionLimitTheHideNotesItFromTheWorkerThread() throws Exception {
		// Sixteen audios and thirteen images; the two from setUp bring the images to fifteen.
		for (int i = 0; i < 16; i++)
			media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", i + ".mp3", "audio/mpeg", i);
		for (int i = 0; i < 13; i++)
			media(IMAGES, "DCIM", i + ".jpg", "image/jpeg", i);
		GalleryLoderActivity g = open(GalleryLoderActivity.class, "AUDIO", null);
		click(g, R.id.drawer_button);
		for (int i = 0; i < 15; i++)
			row(g, R.id.listView1, i).findViewById(R.id.row_check).performClick();
		// The image tab is switched to while the fifteen audio checks are still set.
		touch(g, R.id.image_button);
		longPress(g, 0);
		for (int i = 1; i < 15; i++)
			tap(g, R.id.gridView1, i);
		// Each AsyncTask runs on a thread of its own that is joined at once. The work leaves the
		// main thread, yet finishes before the click returns.
		ShadowPausedAsyncTask.overrideExecutor(r -> {
			Thread t = new Thread(r);
			t.start();
			try {
				t.join();
			} catch (InterruptedException e) {
			}
		});
		click(g, R.id.unhideencryption);
		// The limit note reaches the toast from the worker thread.
		assertEquals("Cannot hide more then 15 Photos at a time.", ShadowToast.getTextOfLatestToast());
		// a.jpg is still in place, so the hide did not go ahead.
		assertTrue(a.exists());
	}
}
