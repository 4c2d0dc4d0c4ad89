/*
 * Robolectric tests of the audio list, run on two screens: the hidden-media screen
 * (HideGalleryData) and the device gallery (GalleryLoderActivity). Each test seeds audio rows,
 * either as hidden rows through DBHandler2 or as device files in the media store. It then opens a
 * screen with ScreenKit.open and drives it through the row boxes, the search field and the
 * select-all box. The search result reaches the list only after the looper runs, so every step
 * after a setText waits with AdaptHiddenListTest.await for the expected child count. The counter
 * reads "checked/total", and the total counts the whole list.
 */
package temp.gallerloder;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import app.pnd.gallery.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import temp.datahandler.DBHandler2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static temp.gallerloder.AdaptHiddenListTest.await;
import static org.robolectric.Shadows.shadowOf;
import static temp.gallerloder.ScreenKit.*;

/** The audio search, the audio select-all box and the counter. */
@RunWith(RobolectricTestRunner.class)
public class AdaptAudioTest {

	@Before
	public void setUp() throws Exception {
		// Gives each test empty external storage with the app's folders and a fresh media store,
		// and makes AsyncTasks run in place so clicks finish their work before returning.
		host();
	}

	/**
	 * pos is an adapter position; row() subtracts the first visible position, so the row must be
	 * laid out on screen.
	 */
	static CheckBox box(Activity page, int pos) {
		return (CheckBox) row(page, R.id.listView1, pos).findViewById(R.id.row_check);
	}

	@Test
	public void searchFiltersByTitleAndTheBoxesFollowTheSelection() throws Exception {
		// The names are out of alphabetical order and mixed in case, so the filter is checked
		// against case as well as position.
		DBHandler2 dbh = new DBHandler2(RuntimeEnvironment.getApplication());
		for (String name : new String[] { "Gamma.mp3", "beta.mp3", "Alpha.mp3" })
			dbh.createAudioRow("_display_name=" + name + ";_data=/sdcard/" + name + ";mime_type=audio/mpeg", "normal");
		// Mode_Type true opens the normal-mode hidden list for AUDIO.
		HideGalleryData page = open(HideGalleryData.class, "AUDIO", true);
		final ListView list = (ListView) page.findViewById(R.id.listView1);
		EditText search = (EditText) page.findViewById(R.id.search_edit);
		assertTrue(search.isShown());
		CheckBox selectAll = (CheckBox) page.findViewById(R.id.checkBox_audio);

		// "BE" leaves only beta.mp3, so the title match ignores case.
		search.setText("BE");
		await(() -> list.getChildCount() == 1);
		assertEquals("beta.mp3", ((MediaData) list.getAdapter().getItem(0)).getName());
		box(page, 0).performClick();
		// The total stays 3 while the filter shows one row, so the counter counts the whole list.
		assertEquals("1/3", text(page, R.id.count_text));
		search.setText("");
		await(() -> list.getChildCount() == 3);
		// the flags belong to the whole list: beta's box is still the one checked
		assertFalse(box(page, 0).isChecked());
		// In the unfiltered list beta.mp3 sits at position 1, so its box is checked there and
		// position 0 is not.
		assertTrue(box(page, 1).isChecked());

		box(page, 0).performClick();
		box(page, 2).performClick();
		assertEquals("3/3", text(page, R.id.count_text));
		// The select-all box turns itself on once every row is checked by hand, and turns off
		// again as soon as one row is cleared.
		assertTrue(selectAll.isChecked());
		box(page, 2).performClick();
		assertEquals("2/3", text(page, R.id.count_text));
		assertFalse(selectAll.isChecked());

		// The first click on the select-all box checks all rows (3/3), including position 2; the
		// second click clears them all (0/3).
		click(page, R.id.checkBox_audio);
		assertEquals("3/3", text(page, R.id.count_text));
		assertTrue(box(page, 2).isChecked());
		click(page, R.id.checkBox_audio);
		assertEquals("0/3", text(page, R.id.count_text));
		// With nothing checked, the hide button only shows a toast.
		click(page, R.id.hide_unhide_text);
		assertEquals("Please select some data.", ShadowToast.getTextOfLatestToast());
		close(page);
	}

	/** While a search filters the list, a tap opens the tapped item, hidden or on the device. */
	@Test
	public void aTappedSearchResultOpensThatItem() throws Exception {
		DBHandler2 dbh = new DBHandler2(RuntimeEnvironment.getApplication());
		String[] names = { "take_five.mp3", "so_what.mp3", "blue_train.mp3", "autumn_leaves.mp3" };
		for (int i = 0; i < names.length; i++) {
			// Each name exists both as a hidden row and as a device file, with dates 0, 1000, 2000
			// and 3000, so both screens list the same four titles.
			dbh.createAudioRow("_display_name=" + names[i] + ";_data=/sdcard/" + names[i] + ";mime_type=audio/mpeg", "normal");
			media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", names[i], "audio/mpeg", 1000 * i);
		}
		// The hidden screen gets Mode_Type true; the gallery screen gets no Mode_Type extra at
		// all.
		Activity[] pages = { open(HideGalleryData.class, "AUDIO", true), open(GalleryLoderActivity.class, "AUDIO", null) };
		for (Activity page : pages) {
			final ListView list = (ListView) page.findViewById(R.id.listView1);
			((EditText) page.findViewById(R.id.search_edit)).setText("so");
			await(() -> list.getChildCount() == 1);
			MediaData shown = (MediaData) list.getAdapter().getItem(0);
			assertEquals("so_what.mp3", shown.getName());
			tap(page, R.id.listView1, 0);
			// The tap starts an activity; its data Uri tells which item was opened.
			Uri opened = shadowOf(page).getNextStartedActivity().getData();
			// On the hidden screen the Uri ends in "temp" plus the file name; on the gallery
			// screen it ends in the media id of the filtered item, so the tap maps to the filtered
			// row and not to position 0 of the full list.
			assertEquals(page instanceof HideGalleryData ? "tempso_what.mp3" : shown.getId(), opened.getLastPathSegment());
			close(page);
		}
	}

	/** Like the select-all box, checking every device audio row turns hiding with encryption off. */
	@Test
	public void checkingEveryDeviceAudioTurnsOffHidingWithEncryption() throws Exception {
		media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "one.mp3", "audio/mpeg", 1000);
		media(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "Music", "two.mp3", "audio/mpeg", 2000);
		// With no Mode_Type extra the gallery screen lists the device's audio.
		GalleryLoderActivity page = open(GalleryLoderActivity.class, "AUDIO", null);
		box(page, 0).performClick();
		assertEquals("1/2", text(page, R.id.count_text));
		assertTrue(page.findViewById(R.id.unhideencryption).isEnabled());
		box(page, 1).performClick();
		assertEquals("2/2", text(page, R.id.count_text));
		// Once both rows are checked the encryption button is disabled, as select-all would leave
		// it; clearing one row re-enables it.
		assertFalse(page.findViewById(R.id.unhideencryption).isEnabled());
		box(page, 1).performClick();
		assertTrue(page.findViewById(R.id.unhideencryption).isEnabled());
		close(page);
	}
}
