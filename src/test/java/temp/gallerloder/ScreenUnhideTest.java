/*
 * Checks unhiding from the hidden gallery screen and the Last Unhidden list. Each test starts with
 * two camera images whose content is their relative path, then hides them in normal or encrypted
 * mode. The tests select items by long press and taps, press unhide and then inspect the restored
 * files, the media store rows and the hidden rows. The last test reads the per-type file of
 * unhidden paths directly.
 */
package temp.gallerloder;

import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.pnd.gallery.R;

import static org.junit.Assert.*;
import static temp.gallerloder.ScreenKit.*;

/** Unhiding from HideGalleryData, and the Last Unhidden screen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenUnhideTest {
	/**
	 * Recreated for every test by setUp.
	 */
	File a, b;

	@Before
	public void setUp() throws Exception {
		host();
		a = media(IMAGES, "DCIM/Camera", "a.jpg", "image/jpeg", 1000);
		b = media(IMAGES, "DCIM/Camera", "b.jpg", "image/jpeg", 2000);
	}

	@Test
	public void unhidingRestoresEachFileDeletesItsRowAndLastUnhiddenListsThePaths() throws Exception {
		GalleryLoderActivity g = hideAll("IMAGE", false, 2);
		// Something now occupies b's old path, so unhiding b must land beside it and leave the new
		// file alone.
		write(b, "a new b.jpg");
		click(g, R.id.normal_hidden);
		HideGalleryData h = follow(g, HideGalleryData.class);
		// The long press selects b, which is listed first, and the tap adds a.
		longPress(h, 0);
		tap(h, R.id.gridView1, 1);
		click(h, R.id.hide_unhide_text);

		File b0 = new File(b.getParent(), "b(0).jpg");
		assertEquals("DCIM/Camera/a.jpg", read(a));
		assertEquals("DCIM/Camera/b.jpg", read(b0));
		assertEquals("a new b.jpg", read(b));
		// Both hidden rows are gone once their files are restored.
		assertEquals(0, imageRows(null).size());
		ok(h);
		assertEquals(View.VISIBLE, h.findViewById(R.id.no_data_layout).getVisibility());

		RoboMenu menu = new RoboMenu(h);
		h.onCreateOptionsMenu(menu);
		// The first menu item opens the Last Unhidden screen.
		h.onOptionsItemSelected(menu.getItem(0));
		LastUnhideGallery last = follow(h, LastUnhideGallery.class);
		ListView list = (ListView) last.findViewById(R.id.unhide_list);
		assertEquals(2, list.getCount());
		// b(0).jpg is listed before a.jpg, matching the order the two were selected.
		assertEquals(b0.getPath(), list.getItemAtPosition(0));
		assertEquals(a.getPath(), list.getItemAtPosition(1));
	}

	@Test
	public void unhidingAnEncryptedItemWritesItBackThroughTheMediaStore() throws Exception {
		GalleryLoderActivity g = hideAll("IMAGE", true, 1);
		click(g, R.id.encryption_hidden);
		HideGalleryData h = follow(g, HideGalleryData.class);
		longPress(h, 0);
		click(h, R.id.hide_unhide_text);

		assertEquals("DCIM/Camera/b.jpg", read(b));
		// Exactly one store row points at the restored path.
		assertEquals(1, count(IMAGES, b.getPath()));
		assertFalse(new File(AppConstent.IMAGE_PATH + "b.jpg").exists());
		assertEquals(0, imageRows(null).size());
	}

	/** With the original folder gone neither write restores the item, so it stays hidden. */
	@Test
	public void anEncryptedItemThatCannotBeWrittenBackStaysHidden() throws Exception {
		GalleryLoderActivity g = hideAll("IMAGE", true, 1);
		// The folder must be empty for the directory delete to succeed, and b was already moved
		// out by hiding.
		a.delete();
		b.getParentFile().delete();
		click(g, R.id.encryption_hidden);
		HideGalleryData h = follow(g, HideGalleryData.class);
		longPress(h, 0);
		click(h, R.id.hide_unhide_text);

		// The encrypted copy is left intact and its row kept.
		assertEquals("DCIM/Camera/b.jpg", decrypt(new File(AppConstent.IMAGE_PATH + "b.jpg")));
		assertEquals(1, imageRows("encryption").size());
	}

	@Test
	public void selectAllOverMoreRowsThanAPageOffersThePagesAndUnhidesThePickedOne() throws Exception {
		GalleryLoderActivity g = hideAll("IMAGE", false, 2);
		click(g, R.id.normal_hidden);
		HideGalleryData h = follow(g, HideGalleryData.class);
		// A page size of 1 with two hidden rows gives two pages, and touching the tab reloads with
		// that size.
		h.pagesize = 1;
		touch(h, R.id.normal_hidden);
		longPress(h, 0);
		click(h, R.id.Button_select_all);
		ListView pages = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.page_list);
		assertEquals(2, pages.getCount());
		// Choosing page index 1 selects only the item on the second page, so the counter reads one
		// of two.
		pages.performItemClick(null, 1, 1);
		settle(h);
		assertEquals("1/2", text(h, R.id.count_image));
		click(h, R.id.hide_unhide_text);

		assertTrue(b.exists()); // rows are listed last hidden first, so page 2 holds b.jpg
		assertFalse(a.exists());
	}

	@Test
	public void lastUnhiddenShowsTheTypesPathsAndSaysWhenThereAreNone() throws Exception {
		// No unhidden-path file exists yet for VIDEO.
		LastUnhideGallery none = open(LastUnhideGallery.class, "VIDEO", null);
		assertEquals(View.VISIBLE, none.findViewById(R.id.empty_text).getVisibility());
		// Entries end with ';', so this text yields exactly one path.
		write(new File(AppConstent.LAST_UNHIDE_PATH + "/unhidepathVideo.txt"), "/sd/v.mp4;");
		LastUnhideGallery one = open(LastUnhideGallery.class, "VIDEO", null);
		ListView list = (ListView) one.findViewById(R.id.unhide_list);
		assertEquals(1, list.getCount());
		assertEquals("/sd/v.mp4", list.getItemAtPosition(0));
	}
}
